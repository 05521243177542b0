/*
 * Asks for the message selector of the durable subscriber given by name and client id; its type is
 * "Subscriber".
 */
package com.fensalor.jms.client.admin.protocol.request;

import java.io.Serializable;

public final class GetMessageSelector
    extends DurableSubscriberRequest
    implements Serializable {

    public GetMessageSelector(String name, String clientId) {
        super(name, clientId);
    }

    public String getRequestName() {
        return "GetMessageSelector";
    }

    public String getRequestType() {
        return "Subscriber";
    }
}
