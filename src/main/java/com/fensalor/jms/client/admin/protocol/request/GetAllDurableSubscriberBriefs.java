/*
 * Parameterless request with the constant name "GetAllDurableSubscriberBriefs" and type
 * "Subscriber"; it carries no other data.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class GetAllDurableSubscriberBriefs
    extends AbstractRequest
    implements Serializable {

    public String getRequestName() {
        return "GetAllDurableSubscriberBriefs";
    }

    public String getRequestType() {
        return "Subscriber";
    }
}
