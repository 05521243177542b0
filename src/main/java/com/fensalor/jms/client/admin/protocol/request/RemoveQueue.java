/*
 * Server request naming one queue to remove, with the fixed labels "RemoveQueue" and "Server".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class RemoveQueue extends AbstractRequest implements Serializable {

    private final String name;

    /**
     * Null or blank names are caught only when the JVM runs with assertions enabled; without -ea
     * the name is stored unchecked.
     */
    public RemoveQueue(String name) {
        assert name != null;
        assert !"".equals(name.trim());
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String getRequestName() {
        return "RemoveQueue";
    }

    public String getRequestType() {
        return "Server";
    }

}
