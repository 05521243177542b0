/*
 * Request to start one resource, identified by the type and name that StateManagementRequest
 * asserts non-blank, labelled "Start" of type "ResourceState".
 */
package com.fensalor.jms.client.admin.protocol.request;

import java.io.Serializable;

public final class Start extends StateManagementRequest implements Serializable {

    public Start(String resourceType, String resourceName) {
        super(resourceType, resourceName);
    }

    public String getRequestName() {
        return "Start";
    }

    public String getRequestType() {
        return "ResourceState";
    }
}
