/*
 * Asks for one queue's configuration by name, with the constant request name "GetQueueConfigure"
 * and type "Queue".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class GetQueueConfigure
    extends AbstractRequest
    implements Serializable
{

    private final String  name;

    public GetQueueConfigure(String name) {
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
        return "GetQueueConfigure";
    }

    public String getRequestType() {
        return "Queue";
    }
}
