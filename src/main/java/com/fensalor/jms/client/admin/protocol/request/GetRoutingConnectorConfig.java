/*
 * Asks for a routing connector's configuration by name, with the constant request name
 * "GetRoutingConnectorConfig" and type "Connector".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class GetRoutingConnectorConfig
        extends AbstractRequest
        implements Serializable {

    /**
     * Fixed so that serialized instances stay compatible across recompiles while this value is
     * unchanged.
     */
    private static final long serialVersionUID = -8948444166198900363L;

    private final String name;

    public GetRoutingConnectorConfig(String name) {
        // The null and blank checks run only with assertions enabled.
        assert name != null;
        assert !"".equals(name.trim());

        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getRequestName() {
        return "GetRoutingConnectorConfig";
    }

    public String getRequestType() {
        return "Connector";
    }
}
