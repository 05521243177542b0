// Stand-in for the router's DeadLetterQueueConfig: a QueueConfig of type DeadLetter.
package com.fensalor.mq.config.resource;

public class DeadLetterQueueConfig extends QueueConfig {
	private static final long serialVersionUID = 1L;

	public DeadLetterQueueConfig(String name) {
		super(name, QueueType.DeadLetter);
	}
}
