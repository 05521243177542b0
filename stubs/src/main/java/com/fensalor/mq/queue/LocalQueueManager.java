// Stand-in for the router's local queue manager: finds the Local queues of a router.
package com.fensalor.mq.queue;

import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.config.resource.ResourceType;
import com.fensalor.mq.mbeans.MBeanUtils;
import com.fensalor.mq.server.MQServer;

public class LocalQueueManager {
	private final MQServer server;

	public LocalQueueManager(MQServer server) {
		this.server = server;
	}

	/**
	 * The Local queue of that name, or null.
	 */
	public MessageQueue getLocalQueue(String name) {
		return (MessageQueue) server.getResourceManager()
				.get(MBeanUtils.createResourceObjectName(ResourceType.Queue, QueueType.Local, name));
	}
}
