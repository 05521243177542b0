/*
 * Request for all connectors that carries a timeout, forced into a fixed range when the request is
 * built.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public class GetAllConnectors
    extends AbstractRequest
    implements Serializable {

    private long timeout;

    public GetAllConnectors(long timeout) {
        // keep the timeout within 100..2000
        if (timeout < 100) {
            this.timeout = 100;
        } else if (timeout > 2000) {
            this.timeout = 2000;
        } else {
            this.timeout = timeout;
        }
    }

    public String getRequestName() {
        return "GetAllConnectors";
    }

    public String getRequestType() {
        return "Server";
    }

    public long getTimeout() {
        return timeout;
    }
}
