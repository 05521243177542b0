/*
 * Holds the router and delivery settings of an MqServiceConfigureInfo as a serializable reply. The
 * constructor copies the settings into final fields and the getters expose them.
 * getMqServiceConfigureInfo builds a new info object from those fields, so a reply can be turned
 * back into an info.
 */
package com.fensalor.jms.client.admin.protocol.reply;

import com.fensalor.jms.client.admin.MqServiceConfigureInfo;
import com.fensalor.jms.client.transport.Reply;

import java.io.Serializable;

public final class MqServiceConfigReply implements Reply, Serializable {

	private final String routerName;

	/**
	 * Final only as a reference: the same array object is taken from the info, returned by
	 * getRemoteRouters, and handed to the rebuilt info. A change to its elements through any of
	 * these holders is seen by all of them.
	 */
	private final String[] remoteRouters;

	private final String passphrase;

	private final int routingRedeliveryInterval;

	private final int routingMaxRedeliveryCount;

	private final boolean transactedDelivery;

	private final boolean secureTransport;

	private final boolean dynamicPriority;

	private final int dynamicPriorityWeight;

	/**
	 * Constructor
	 */
	public MqServiceConfigReply(MqServiceConfigureInfo info) {
		// Checked only with assertions enabled; without them a null info throws
		// NullPointerException on the next line.
		assert (info != null);
		routerName = info.getRouterName();
		remoteRouters = info.getRemoteRouters();
		passphrase = info.getPassphrase();
		routingRedeliveryInterval = info.getRoutingRedeliveryInterval();
		routingMaxRedeliveryCount = info.getRoutingMaxRedeliveryCount();
		// Read through getTransactedDelivery but exposed here as isTransactedDelivery.
		transactedDelivery = info.getTransactedDelivery();
		secureTransport = info.isSecureTransport();
		dynamicPriority = info.isDynamicPriority();
		dynamicPriorityWeight = info.getDynamicPriorityWeight();
	}

	/**
	 * Return the passphrase.
	 */
	public String getPassphrase() {
		return passphrase;
	}

	/**
	 * Return the remote router configuration array.
	 */
	public String[] getRemoteRouters() {
		return remoteRouters;
	}

	/**
	 * Return the router name.
	 */
	public String getRouterName() {
		return routerName;
	}

	/**
	 * Return the routing max redelivery count.
	 */
	public int getRoutingMaxRedeliveryCount() {
		return routingMaxRedeliveryCount;
	}

	/**
	 * Return the routing redelivery interval.
	 */
	public int getRoutingRedeliveryInterval() {
		return routingRedeliveryInterval;
	}

	/**
	 * Return whether the secureTransport is enable.
	 */
	public boolean isSecureTransport() {
		return secureTransport;
	}

	/**
	 * Return whether the transacted delivery is enable.
	 */
	public boolean isTransactedDelivery() {
		return transactedDelivery;
	}

	/**
	 * Return a MqServiceConfigureInfo by this reply.
	 */
	public MqServiceConfigureInfo getMqServiceConfigureInfo() {
		// This info takes no constructor argument, so all nine fields, the router name included,
		// are written through setters.
		MqServiceConfigureInfo info = new MqServiceConfigureInfo();
		info.setPassphrase(this.getPassphrase());
		info.setRemoteRouters(this.getRemoteRouters());
		info.setRouterName(this.getRouterName());
		info.setRoutingMaxRedeliveryCount(this.getRoutingMaxRedeliveryCount());
		info.setRoutingRedeliveryInterval(this.getRoutingRedeliveryInterval());
		info.setSecureTransport(this.isSecureTransport());
		info.setTransactedDelivery(this.isTransactedDelivery());
		info.setDynamicPriority(this.isDynamicPriority());
		info.setDynamicPriorityWeight(this.getDynamicPriorityWeight());
		return info;
	}

	/**
	 * Also used by getMqServiceConfigureInfo above to copy the flag back.
	 */
	public boolean isDynamicPriority() {
		return dynamicPriority;
	}

	public int getDynamicPriorityWeight() {
		return dynamicPriorityWeight;
	}

}
