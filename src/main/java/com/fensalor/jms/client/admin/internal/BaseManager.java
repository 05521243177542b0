/*
 * Common base for the admin-side managers. Each manager targets one MBean by ObjectName and
 * forwards lifecycle operations and attribute reads through the loginer's MBeanServerConnection.
 * Every failure is wrapped in JmsAdminException. putMessage is shared for sending text into a JMS
 * destination.
 */
package com.fensalor.jms.client.admin.internal;

import com.fensalor.jms.client.admin.IStateManageable;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MessageIdentifier;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.mq.config.base.BaseConfig;

import javax.jms.Destination;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.management.ObjectName;

public abstract class BaseManager implements IStateManageable {
	/**
	 * The connection is requested from the loginer on every call rather than kept in this object.
	 */
	protected AbstractMqLoginer loginer;
	protected ObjectName objName;

	protected BaseManager(AbstractMqLoginer loginer, ObjectName objName) {
		this.loginer = loginer;
		this.objName = objName;
	}

	@Override
	public void restart() throws JmsAdminException {
		try {
			// Invokes the no-argument operation named "restart"; the parameter and signature
			// arrays must stay the same length, here both empty.
			loginer.getMBeanServerConnection().invoke(objName, "restart", new Object[0], new String[0]);
		} catch (Exception e) {
			throw new JmsAdminException(e);
		}
	}

	@Override
	public void start() throws JmsAdminException {
		try {
			loginer.getMBeanServerConnection().invoke(objName, "start", new Object[0], new String[0]);
		} catch (Exception e) {
			throw new JmsAdminException(e);
		}
	}

	@Override
	public void stop() throws JmsAdminException {
		try {
			loginer.getMBeanServerConnection().invoke(objName, "stop", new Object[0], new String[0]);
		} catch (Exception e) {
			throw new JmsAdminException(e);
		}
	}

	@Override
	public String getRunningState() throws JmsAdminException {
		try {
			// Reads the StateString attribute and returns its toString(), so the state is text in
			// whatever form the server formats it.
			return loginer.getMBeanServerConnection().getAttribute(objName, "StateString").toString();
		} catch (Exception e) {
			throw new JmsAdminException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseConfig> T getConfig() throws JmsAdminException {
		try {
			return (T) loginer.getMBeanServerConnection().getAttribute(objName, "Config");
		} catch (Exception e) {
			throw new JmsAdminException("Failed to query config from server.", e);
		}
	}

	protected MessageIdentifier putMessage(Session session, Destination dest, String txt) throws Exception {
		MessageProducer p = session.createProducer(dest);
		TextMessage m = session.createTextMessage(txt);
		p.send(m);

		// The message ID is read after send, because the JMS provider assigns it during send. The
		// identifier is tagged as a text message and also carries the text that was sent.
		MessageIdentifier id = new MessageIdentifier(m.getJMSMessageID(), MessageIdentifier.TYPE_TEXT_MESSAGE, 0, null);
		id.setTextMessageContent(txt);
		return id;
	}
}
