/*
 * Mutable holder for the JMS objects used by one request exchange: separate sender and receiver
 * sessions, the system in and out queues, a sender and a receiver, the outgoing object message and
 * a text check message. It only stores and returns references through package-private accessors.
 * It creates, opens and closes nothing, so closing these resources is left to code outside this
 * class.
 */
package com.fensalor.jms.client.transport.internal;

import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

/**
 * Package-private and final, so only classes in this package can use it; every field starts as
 * null, and its getter returns null until the matching setter has been called.
 */
final class JmsResourcesObject4Request {
	private QueueSession qSenderSession = null;

	private QueueSession qReceiverSession = null;

	private Queue systemInQueue = null;

	private Queue systemOutQueue = null;

	private QueueSender sender = null;

	private QueueReceiver receiver = null;

	private ObjectMessage requestMessage = null;
	
	private TextMessage checkMessage = null;

	TextMessage getCheckMessage() {
		return this.checkMessage;
	}
	
	void setCheckMessage(TextMessage checkMessage) {
		this.checkMessage = checkMessage;
	}
	
	QueueSession getQReceiverSession() {
		return this.qReceiverSession;
	}

	void setQReceiverSession(QueueSession qReceiverSession) {
		this.qReceiverSession = qReceiverSession;
	}

	QueueSession getQSenderSession() {
		return this.qSenderSession;
	}

	void setQSenderSession(QueueSession qSenderSession) {
		this.qSenderSession = qSenderSession;
	}

	QueueReceiver getReceiver() {
		return this.receiver;
	}

	void setReceiver(QueueReceiver receiver) {
		this.receiver = receiver;
	}

	ObjectMessage getRequestMessage() {
		return this.requestMessage;
	}

	void setRequestMessage(ObjectMessage requestMessage) {
		this.requestMessage = requestMessage;
	}

	QueueSender getSender() {
		return this.sender;
	}

	void setSender(QueueSender sender) {
		this.sender = sender;
	}

	Queue getSystemInQueue() {
		return this.systemInQueue;
	}

	void setSystemInQueue(Queue systemInQueue) {
		this.systemInQueue = systemInQueue;
	}

	Queue getSystemOutQueue() {
		return this.systemOutQueue;
	}

	void setSystemOutQueue(Queue systemOutQueue) {
		this.systemOutQueue = systemOutQueue;
	}
}
