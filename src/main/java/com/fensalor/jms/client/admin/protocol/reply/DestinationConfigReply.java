package com.fensalor.jms.client.admin.protocol.reply;

import com.fensalor.jms.client.admin.DestinationConfigureInfo;
import com.fensalor.jms.client.transport.Reply;

import java.io.Serializable;

/**
 * Package-private base that holds the fields queues and topics share. Each subclass rebuilds its
 * own ConfigureInfo from these getters.
 */
abstract class DestinationConfigReply implements Reply, Serializable {

	private final String name;

	private final String description;

	private final String jndiName;

	private final int cacheSize;

	private final int expiryCheckInterval;
	
	/**
	 * Kept as a boxed Boolean, unlike the other flags in these replies, so it can hold null.
	 */
	private final Boolean dynamicPriority;
	
	private final int dynamicPriorityWeight;

	/**
	 * Constructor
	 */
	protected DestinationConfigReply(DestinationConfigureInfo info) {
		// Checked only when assertions are enabled. Otherwise a null info fails with
		// NullPointerException on the next line.
		assert (info != null);
		name = info.getName();
		description = info.getDescription();
		jndiName = info.getJndiName();
		cacheSize = info.getCacheSize();
		expiryCheckInterval = info.getExpiryCheckInterval();
		dynamicPriority = info.isDynamicPriority();
		dynamicPriorityWeight = info.getDynamicPriorityWeight();
	}

	/**
	 * Return the cacheSize of destination configuration.
	 */
	public int getCacheSize() {
		return cacheSize;
	}

	/**
	 * Return the description of destination configuration.
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Return the expiryCheckInterval of destination configuration.
	 */
	public int getExpiryCheckInterval() {
		return expiryCheckInterval;
	}

	/**
	 * Return the jndiName of destination configuration.
	 */
	public String getJndiName() {
		return jndiName;
	}

	/**
	 * Return the name of destination configuration.
	 */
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
