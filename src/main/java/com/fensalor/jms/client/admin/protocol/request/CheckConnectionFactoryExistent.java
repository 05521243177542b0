/*
 * Carries a connection factory name for an existence check, with the constant request name
 * "CheckConnectionFactoryExistent" and type "Server".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class CheckConnectionFactoryExistent
    extends AbstractRequest
    implements Serializable
{
    private final String  name;

    public CheckConnectionFactoryExistent(String name) {
        // Both checks run only with assertions enabled; otherwise a null or blank name is stored
        // unchanged.
        assert name != null;
        assert !"".equals(name.trim());
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getRequestName() {
        return "CheckConnectionFactoryExistent";
    }

    public String getRequestType() {
        return "Server";
    }
}
