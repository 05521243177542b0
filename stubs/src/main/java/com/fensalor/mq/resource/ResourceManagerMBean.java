// Stand-in for the router's ResourceManagerMBean: creates and finds queue, topic and connection
// factory resources.
package com.fensalor.mq.resource;

import com.fensalor.mq.config.base.BaseConfig;
import com.fensalor.mq.config.resource.ResourceType;
import com.fensalor.mq.mbeans.MBeanUtils;

import javax.management.ObjectName;

public interface ResourceManagerMBean {
	ObjectName OBJECT_NAME = MBeanUtils.createObjectName("ResourceManager");

	ObjectName createResource(BaseConfig config) throws Exception;

	BaseConfig getResource(ResourceType type, String name);
}
