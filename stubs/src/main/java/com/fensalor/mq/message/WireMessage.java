// Stand-in for the router's WireMessage: the router's control part of a message, over the ActiveMQ
// message that is sent. Its id travels as a property that the router sets as the JMSMessageID.
package com.fensalor.mq.message;

import com.fensalor.util.Uuid;

import javax.jms.JMSException;
import javax.jms.Session;

import org.apache.activemq.command.ActiveMQMessage;

public class WireMessage {
	public static final String UID_PROPERTY = "FensalorMessageUid";

	private final ActiveMQMessage message;
	private Uuid uid;
	private Object connectionId;
	private String destRouter;
	private String destination;
	private Session receivedIn;

	public WireMessage(ActiveMQMessage message) {
		this.message = message;
	}

	/**
	 * A message received in a transaction that acknowledge() commits.
	 */
	public WireMessage(ActiveMQMessage message, Session receivedIn) {
		this(message);
		this.receivedIn = receivedIn;
	}

	public ActiveMQMessage getMessage() {
		return message;
	}

	public Uuid getUid() {
		return uid;
	}

	public void setUid(Uuid uid) throws JMSException {
		this.uid = uid;
		boolean readOnly = message.isReadOnlyProperties();
		message.setReadOnlyProperties(false);
		message.setStringProperty(UID_PROPERTY, uid.toString());
		message.setReadOnlyProperties(readOnly);
	}

	public void setConnectionId(Object connectionId) {
		this.connectionId = connectionId;
	}

	public void setDestRouter(String destRouter) {
		this.destRouter = destRouter;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void acknowledge() throws JMSException {
		if (receivedIn != null) {
			receivedIn.commit();
		}
	}
}
