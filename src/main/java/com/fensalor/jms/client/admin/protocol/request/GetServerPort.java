/*
 * Parameterless request with the constant name "GetServerPort" and type "Server"; it carries no
 * other data.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class GetServerPort
    extends AbstractRequest
    implements Serializable {

    public String getRequestName() {
        return "GetServerPort";
    }

    public String getRequestType() {
        return "Server";
    }
}
