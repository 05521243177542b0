// Stand-in for the router's ResourceType: the kinds of resource.
package com.fensalor.mq.config.resource;

public enum ResourceType {
	Queue, Topic, ConnectionFactory
}
