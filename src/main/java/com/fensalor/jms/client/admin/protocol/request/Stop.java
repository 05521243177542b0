/*
 * Request to stop one resource, identified by the type and name that StateManagementRequest
 * asserts non-blank, labelled "Stop" of type "ResourceState".
 */
package com.fensalor.jms.client.admin.protocol.request;

import java.io.Serializable;

public final class Stop extends StateManagementRequest implements Serializable {

    public Stop(String resourceType, String resourceName) {
        super(resourceType, resourceName);
    }

    public String getRequestName() {
        return "Stop";
    }

    public String getRequestType() {
        return "ResourceState";
    }

}
