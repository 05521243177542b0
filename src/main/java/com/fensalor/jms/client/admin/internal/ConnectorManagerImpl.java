/*
 * Manages one routing connector through its MBean. Configuration goes through the generic
 * attribute calls of BaseManager. Router names and remote state come from a RoutingConnectorMBean
 * proxy that is built on first use. The source router is the one the loginer is logged into, and
 * the destination router is the one reported by the connector itself.
 */
package com.fensalor.jms.client.admin.internal;

import com.fensalor.jms.client.admin.ConnectorConfigureInfo;
import com.fensalor.jms.client.admin.IConnectorManager;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.mq.routing.RoutingConnectorConfig;
import com.fensalor.mq.routing.RoutingConnectorMBean;
import com.fensalor.mq.util.JMX;

import javax.management.ObjectName;

class ConnectorManagerImpl extends BaseManager implements IConnectorManager {
	private RoutingConnectorConfig config;

	private volatile RoutingConnectorMBean mbean;

	/**
	 * This constructor declares no checked exception, so a failed config read is rethrown as a
	 * RuntimeException wrapping the JmsAdminException.
	 */
	ConnectorManagerImpl(ObjectName objName, AbstractMqLoginer loginer) {
		super(loginer, objName);
		try {
			this.config = getConfig();
		} catch (JmsAdminException e) {
			throw new RuntimeException(e);
		}
	}

	ConnectorManagerImpl(ObjectName objName, AbstractMqLoginer loginer, RoutingConnectorConfig config) {
		super(loginer, objName);
		this.config = config;
	}

	@Override
	public ConnectorConfigureInfo getConfigure() throws JmsAdminException {
		try {
			// Refreshes the cached config first, so a later setConfigure compares names against
			// the latest value from the server.
			config = getConfig();
			return new ConnectorConfigureInfo((RoutingConnectorConfig) config.clone());
		} catch (Exception e) {
			throw new JmsAdminException("Failed to get configure of routing connector.", e);
		}
	}

	@Override
	public void setConfigure(ConnectorConfigureInfo configure) throws JmsAdminException {
		RoutingConnectorConfig c = configure.getConfig();
		// The connector's name is its identity and cannot be changed through this call; a mismatch
		// throws before any attribute is sent.
		if (!c.getName().equals(config.getName())) {
			throw new JmsAdminException("Could not modify the name.");
		}
		try {
			loginer.getMBeanServerConnection().setAttributes(objName, JMX.map2AttributeList(c.toAttributeList()));
		} catch (Exception e) {
			throw new JmsAdminException(e);
		}
	}

	@Override
	public String getDestinationRouterName() throws JmsAdminException {
		try {
			return getMBean().getRemoteRouteName();
		} catch (Exception e) {
			throw new JmsAdminException("Failed to get destination router name.", e);
		}
	}

	@Override
	public String getSourceRouterName() throws JmsAdminException {
		// Answered by the loginer alone, without calling this connector's MBean.
		return loginer.getLoginedMqRouterName();
	}

	/**
	 * Reports the state of the far-end server as seen by this connector's MBean.
	 */
	public String getRemoteServerState() throws JmsAdminException {
		try {
			return getMBean().getRemoteServerState();
		} catch (Exception e) {
			throw new JmsAdminException("Failed to get remote server state.", e);
		}
	}

	private RoutingConnectorMBean getMBean() throws Exception {
		// Double-checked locking on this, with the volatile field, builds one proxy even under
		// concurrent first calls. A failed creation leaves mbean null, so the next call retries.
		if (mbean == null) {
			synchronized (this) {
				if (mbean == null) {
					mbean = (RoutingConnectorMBean) JMX.newMBeanProxy(loginer.getMBeanServerConnection(), objName, RoutingConnectorMBean.class);
				}
			}
		}
		return mbean;
	}
}
