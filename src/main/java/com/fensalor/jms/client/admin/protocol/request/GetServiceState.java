/*
 * Request that asks for the state of one resource, carrying a resource type and name checked by
 * its superclass, with the fixed labels "GetServiceState" and "ResourceState".
 */
package com.fensalor.jms.client.admin.protocol.request;

import java.io.Serializable;

public final class GetServiceState extends StateManagementRequest implements Serializable {
    public GetServiceState(String resourceType, String resourceName) {
        super(resourceType, resourceName);
    }

    public String getRequestName() {
        return "GetServiceState";
    }

    public String getRequestType() {
        return "ResourceState";
    }

}
