package com.fensalor.jms.client.admin.protocol.reply;

import com.fensalor.jms.client.admin.QueueConfigureInfo;

import java.io.Serializable;

/**
 * This object is used to return the result of a "get queue configuration"
 * request
 */
public final class QueueConfigReply extends DestinationConfigReply implements
		Serializable {

	private static final long serialVersionUID = 3940280307704360182L;

	private final boolean clustered;

	/**
	 * Constructor with parameters
	 */
	public QueueConfigReply(QueueConfigureInfo info) {
		super(info);

		// The only field beyond the shared destination fields. getQueueConfigureInfo must copy it
		// back, or it is dropped.
		clustered = info.getClustered();
	}

	/**
	 * Return the clustered of queue configuration.
	 * 
	 * @return clustered
	 */
	public boolean isClustered() {
		return clustered;
	}

	/**
	 * Return a QueueConfigureInfo by this reply.
	 */
	public QueueConfigureInfo getQueueConfigureInfo() {
		// The name goes in through the constructor. Everything else comes from the base getters,
		// plus the clustered flag.
		QueueConfigureInfo info = new QueueConfigureInfo(this.getName());
		info.setCacheSize(this.getCacheSize());
		info.setClustered(this.isClustered());
		info.setDescription(this.getDescription());
		info.setExpiryCheckInterval(this.getExpiryCheckInterval());
		info.setJndiName(this.getJndiName());
		info.setDynamicPriority(this.isDynamicPriority());
		info.setDynamicPriorityWeight(this.getDynamicPriorityWeight());
		return info;
	}
}
