/*
 * Request that passes a ConnectorConfigureInfo to ConnectorRequest, which holds the settings, and
 * reports the labels "SetRoutingConnectorConfig" and "Connector".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.ConnectorConfigureInfo;

import java.io.Serializable;

public final class SetRoutingConnectorConfig extends ConnectorRequest implements Serializable {

    public SetRoutingConnectorConfig(ConnectorConfigureInfo info) {
        super(info);
    }

    public String getRequestName() {
        return "SetRoutingConnectorConfig";
    }

    public String getRequestType() {
        return "Connector";
    }

}
