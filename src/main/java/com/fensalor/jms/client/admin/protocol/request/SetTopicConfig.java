/*
 * Topic request that passes a TopicConfigureInfo to TopicRequest, which captures its settings, and
 * reports the labels "SetTopicConfig" and "Topic".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.TopicConfigureInfo;

import java.io.Serializable;

public final class SetTopicConfig extends TopicRequest implements Serializable {

    public SetTopicConfig(TopicConfigureInfo info) {
        super(info);
    }

    public String getRequestName() {
        return "SetTopicConfig";
    }

    public String getRequestType() {
        return "Topic";
    }

}
