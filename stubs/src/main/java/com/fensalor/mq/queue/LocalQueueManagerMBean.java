// Stand-in for the router's LocalQueueManagerMBean: only its name; the stand-in registers no such MBean
// (nothing in the client calls it).
package com.fensalor.mq.queue;

import com.fensalor.mq.mbeans.MBeanUtils;

import javax.management.ObjectName;

public interface LocalQueueManagerMBean {
	ObjectName OBJECT_NAME = MBeanUtils.createObjectName("LocalQueueManager");
}
