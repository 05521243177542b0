// Stand-in for the router's MQServerMBean: the router's facts and service settings.
package com.fensalor.mq.server;

import com.fensalor.mq.mbeans.MBeanUtils;

import javax.management.ObjectName;

public interface MQServerMBean {
	ObjectName OBJECT_NAME = MBeanUtils.createObjectName("MQServer");

	String getRouterName();

	String getServerIP();

	int getServerPort();

	String getStateString();

	boolean isDynamicPriority();

	void setDynamicPriority(boolean dynamicPriority);

	int getDynamicPriorityWeight();

	void setDynamicPriorityWeight(int dynamicPriorityWeight);

	String getPassphrase();

	void setPassphrase(String passphrase);

	/**
	 * Comma-separated.
	 */
	String getRemoteRouters();

	void setRemoteRouters(String remoteRouters);

	boolean getSecureTransport();

	void setSecureTransport(boolean secureTransport);

	boolean getTransactedDelivery();

	void setTransactedDelivery(boolean transactedDelivery);

	boolean isMessageForwardDirect();

	void setMessageForwardDirect(boolean messageForwardDirect);

	int getRoutingRedeliveryInterval();

	void setRoutingRedeliveryInterval(int routingRedeliveryInterval);

	int getRoutingMaxRedeliveryCount();

	void setRoutingMaxRedeliveryCount(int routingMaxRedeliveryCount);
}
