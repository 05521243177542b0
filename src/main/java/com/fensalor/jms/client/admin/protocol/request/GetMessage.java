/*
 * Message request that fetches one message, chosen by uuid, for a name and client id.
 */
package com.fensalor.jms.client.admin.protocol.request;

import java.io.Serializable;

public final class GetMessage
    extends MessageRequest
    implements Serializable {

    private final String uuid;

    public GetMessage(String name, String clientId, String uuid) {
        super(name, clientId);

        // The uuid is stored without any check in this constructor, so null or blank values pass
        // through.
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getRequestName() {
        return "GetMessage";
    }
}
