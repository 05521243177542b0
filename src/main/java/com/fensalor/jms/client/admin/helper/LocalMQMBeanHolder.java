/*
 * Serves the management objects straight from the MQ server singletons running in the same JVM,
 * instead of through JMX proxies. Each getter first requires MQServer.getInstance(), or
 * ResourceManager.getInstance() for the resource manager, to be non-null and throws otherwise. It
 * therefore only works when the admin client runs inside the server process. The server singleton
 * itself is returned as the server MBean, and its sub-managers as the routing and topic MBeans.
 */
package com.fensalor.jms.client.admin.helper;

import com.fensalor.jms.channel.JMSServerChannelManager;
import com.fensalor.jms.channel.JMSServerChannelManagerMBean;
import com.fensalor.mq.resource.ResourceManager;
import com.fensalor.mq.resource.ResourceManagerMBean;
import com.fensalor.mq.routing.RoutingManagerMBean;
import com.fensalor.mq.server.MQServer;
import com.fensalor.mq.server.MQServerMBean;
import com.fensalor.mq.topic.TopicManagerMBean;

import javax.management.MBeanServerConnection;

public class LocalMQMBeanHolder implements MQMBeanHolder {
	@Override
	public ResourceManagerMBean getResourceMgrMBean() throws Exception {
		ResourceManager resourceMgr = ResourceManager.getInstance();
		if (resourceMgr == null) {
			throw new Exception("It's not run in vm.");
		}
		return resourceMgr;
	}

	@Override
	public MQServerMBean getServerMBean() throws Exception {
		return getServerInVM();
	}

	@Override
	public RoutingManagerMBean getRoutingMgrMBean() throws Exception {
		return getServerInVM().getRoutingManager();
	}

	@Override
	public JMSServerChannelManagerMBean getJMSServerChannelMgrMBean() throws Exception {
		// Called only for its check: the channel manager singleton is returned only when the
		// server is running in this VM, and the server reference is discarded.
		getServerInVM();
		return JMSServerChannelManager.getInstance();
	}

	@Override
	public TopicManagerMBean getTopicMgrMBean() throws Exception {
		return getServerInVM().getTopicManager();
	}

	private MQServer getServerInVM() throws Exception {
		MQServer server = MQServer.getInstance();
		if (server == null) {
			throw new Exception("It's not run in vm.");
		}
		return server;
	}

	@Override
	public MBeanServerConnection getMBeanServerConnection() throws Exception {
		return getServerInVM().getMBeanServer();
	}
}
