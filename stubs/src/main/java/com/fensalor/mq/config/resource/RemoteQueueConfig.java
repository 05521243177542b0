// Stand-in for the router's RemoteQueueConfig: a QueueConfig of type Remote.
package com.fensalor.mq.config.resource;

public class RemoteQueueConfig extends QueueConfig {
	private static final long serialVersionUID = 1L;

	public RemoteQueueConfig(String name) {
		super(name, QueueType.Remote);
	}
}
