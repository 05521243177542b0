/*
 * Carries a connector name for an existence check, with the constant request name
 * "CheckConnectorExistent" and type "Server".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class CheckConnectorExistent
    extends AbstractRequest
    implements Serializable
{
    private final String name;

    public CheckConnectorExistent(String name) {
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
        return "CheckConnectorExistent";
    }

    public String getRequestType() {
        return "Server";
    }
}
