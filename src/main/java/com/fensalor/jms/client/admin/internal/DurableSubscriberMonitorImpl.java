/*
 * Monitors one durable topic subscriber through its MBean. The durable name and client ID are
 * fixed at construction and returned locally. The selector and topic queries go to a
 * ManagedSubscriberMBean proxy that is created on first use and reused afterwards. Every remote
 * failure comes back as JmsAdminException.
 */
package com.fensalor.jms.client.admin.internal;

import com.fensalor.jms.client.admin.IDurableSubscriberMonitor;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.mq.resource.ManagedSubscriberMBean;
import com.fensalor.mq.util.JMX;

import javax.management.ObjectName;

class DurableSubscriberMonitorImpl extends BaseManager implements IDurableSubscriberMonitor {
	/**
	 * Supplied by the caller rather than read from the MBean, so the getters for these two values
	 * never contact the server.
	 */
	private final String durableName;
	private final String clientId;

	private volatile ManagedSubscriberMBean mbean;

	public DurableSubscriberMonitorImpl(AbstractMqLoginer loginer, ObjectName objName, String durableName, String clientId)
			throws JmsAdminException {
		super(loginer, objName);
		this.durableName = durableName;
		this.clientId = clientId;
	}

	@Override
	public String getClientID() {
		return clientId;
	}

	@Override
	public String getDurableName() {
		return durableName;
	}

	@Override
	public String getMessageSelector() throws JmsAdminException {
		try {
			return getMBean().getMessageSelector();
		} catch (Exception e) {
			throw new JmsAdminException("Failed to get message selector.", e);
		}
	}

	@Override
	public String[] getTopicNames() throws JmsAdminException {
		try {
			return getMBean().getTopicNames();
		} catch (Exception e) {
			throw new JmsAdminException("Failed to get topic names.", e);
		}
	}

	@Override
	public boolean isTopicSubscribed(String topicName) throws JmsAdminException {
		try {
			// The topic name is passed as-is, and the MBean decides whether it matches a
			// subscribed topic.
			return getMBean().isTopicSubscribed(topicName);
		} catch (Exception e) {
			throw new JmsAdminException("Failed to check the topic is subscribed.", e);
		}
	}

	private ManagedSubscriberMBean getMBean() throws Exception {
		// Double-checked locking on this, with the volatile field, builds one proxy even under
		// concurrent first calls. If creation throws, mbean stays null and the next call tries
		// again.
		if (mbean == null) {
			synchronized (this) {
				if (mbean == null) {
					mbean = (ManagedSubscriberMBean) JMX.newMBeanProxy(loginer.getMBeanServerConnection(), objName, ManagedSubscriberMBean.class);
				}
			}
		}
		return mbean;
	}
}
