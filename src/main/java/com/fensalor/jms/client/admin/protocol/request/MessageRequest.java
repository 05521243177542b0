package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

/**
 * A request on the messages of queue name, or of the durable subscription (name, clientId) when a
 * client id is given.
 */
public abstract class MessageRequest
    extends AbstractRequest
    implements Serializable {

    private final String name;

    private final String clientId;

    protected MessageRequest(String name, String clientId) {
        this.name = name;
        this.clientId = clientId;
    }

    public String getName() {
        return name;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRequestType() {
        return "Message";
    }
}
