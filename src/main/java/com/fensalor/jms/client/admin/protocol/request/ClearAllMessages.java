/*
 * Message request that clears all messages for a name and client id; it supplies only the request
 * name.
 */
package com.fensalor.jms.client.admin.protocol.request;

import java.io.Serializable;

public final class ClearAllMessages
    extends MessageRequest
    implements Serializable {

    public ClearAllMessages(String name, String clientId) {
        super(name, clientId);
    }

    public String getRequestName() {
        return "ClearAllMessages";
    }
}
