package com.fensalor.jms.client.admin.protocol.request;

import java.io.Serializable;

public final class Restart extends StateManagementRequest implements Serializable {

    /**
     * Flag indicating whether a reply is required to be sent back by
     * the JMS server.
     */
    private final boolean needReply;

    /**
     * Unlike Start and Stop, Restart lets the caller choose whether the server must reply; the
     * choice is fixed at construction.
     */
    public Restart(String resourceType, String resourceName, boolean needReply) {
        super(resourceType, resourceName);
        this.needReply = needReply;
    }

    public String getRequestName() {
        return "Restart";
    }

    public String getRequestType() {
        return "ResourceState";
    }

    /**
     * Indicates whether a reply is required to be sent back by the JMS server.
     * 
     * @return true if a reply is required, false if otherwise.
     */
    public boolean isReplyRequired() {
        return this.needReply;
    }

}
