/*
 * Carries a connector name for the "GetRoutingConnectorDesRouterName" request, whose type is
 * "Connector"; no other data is sent.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class GetRoutingConnectorDesRouterName
        extends AbstractRequest
        implements Serializable {

    private final String name;

    public GetRoutingConnectorDesRouterName(String name) {
        // The null and blank checks run only with assertions enabled; otherwise any name is stored
        // as given.
        assert name != null;
        assert !"".equals(name.trim());

        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getRequestName() {
        return "GetRoutingConnectorDesRouterName";
    }

    public String getRequestType() {
        return "Connector";
    }
}
