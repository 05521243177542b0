/*
 * Parameterless request with the constant name "GetServiceConfigure" and type "MqService"; it
 * carries no other data.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class GetServiceConfigure
    extends AbstractRequest
    implements Serializable {

    public String getRequestName() {
        return "GetServiceConfigure";
    }

    public String getRequestType() {
        return "MqService";
    }
}
