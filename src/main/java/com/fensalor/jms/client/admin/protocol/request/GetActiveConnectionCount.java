/*
 * Parameterless request with the constant name "GetActiveConnectionCount" and type "MqService"; it
 * carries no other data.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class GetActiveConnectionCount
    extends AbstractRequest
    implements Serializable {

    public String getRequestName() {
        return "GetActiveConnectionCount";
    }

    public String getRequestType() {
        return "MqService";
    }

}
