/*
 * Parameterless request with the constant name "GetRouteConnectionCount" and type "MqService".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class GetRouteConnectionCount
        extends AbstractRequest
        implements Serializable {

    /**
     * Fixed so that serialized instances stay compatible across recompiles while this value is
     * unchanged.
     */
    private static final long serialVersionUID = -17190485870073798L;

    public String getRequestName() {
        return "GetRouteConnectionCount";
    }

    public String getRequestType() {
        return "MqService";
    }

}
