// Stand-in for the router's LocalQueueConfig: a QueueConfig of type Local.
package com.fensalor.mq.config.resource;

public class LocalQueueConfig extends QueueConfig {
	private static final long serialVersionUID = 1L;

	public LocalQueueConfig(String name) {
		super(name, QueueType.Local);
	}
}
