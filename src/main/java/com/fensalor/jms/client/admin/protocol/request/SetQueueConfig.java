/*
 * Queue request that passes a QueueConfigureInfo to QueueRequest, which captures the settings, and
 * reports the labels "SetQueueConfig" and "Queue".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.QueueConfigureInfo;

import java.io.Serializable;

public final class SetQueueConfig extends QueueRequest implements Serializable {

    public SetQueueConfig(QueueConfigureInfo info) {
        super(info);
    }

    public String getRequestName() {
        return "SetQueueConfig";
    }

    public String getRequestType() {
        return "Queue";
    }

}
