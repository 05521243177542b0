/*
 * Holds the settings common to destinations (name, description, JNDI name, cache size, expiry
 * check interval, dynamic priority and its weight), copied once from a DestinationConfigureInfo.
 * The constructor is protected and the class package-private, so only subclasses in this package
 * can build it, and they supply the request name and type.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.DestinationConfigureInfo;
import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

abstract class DestinationRequest
    extends AbstractRequest
    implements Serializable {

    private final String name;
    private final String description;
    private final String jndiName;
    private final int cacheSize;
    private final int expiryCheckInterval;
    /**
     * Kept as a boxed Boolean; a caller that unboxes a null value gets a NullPointerException.
     */
    private final Boolean dynamicPriority;
    private final int dynamicPriorityWeight;

    protected DestinationRequest(DestinationConfigureInfo info) {
        // Enforced only under assertions; otherwise a null info fails at the first getter call.
        assert info != null;

        name               = info.getName();
        description        = info.getDescription();
        jndiName           = info.getJndiName();
        cacheSize          = info.getCacheSize();
        expiryCheckInterval = info.getExpiryCheckInterval();
        dynamicPriority    = info.isDynamicPriority();
        dynamicPriorityWeight = info.getDynamicPriorityWeight();
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public String getDescription() {
        return description;
    }

    public int getExpiryCheckInterval() {
        return expiryCheckInterval;
    }

    public String getJndiName() {
        return jndiName;
    }

    public String getName() {
        return name;
    }

    public Boolean isDynamicPriority() {
        return dynamicPriority;
    }

    public int getDynamicPriorityWeight() {
        return dynamicPriorityWeight;
    }
}
