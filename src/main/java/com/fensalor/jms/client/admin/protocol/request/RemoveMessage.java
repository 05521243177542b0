/*
 * Message request that adds a uuid to the name and client id passed to its superclass.
 */
package com.fensalor.jms.client.admin.protocol.request;

import java.io.Serializable;

public final class RemoveMessage extends MessageRequest implements Serializable {

    private final String uuid;

    /**
     * uuid is not checked and may be null; getRequestType is not overridden here, so the type
     * label is inherited.
     */
    public RemoveMessage(String name, String clientId, String uuid) {
        super(name, clientId);
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getRequestName() {
        return "RemoveMessage";
    }

}
