// Stand-in for the router's TopicManagerMBean.
package com.fensalor.mq.topic;

import com.fensalor.mq.mbeans.MBeanUtils;

import javax.management.ObjectName;

public interface TopicManagerMBean {
	ObjectName OBJECT_NAME = MBeanUtils.createObjectName("TopicManager");

	boolean isDurableSubscriberExist(String durableName, String clientId);
}
