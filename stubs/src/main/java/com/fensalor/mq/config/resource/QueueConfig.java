// Stand-in for the router's QueueConfig: a queue resource of one QueueType.
package com.fensalor.mq.config.resource;

/**
 * getType joins the enum name and "Queue", e.g. LocalQueue.
 */
public class QueueConfig extends DestinationConfig {
	private static final long serialVersionUID = 1L;

	private final QueueType queueType;

	private boolean clustered;

	public QueueConfig(String name, QueueType queueType) {
		super(name);
		this.queueType = queueType;
	}

	public QueueType getQueueType() {
		return queueType;
	}

	@Override
	public String getType() {
		return queueType + "Queue";
	}

	public boolean isClustered() {
		return clustered;
	}

	public void setClustered(boolean clustered) {
		this.clustered = clustered;
	}
}
