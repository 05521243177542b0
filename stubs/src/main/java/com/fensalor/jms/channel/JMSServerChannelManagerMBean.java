// Stand-in for the router's JMSServerChannelManagerMBean.
package com.fensalor.jms.channel;

import com.fensalor.mq.mbeans.MBeanUtils;

import javax.management.ObjectName;

/**
 * Its ObjectName is built once, when the interface is initialized.
 */
public interface JMSServerChannelManagerMBean {
	ObjectName OBJECT_NAME = MBeanUtils.createObjectName("JMSServerChannelManager");

	int getActiveConnectionCount();
}
