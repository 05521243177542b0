package com.fensalor.jms.client.admin.protocol.reply;

import com.fensalor.jms.client.admin.TopicConfigureInfo;

import java.io.Serializable;

/**
 * This object is used to return the result of a "get topic configuration"
 * request
 */
public final class TopicConfigReply extends DestinationConfigReply implements
		Serializable {

	/**
	 * Constructor
	 */
	public TopicConfigReply(TopicConfigureInfo info) {
		// Topics add no fields of their own. Everything is held by DestinationConfigReply.
		super(info);
	}
	
	/**
	 * Return a TopicConfigureInfo by this reply.
	 */
	public TopicConfigureInfo getTopicConfigureInfo(){
		// Same as the queue version, but without the clustered flag.
		TopicConfigureInfo info = new TopicConfigureInfo(this.getName());
		info.setCacheSize(this.getCacheSize());
		info.setDescription(this.getDescription());
		info.setExpiryCheckInterval(this.getExpiryCheckInterval());
		info.setJndiName(this.getJndiName());
		info.setDynamicPriority(this.isDynamicPriority());
		info.setDynamicPriorityWeight(this.getDynamicPriorityWeight());
		return info;
	}

}
