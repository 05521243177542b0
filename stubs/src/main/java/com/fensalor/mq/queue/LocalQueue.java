// Stand-in for the router's LocalQueue: a queue resource of type Local.
package com.fensalor.mq.queue;

import com.fensalor.mq.config.base.BaseConfig;
import com.fensalor.mq.server.MQServer;

import javax.management.ObjectName;

public class LocalQueue extends QueueResource {
	public LocalQueue(MQServer server, ObjectName objectName, BaseConfig config) {
		super(server, objectName, config);
	}
}
