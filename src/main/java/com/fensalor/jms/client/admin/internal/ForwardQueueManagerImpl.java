/*
 * Queue manager for forward queues that allows inspection only. Message-changing,
 * configuration-writing and lifecycle operations are overridden to throw
 * UnsupportedOperationException. Every method not overridden here keeps the QueueManagerImpl
 * behaviour.
 */
package com.fensalor.jms.client.admin.internal;

import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MessageIdentifier;
import com.fensalor.jms.client.admin.QueueConfigureInfo;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;

import javax.jms.Connection;
import javax.management.ObjectName;

class ForwardQueueManagerImpl extends QueueManagerImpl {
	ForwardQueueManagerImpl(ObjectName objName, AbstractMqLoginer loginer, Connection conn) throws JmsAdminException {
		super(objName, loginer, conn);
	}

	@Override
	public MessageIdentifier putMessage(String mess) throws JmsAdminException {
		// UnsupportedOperationException is unchecked, so it passes through callers that only catch
		// JmsAdminException.
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeMessage(String index) throws JmsAdminException {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeOldestMessage() throws JmsAdminException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setConfigure(QueueConfigureInfo info) throws JmsAdminException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void restart() throws JmsAdminException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void start() throws JmsAdminException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void stop() throws JmsAdminException {
		throw new UnsupportedOperationException();
	}
}
