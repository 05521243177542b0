// Stand-in for the router's MessageQueue: a queue that transactions put messages into.
package com.fensalor.mq.queue;

import com.fensalor.mq.message.WireMessage;

import javax.jms.Connection;
import javax.jms.Destination;

public interface MessageQueue {
	String getQueueName();

	/**
	 * The connection this queue's transactions run on.
	 */
	Connection getTransactionConnection();

	/**
	 * Where a message put into this queue goes.
	 */
	Destination getTarget(WireMessage message);
}
