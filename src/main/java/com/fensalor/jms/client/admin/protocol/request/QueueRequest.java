/*
 * Queue-specific layer over the destination request that adds the clustered flag and can rebuild a
 * QueueConfigureInfo from the values it holds.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.QueueConfigureInfo;

import java.io.Serializable;

abstract class QueueRequest extends DestinationRequest implements Serializable {

    private final boolean clustered;

    public QueueRequest(QueueConfigureInfo configure) {
        super(configure);
        // configure must be non-null, since this dereference throws NullPointerException
        // otherwise.
        this.clustered = configure.getClustered();
    }

    public boolean isClustered() {
        return this.clustered;
    }

    /**
     * Builds a fresh QueueConfigureInfo on every call from the name, the inherited settings and
     * clustered, so callers changing the result do not alter this request.
     */
    public QueueConfigureInfo getQueueConfigureInfo() {
        QueueConfigureInfo target = new QueueConfigureInfo(this.getName());
        target.setCacheSize(this.getCacheSize());
        target.setClustered(this.isClustered());
        target.setDescription(this.getDescription());
        target.setExpiryCheckInterval(this.getExpiryCheckInterval());
        target.setJndiName(this.getJndiName());
        target.setDynamicPriority(this.isDynamicPriority());
        target.setDynamicPriorityWeight(this.getDynamicPriorityWeight());
        return target;
    }

}
