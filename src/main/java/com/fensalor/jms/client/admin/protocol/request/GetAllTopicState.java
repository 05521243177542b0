/*
 * Parameterless request with the constant name "GetAllTopicState" and type "Server"; it carries no
 * other data.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class GetAllTopicState
    extends AbstractRequest
    implements Serializable {

    public String getRequestName() {
        return "GetAllTopicState";
    }

    public String getRequestType() {
        return "Server";
    }

}
