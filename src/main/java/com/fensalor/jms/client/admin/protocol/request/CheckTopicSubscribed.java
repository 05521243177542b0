/*
 * Asks whether a durable subscriber, given by name and client id, is subscribed to a named topic;
 * its type is "Subscriber".
 */
package com.fensalor.jms.client.admin.protocol.request;

import java.io.Serializable;

public final class CheckTopicSubscribed
    extends DurableSubscriberRequest
    implements Serializable {

    private final String topicName;

    public CheckTopicSubscribed(String name, String clientId, String topicName) {
        super(name, clientId);

        // The topic name gets the same non-blank check as name and client id, and again only under
        // assertions.
        assert topicName != null;
        assert !"".equals(topicName.trim());

        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getRequestName() {
        return "CheckTopicSubscribed";
    }

    public String getRequestType() {
        return "Subscriber";
    }
}
