/*
 * Request to create a queue from a QueueConfigureInfo passed up to QueueRequest; it adds the name
 * "CreateQueue" and type "Server".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.QueueConfigureInfo;

import java.io.Serializable;

public final class CreateQueue
    extends QueueRequest
    implements Serializable {

    public CreateQueue(QueueConfigureInfo info) {
        super(info);
    }

    public String getRequestName() {
        return "CreateQueue";
    }

    public String getRequestType() {
        return "Server";
    }
}
