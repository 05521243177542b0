/*
 * Server request naming one topic to remove, with the fixed labels "RemoveTopic" and "Server".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class RemoveTopic extends AbstractRequest implements Serializable {

    private final String name;

    /**
     * Null or blank names are caught only when the JVM runs with assertions enabled; without -ea
     * the name is stored unchecked.
     */
    public RemoveTopic(String name) {
        assert name != null;
        assert !"".equals(name.trim());
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String getRequestName() {
        return "RemoveTopic";
    }

    public String getRequestType() {
        return "Server";
    }

}
