/*
 * Base for requests that act on one resource's state, holding a resource type and a resource name
 * that subclasses pass in through the protected constructor.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public abstract class StateManagementRequest extends AbstractRequest implements Serializable {

    /**
     * These constants list resource type values, but the constructor accepts any non-blank string,
     * not just these.
     */
    public static final String RESOURCE_TYPE_CONN_FAC = "connection factory";

    public static final String RESOURCE_TYPE_CONNECTOR = "connector";

    public static final String RESOURCE_TYPE_QUEUE = "queue";

    public static final String RESOURCE_TYPE_TOPIC = "topic";

    public static final String RESOURCE_TYPE_MQ_SERVICE = "mqService";

    private final String resourceType;

    private final String resourceName;

    /**
     * Both arguments are asserted non-null and not whitespace-only, which takes effect only with
     * assertions enabled.
     */
    protected StateManagementRequest(String resourceType, String resourceName) {
        assert resourceType != null;
        assert !"".equals(resourceType.trim());
        assert resourceName != null;
        assert !"".equals(resourceName.trim());
        this.resourceType = resourceType;
        this.resourceName = resourceName;
    }

    public String getResourceType() {
        return this.resourceType;
    }

    public String getResourceName() {
        return this.resourceName;
    }

}
