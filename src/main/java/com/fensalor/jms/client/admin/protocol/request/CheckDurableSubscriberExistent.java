/*
 * Existence check for a durable subscriber, identified by the name and client id kept in
 * DurableSubscriberRequest; its type string is "Subscriber", not "Server".
 */
package com.fensalor.jms.client.admin.protocol.request;

import java.io.Serializable;

public final class CheckDurableSubscriberExistent
    extends DurableSubscriberRequest implements Serializable {

    public CheckDurableSubscriberExistent(String name, String clientId) {
        super(name, clientId);
    }

    public String getRequestName() {
        return "CheckDurableSubscriberExistent";
    }

    public String getRequestType() {
        return "Subscriber";
    }
}
