/*
 * Manages one connection factory's configuration on the server through its MBean. A cached copy of
 * the config supplies the name that guards updates. Reads refresh that copy from the server and
 * hand out a clone. Writes push every attribute of the given config in one setAttributes call.
 */
package com.fensalor.jms.client.admin.internal;

import com.fensalor.jms.client.admin.ConnectionFactoryConfigureInfo;
import com.fensalor.jms.client.admin.IConnectionFactoryManager;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.mq.config.resource.ConnectionFactoryConfig;
import com.fensalor.mq.util.JMX;

import javax.management.ObjectName;

class ConnectionFactoryManagerImpl extends BaseManager implements IConnectionFactoryManager {
	/**
	 * The cached config's name is the identity that setConfigure compares against.
	 */
	private ConnectionFactoryConfig config;

	ConnectionFactoryManagerImpl(ObjectName objName, AbstractMqLoginer loginer, ConnectionFactoryConfig config) throws JmsAdminException {
		super(loginer, objName);
		this.config = config;
	}

	/**
	 * Reads the config from the server at construction, so this form fails with JmsAdminException
	 * if the MBean cannot be read.
	 */
	ConnectionFactoryManagerImpl(ObjectName objName, AbstractMqLoginer loginer) throws JmsAdminException {
		super(loginer, objName);
		this.config = getConfig();
	}

	@Override
	public ConnectionFactoryConfigureInfo getConfigure() throws JmsAdminException {
		try {
			config = getConfig();
			// The clone keeps caller edits to the returned info from changing the cached config.
			return new ConnectionFactoryConfigureInfo((ConnectionFactoryConfig) config.clone());
		} catch (Exception e) {
			throw new JmsAdminException("Failed to get configure of ConnectionFactory=" + config.getName(), e);
		}
	}

	@Override
	public void setConfigure(ConnectionFactoryConfigureInfo configure) throws JmsAdminException {
		ConnectionFactoryConfig c = configure.getConfig();
		// Renames are rejected. For example, a cached name "cf1" with a submitted name "cf2"
		// throws before anything is sent to the server.
		if (!c.getName().equals(config.getName())) {
			throw new JmsAdminException("Could not modify the name.");
		}
		try {
			loginer.getMBeanServerConnection().setAttributes(objName, JMX.map2AttributeList(c.toAttributeList()));
		} catch (Exception e) {
			throw new JmsAdminException(e);
		}
	}
}
