/*
 * Abstracts where the admin client gets the server's management objects, so callers work the same
 * way whether the server runs in-process or is reached over JMX.
 */
package com.fensalor.jms.client.admin.helper;

import com.fensalor.jms.channel.JMSServerChannelManagerMBean;
import com.fensalor.mq.resource.ResourceManagerMBean;
import com.fensalor.mq.routing.RoutingManagerMBean;
import com.fensalor.mq.server.MQServerMBean;
import com.fensalor.mq.topic.TopicManagerMBean;

import javax.management.MBeanServerConnection;

public interface MQMBeanHolder {
	MQServerMBean getServerMBean() throws Exception;

	ResourceManagerMBean getResourceMgrMBean() throws Exception;

	RoutingManagerMBean getRoutingMgrMBean() throws Exception;

	JMSServerChannelManagerMBean getJMSServerChannelMgrMBean() throws Exception;

	TopicManagerMBean getTopicMgrMBean() throws Exception;

	/**
	 * Raw connection for operations that the typed getters do not cover.
	 */
	MBeanServerConnection getMBeanServerConnection() throws Exception;
}
