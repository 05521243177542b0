// Stand-in for the router's MQTransaction: a transacted session on the connection of a queue or a
// topic.
package com.fensalor.mq.transaction;

import com.fensalor.mq.message.WireMessage;
import com.fensalor.mq.queue.MessageQueue;
import com.fensalor.mq.selector.MessageSelector;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;

import org.apache.activemq.command.ActiveMQMessage;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;

public class MQTransaction {
	private final Session session;
	private final MessageQueue queue;
	private final String topicName;

	MQTransaction(Connection connection, MessageQueue queue, String topicName) throws JMSException {
		this.session = connection.createSession(true, Session.SESSION_TRANSACTED);
		this.queue = queue;
		this.topicName = topicName;
	}

	public void putMessage(WireMessage message) throws JMSException {
		Destination target = queue != null ? queue.getTarget(message) : new ActiveMQTopic(topicName);
		// a copy, so that the sender's message keeps the id the router gives it
		Message m = (Message) message.getMessage().copy();
		session.createProducer(target).send(m, m.getJMSDeliveryMode(), m.getJMSPriority(), Message.DEFAULT_TIME_TO_LIVE);
	}

	public void commit(boolean close) throws JMSException {
		session.commit();
		if (close) {
			session.close();
		}
	}

	public void rollback() throws JMSException {
		session.rollback();
		session.close();
	}

	/**
	 * The first message of the queue that the selector takes, or null; acknowledge() on it commits
	 * the receive, and commit() or rollback() ends the transaction.
	 */
	public WireMessage getMessageNoWait(MessageSelector selector, int timeout) throws JMSException {
		MessageConsumer consumer = session.createConsumer(new ActiveMQQueue(queue.getQueueName() + "?consumer.prefetchSize=0"),
				selector == null ? null : selector.getText());
		Message message = consumer.receiveNoWait();
		return message == null ? null : new WireMessage((ActiveMQMessage) message, session);
	}
}
