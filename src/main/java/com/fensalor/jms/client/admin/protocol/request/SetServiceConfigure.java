/*
 * Carries service routing settings copied field by field from an MqServiceConfigureInfo and can
 * rebuild an equivalent MqServiceConfigureInfo later. The constructor takes each value once, and
 * getMqServiceConfigureInfo reads them back through the getters. Seven of the fields are final,
 * while dynamicPriority and dynamicPriorityWeight have setters and may change between construction
 * and the rebuild.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.MqServiceConfigureInfo;
import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

public final class SetServiceConfigure extends AbstractRequest implements Serializable {

    /**
     * For Serializable
     */
    private static final long serialVersionUID = 2475671253153067477L;

    private final String routerName;

    /**
     * The array from serviceInfo is stored as returned, with no copy made here, and
     * getRemoteRouters hands out that same reference.
     */
    private final String[] remoteRouters;

    private final String passphrase;

    private final int routingRedeliveryInterval;

    private final int routingMaxRedeliveryCount;

    private final boolean transactedDelivery;

    private final boolean secureTransport;

    /**
     * Not final: the setters below can replace it after construction, and the rebuilt
     * MqServiceConfigureInfo uses the current value.
     */
    private boolean dynamicPriority;

    private int dynamicPriorityWeight;

	public SetServiceConfigure(MqServiceConfigureInfo serviceInfo) {
    	// Checked only with assertions enabled; otherwise a null serviceInfo fails with
    	// NullPointerException on the first getter call.
    	assert serviceInfo != null;
    	this.routerName = serviceInfo.getRouterName();
        this.remoteRouters = serviceInfo.getRemoteRouters();
        this.passphrase = serviceInfo.getPassphrase();
        this.routingRedeliveryInterval = serviceInfo.getRoutingRedeliveryInterval();
        this.routingMaxRedeliveryCount = serviceInfo.getRoutingMaxRedeliveryCount();
        this.transactedDelivery = serviceInfo.getTransactedDelivery();
        this.secureTransport = serviceInfo.isSecureTransport();
        this.dynamicPriority = serviceInfo.isDynamicPriority();
        this.dynamicPriorityWeight = serviceInfo.getDynamicPriorityWeight();
    }

    public String getPassphrase() {
        return this.passphrase;
    }


    public String[] getRemoteRouters() {
        return this.remoteRouters;
    }

    public String getRouterName() {
        return this.routerName;
    }

    public int getRoutingMaxRedeliveryCount() {
        return this.routingMaxRedeliveryCount;
    }

    public int getRoutingRedeliveryInterval() {
        return this.routingRedeliveryInterval;
    }

    public boolean isSecureTransport() {
        return this.secureTransport;
    }

    public boolean isTransactedDelivery() {
        return this.transactedDelivery;
    }

    /**
     * Makes a new MqServiceConfigureInfo on every call, though the remote routers array is shared
     * with this request rather than copied.
     */
    public MqServiceConfigureInfo getMqServiceConfigureInfo() {
        MqServiceConfigureInfo serviceInfo = new MqServiceConfigureInfo();
        serviceInfo.setPassphrase(this.getPassphrase());
        serviceInfo.setRemoteRouters(this.getRemoteRouters());
        serviceInfo.setRouterName(this.getRouterName());
        serviceInfo.setRoutingMaxRedeliveryCount(this.getRoutingMaxRedeliveryCount());
        serviceInfo.setRoutingRedeliveryInterval(this.getRoutingRedeliveryInterval());
        serviceInfo.setSecureTransport(this.isSecureTransport());
        serviceInfo.setTransactedDelivery(this.isTransactedDelivery());
        serviceInfo.setDynamicPriority(this.isDynamicPriority());
        serviceInfo.setDynamicPriorityWeight(this.getDynamicPriorityWeight());
        return serviceInfo;
    }

    public String getRequestName() {
        return "SetServiceConfigure";
    }

    public String getRequestType() {
        return "MqService";
    }

    public boolean isDynamicPriority() {
        return dynamicPriority;
    }

    public void setDynamicPriority(boolean dynamicPriority) {
        this.dynamicPriority = dynamicPriority;
    }

    public int getDynamicPriorityWeight() {
        return dynamicPriorityWeight;
    }

    public void setDynamicPriorityWeight(int dynamicPriorityWeight) {
        this.dynamicPriorityWeight = dynamicPriorityWeight;
    }


}
