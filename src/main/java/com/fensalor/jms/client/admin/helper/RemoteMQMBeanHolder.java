/*
 * Gives typed JMX proxies for the MQ server's manager MBeans over one remote connector. The
 * MBeanServerConnection is fetched once in the constructor and shared by every proxy. Each proxy
 * is built on first request and cached for the life of the holder. Double-checked locking on this,
 * with volatile fields, makes concurrent first callers get the same proxy. Beyond the interface,
 * the holder also exposes proxies for the local, remote, template, forward and dynamic queue
 * managers.
 */
package com.fensalor.jms.client.admin.helper;

import com.fensalor.jms.channel.JMSServerChannelManagerMBean;
import com.fensalor.mq.queue.DynamicQueueManagerMBean;
import com.fensalor.mq.queue.ForwardQueueManagerMBean;
import com.fensalor.mq.queue.LocalQueueManagerMBean;
import com.fensalor.mq.queue.RemoteQueueManagerMBean;
import com.fensalor.mq.queue.TemplateQueueManagerMBean;
import com.fensalor.mq.resource.ResourceManagerMBean;
import com.fensalor.mq.routing.RoutingManagerMBean;
import com.fensalor.mq.server.MQServerMBean;
import com.fensalor.mq.topic.TopicManagerMBean;
import com.fensalor.mq.util.JMX;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;

public class RemoteMQMBeanHolder implements MQMBeanHolder {
	/**
	 * Kept only to hand back through getJMXConnector; every proxy is built on conn instead.
	 */
	private final JMXConnector connector;
	private final MBeanServerConnection conn;

	/**
	 * Each cached proxy stays null until its getter first runs. Volatile makes a proxy written
	 * inside the lock visible to threads that read it outside the lock.
	 */
	private volatile MQServerMBean server;
	private volatile LocalQueueManagerMBean localQMgr;
	private volatile RemoteQueueManagerMBean remoteQMgr;
	private volatile TemplateQueueManagerMBean templateQMgr;
	private volatile ForwardQueueManagerMBean forwardQMgr;
	private volatile DynamicQueueManagerMBean dynamicQMgr;
	private volatile TopicManagerMBean topicMgr;
	private volatile ResourceManagerMBean resourceMgr;
	private volatile RoutingManagerMBean routingMgr;
	private volatile JMSServerChannelManagerMBean serverChannelMgr;

	/**
	 * The connector must already be connected, because getMBeanServerConnection is called here and
	 * its failure propagates out of the constructor.
	 */
	public RemoteMQMBeanHolder(JMXConnector connector) throws Exception {
		this.connector = connector;
		conn = connector.getMBeanServerConnection();
	}

	public JMXConnector getJMXConnector() {
		return connector;
	}

	@Override
	public MQServerMBean getServerMBean() throws Exception {
		// The unlocked first check keeps later calls lock-free once the proxy exists. The second
		// check inside the lock stops two threads that both saw null from each building a proxy.
		if (server == null) {
			synchronized (this) {
				if (server == null) {
					// If proxy creation throws, the field is never assigned and stays null, so the
					// next call tries again.
					server = (MQServerMBean) JMX.newMBeanProxy(conn, MQServerMBean.OBJECT_NAME, MQServerMBean.class);
				}
			}
		}
		return server;
	}

	@Override
	public ResourceManagerMBean getResourceMgrMBean() throws Exception {
		if (resourceMgr == null) {
			synchronized (this) {
				if (resourceMgr == null) {
					resourceMgr = (ResourceManagerMBean) JMX.newMBeanProxy(conn, ResourceManagerMBean.OBJECT_NAME, ResourceManagerMBean.class);
				}
			}
		}
		return resourceMgr;
	}

	/**
	 * Not part of MQMBeanHolder, so callers need a RemoteMQMBeanHolder reference to reach this
	 * getter and the queue manager getters below. It follows the same lazy, double-checked pattern
	 * as the interface getters.
	 */
	public LocalQueueManagerMBean getLocalQMgrMBean() throws Exception {
		if (localQMgr == null) {
			synchronized (this) {
				if (localQMgr == null) {
					localQMgr = (LocalQueueManagerMBean) JMX.newMBeanProxy(conn, LocalQueueManagerMBean.OBJECT_NAME,
							LocalQueueManagerMBean.class);
				}
			}
		}
		return localQMgr;
	}

	public RemoteQueueManagerMBean getRemoteQMgrMBean() throws Exception {
		if (remoteQMgr == null) {
			synchronized (this) {
				if (remoteQMgr == null) {
					remoteQMgr = (RemoteQueueManagerMBean) JMX.newMBeanProxy(conn, RemoteQueueManagerMBean.OBJECT_NAME,
							RemoteQueueManagerMBean.class);
				}
			}
		}
		return remoteQMgr;
	}

	public TemplateQueueManagerMBean getTemplateQMgrMBean() throws Exception {
		if (templateQMgr == null) {
			synchronized (this) {
				if (templateQMgr == null) {
					templateQMgr = (TemplateQueueManagerMBean) JMX.newMBeanProxy(conn, TemplateQueueManagerMBean.OBJECT_NAME,
							TemplateQueueManagerMBean.class);
				}
			}
		}
		return templateQMgr;
	}

	public ForwardQueueManagerMBean getForwardQMgrMBean() throws Exception {
		if (forwardQMgr == null) {
			synchronized (this) {
				if (forwardQMgr == null) {
					forwardQMgr = (ForwardQueueManagerMBean) JMX.newMBeanProxy(conn, ForwardQueueManagerMBean.OBJECT_NAME,
							ForwardQueueManagerMBean.class);
				}
			}
		}
		return forwardQMgr;
	}

	public DynamicQueueManagerMBean getDynamicQMgrMBean() throws Exception {
		if (dynamicQMgr == null) {
			synchronized (this) {
				if (dynamicQMgr == null) {
					dynamicQMgr = (DynamicQueueManagerMBean) JMX.newMBeanProxy(conn, DynamicQueueManagerMBean.OBJECT_NAME,
							DynamicQueueManagerMBean.class);
				}
			}
		}
		return dynamicQMgr;
	}

	@Override
	public TopicManagerMBean getTopicMgrMBean() throws Exception {
		if (topicMgr == null) {
			synchronized (this) {
				if (topicMgr == null) {
					topicMgr = (TopicManagerMBean) JMX.newMBeanProxy(conn, TopicManagerMBean.OBJECT_NAME, TopicManagerMBean.class);
				}
			}
		}
		return topicMgr;
	}

	@Override
	public RoutingManagerMBean getRoutingMgrMBean() throws Exception {
		if (routingMgr == null) {
			synchronized (this) {
				if (routingMgr == null) {
					routingMgr = (RoutingManagerMBean) JMX.newMBeanProxy(conn, RoutingManagerMBean.OBJECT_NAME, RoutingManagerMBean.class);
				}
			}
		}
		return routingMgr;
	}

	@Override
	public JMSServerChannelManagerMBean getJMSServerChannelMgrMBean() throws Exception {
		if (serverChannelMgr == null) {
			synchronized (this) {
				if (serverChannelMgr == null) {
					serverChannelMgr = (JMSServerChannelManagerMBean) JMX.newMBeanProxy(conn, JMSServerChannelManagerMBean.OBJECT_NAME,
							JMSServerChannelManagerMBean.class);
				}
			}
		}
		return serverChannelMgr;
	}

	@Override
	public MBeanServerConnection getMBeanServerConnection() throws Exception {
		// Returns the connection captured at construction, not a fresh one from the connector.
		return conn;
	}
}
