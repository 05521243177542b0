/*
 * Asks for one connection factory's configuration by name; unlike the existence check, its type
 * string is "ConnectionFactory".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class GetConnectionFactoryConfigure
    extends AbstractRequest
    implements Serializable {

    private final String  name;

    public GetConnectionFactoryConfigure(String name) {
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
        return "GetConnectionFactoryConfigure";
    }

    public String getRequestType() {
        return "ConnectionFactory";
    }
}
