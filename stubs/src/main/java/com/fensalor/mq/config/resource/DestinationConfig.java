// Stand-in for the router's DestinationConfig: the settings a queue or a topic shares.
package com.fensalor.mq.config.resource;

import com.fensalor.mq.config.base.BaseConfig;

/**
 * cacheSize starts at 64, expiryCheckInterval at 60 and dynamicPriorityWeight at 180, and dynamic
 * priority is off. Every other number starts at 0 and every string at null. None of the setters
 * checks its value.
 */
public abstract class DestinationConfig extends BaseConfig {
	private static final long serialVersionUID = 1L;

	private int cacheSize = 64;
	private String description;
	private int expiryCheckInterval = 60;
	private String jndiName;
	private int dynamicPriorityWeight = 180;
	private String parallelLoadGroup;
	private String deadLetterQueueName;
	private String deadLetterPolicyURI;
	private String storeProviderName;
	private int depth;
	private long timeToLive;
	private String EQPolicyUri;
	private int volume;

	private Boolean dynamicPriority = Boolean.FALSE;

	protected DestinationConfig(String name) {
		super(name);
	}

	public abstract String getType();

	public Boolean isDynamicPriority() {
		return dynamicPriority;
	}

	public void setDynamicPriority(Boolean dynamicPriority) {
		this.dynamicPriority = dynamicPriority;
	}

	public int getCacheSize() {
		return cacheSize;
	}

	public void setCacheSize(int cacheSize) {
		this.cacheSize = cacheSize;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getExpiryCheckInterval() {
		return expiryCheckInterval;
	}

	public void setExpiryCheckInterval(int expiryCheckInterval) {
		this.expiryCheckInterval = expiryCheckInterval;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public int getDynamicPriorityWeight() {
		return dynamicPriorityWeight;
	}

	public void setDynamicPriorityWeight(int dynamicPriorityWeight) {
		this.dynamicPriorityWeight = dynamicPriorityWeight;
	}

	public String getParallelLoadGroup() {
		return parallelLoadGroup;
	}

	public void setParallelLoadGroup(String parallelLoadGroup) {
		this.parallelLoadGroup = parallelLoadGroup;
	}

	public String getDeadLetterQueueName() {
		return deadLetterQueueName;
	}

	public void setDeadLetterQueueName(String deadLetterQueueName) {
		this.deadLetterQueueName = deadLetterQueueName;
	}

	public String getDeadLetterPolicyURI() {
		return deadLetterPolicyURI;
	}

	public void setDeadLetterPolicyURI(String deadLetterPolicyURI) {
		this.deadLetterPolicyURI = deadLetterPolicyURI;
	}

	public String getStoreProviderName() {
		return storeProviderName;
	}

	public void setStoreProviderName(String storeProviderName) {
		this.storeProviderName = storeProviderName;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public long getTimeToLive() {
		return timeToLive;
	}

	public void setTimeToLive(long timeToLive) {
		this.timeToLive = timeToLive;
	}

	public String getEQPolicyUri() {
		return EQPolicyUri;
	}

	public void setEQPolicyUri(String EQPolicyUri) {
		this.EQPolicyUri = EQPolicyUri;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}
}
