/*
 * Base for requests that address a durable subscriber by subscription name and client id, both
 * stored as final fields.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

abstract class DurableSubscriberRequest
    extends AbstractRequest
    implements Serializable {

    private final String name;
    private final String clientId;

    protected DurableSubscriberRequest(String name, String clientId) {
        // Name and client id must both be non-null and not blank after trimming, though these
        // checks run only with assertions enabled.
        assert name != null;
        assert !"".equals(name.trim());
        assert clientId != null;
        assert !"".equals(clientId.trim());

        this.name = name;
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getName() {
        return name;
    }
}
