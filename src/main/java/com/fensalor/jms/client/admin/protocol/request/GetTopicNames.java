/*
 * Subscriber request built from a client id and a name, both handed to its superclass.
 */
package com.fensalor.jms.client.admin.protocol.request;

import java.io.Serializable;

public final class GetTopicNames extends DurableSubscriberRequest implements Serializable {

    public GetTopicNames(String clientId, String name) {
        // Arguments go up in the order name, clientId, the reverse of this constructor's own
        // parameter order.
        super(name, clientId);
    }

    public String getRequestName() {
        return "GetTopicNames";
    }

    public String getRequestType() {
        return "Subscriber";
    }

}
