/*
 * Request to create a connector: the superclass copies the given ConnectorConfigureInfo, and this
 * class adds the name "CreateConnector" and type "Server".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.ConnectorConfigureInfo;

import java.io.Serializable;

public final class CreateConnector
    extends ConnectorRequest
    implements Serializable {

    public CreateConnector(ConnectorConfigureInfo info) {
        super(info);
    }

    public String getRequestName() {
        return "CreateConnector";
    }

    public String getRequestType() {
        return "Server";
    }
}
