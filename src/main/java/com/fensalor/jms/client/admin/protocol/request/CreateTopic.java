/*
 * Request to create a topic from a TopicConfigureInfo passed up to TopicRequest; it adds the name
 * "CreateTopic" and type "Server".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.TopicConfigureInfo;

import java.io.Serializable;

public final class CreateTopic
    extends TopicRequest
    implements Serializable {

    public CreateTopic(TopicConfigureInfo info) {
        super(info);
    }

    public String getRequestName() {
        return "CreateTopic";
    }

    public String getRequestType() {
        return "Server";
    }
}
