/*
 * Topic layer over the destination request that can turn the stored settings back into a
 * TopicConfigureInfo.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.TopicConfigureInfo;

import java.io.Serializable;

abstract class TopicRequest extends DestinationRequest implements Serializable {

    public TopicRequest(TopicConfigureInfo configure) {
        super(configure);
    }

    /**
     * Builds a new TopicConfigureInfo on every call from the inherited name and settings; unlike
     * QueueRequest there is no clustered flag to copy.
     */
    public TopicConfigureInfo getTopicConfigureInfo() {
        TopicConfigureInfo target = new TopicConfigureInfo(this.getName());
        target.setCacheSize(this.getCacheSize());
        target.setDescription(this.getDescription());
        target.setExpiryCheckInterval(this.getExpiryCheckInterval());
        target.setJndiName(this.getJndiName());
        target.setDynamicPriority(this.isDynamicPriority());
        target.setDynamicPriorityWeight(this.getDynamicPriorityWeight());
        return target;
    }

}
