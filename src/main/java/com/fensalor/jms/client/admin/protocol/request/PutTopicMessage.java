/*
 * Topic request carrying a destination name, a message body and a uuid, exposed through getters
 * alongside the fixed labels "PutTopicMessage" and "Topic".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class PutTopicMessage extends AbstractRequest implements Serializable {
    private final String name;

    private final String message;

    private final String uuid;

    /**
     * Only name is asserted non-null and non-blank, and only when assertions are enabled; message
     * and uuid are stored as given, null included.
     */
    public PutTopicMessage(String name, String message, String uuid) {
        assert name != null;
        assert !"".equals(name.trim());
        this.name = name;
        this.message = message;
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getUuid() {
        return uuid;
    }

    public String getRequestName() {
        return "PutTopicMessage";
    }

    public String getRequestType() {
        return "Topic";
    }

}
