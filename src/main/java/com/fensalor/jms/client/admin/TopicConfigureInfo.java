package com.fensalor.jms.client.admin;

import com.fensalor.mq.config.resource.TopicConfig;

/**
 * <p>
 * A topic destination configuration info
 * </p>
 * 
 * @see com.fensalor.mq.config.resource.TopicConfig
 * @see ITopicManager#getConfigure()
 * @see ITopicManager#setConfigure(TopicConfigureInfo)
 */
public class TopicConfigureInfo extends DestinationConfigureInfo {

    
    /**
     * Constructor
     * 
     * @param name
     */
    public TopicConfigureInfo(String name) {
	// The type is always Topic, so no check is needed, unlike QueueConfigureInfo.
	super(name, CompatibleDestType.Topic);
    }

    /**
     * Builds from an existing TopicConfig without checking its type.
     */
    public TopicConfigureInfo(TopicConfig topic) {
	super(topic);
    }

}
