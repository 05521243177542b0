/*
 * Holds a connection factory configuration as a serializable reply. The constructor copies each
 * setting out of a ConnectionFactoryConfigureInfo into final fields, and the getters expose them
 * one at a time. getConnectionFactoryConfigureInfo then builds a new info object from those
 * fields. So an info can be turned into a reply and back again.
 */
package com.fensalor.jms.client.admin.protocol.reply;

import com.fensalor.jms.client.admin.ConnectionFactoryConfigureInfo;
import com.fensalor.jms.client.transport.Reply;

import java.io.Serializable;

/**
 * Implements Reply and Serializable; every field is final and assigned once in the constructor, so
 * the stored values don't change after creation.
 */
public final class ConnectionFactoryConfigReply implements Reply, Serializable {

	private final String name;

	private final String description;

	private final String jndiName;

	private final String serverName;

	private final int serverPort;

	private final boolean secure;
	
	private final boolean anonymous;
	
	private final String username;

	private final String password;
	
	private final String clientID;

	private final int defaultDeliveryMode;
	
	private final int defaultPriority;
	
	private final long defaultTimeToLive;
	
	private final int idleTimeout;

	private final int minFreePoolSize;
	
	private final int maxFreePoolSize;
	
	/**
	 * No ordering among minFreePoolSize, maxFreePoolSize and maxPoolSize is checked here; the
	 * values are kept exactly as the info returns them.
	 */
	private final int maxPoolSize;
	/**
	 * Constructor
	 */
	public ConnectionFactoryConfigReply(ConnectionFactoryConfigureInfo info) {
		// The assert only runs when assertions are enabled (-ea); otherwise a null info fails on
		// the next line with a NullPointerException.
		assert (info != null);
		// Seventeen fields are read from the matching getters; the reference values are stored as
		// returned.
		name = info.getName();
		description = info.getDescription();
		jndiName = info.getJndiName();
		serverName = info.getServerName();
		serverPort = info.getServerPort();
		secure = info.isSecure();
		anonymous = info.isAnonymous();
		username = info.getUsername();
		password = info.getPassword();
		clientID = info.getClientID();
		defaultDeliveryMode = info.getDefaultDeliveryMode();
		defaultPriority = info.getDefaultPriority();
		defaultTimeToLive = info.getDefaultTimeToLive();
		idleTimeout = info.getIdleTimeout();
		minFreePoolSize = info.getMinFreePoolSize();
		maxFreePoolSize = info.getMaxFreePoolSize();
		maxPoolSize = info.getMaxPoolSize();
	}
	
	public boolean isAnonymous() {
		return anonymous;
	}

	/**
	 * Return the clientID of the connection factory configuration.
	 */
	public String getClientID() {
		return clientID;
	}

	/**
	 * Return the defaultDeliveryMode of connection factory configuration.
	 */
	public int getDefaultDeliveryMode() {
		return defaultDeliveryMode;
	}

	/**
	 * Return the defaultPriority of connection factory configuration.
	 */
	public int getDefaultPriority() {
		return defaultPriority;
	}

	/**
	 * Return the defaultTimeToLive of connection factory configuration.
	 */
	public long getDefaultTimeToLive() {
		return defaultTimeToLive;
	}
	
	/**
	 * Return the description of connection factory configuration.
	 */
	public String getDescription() {
		return description;
	}


	/**
	 * Return idle timeout.
	 */
	public int getIdleTimeout() {
		return idleTimeout;
	}

	/**
	 * Return the jndiName of connection factory configuration.
	 */
	public String getJndiName() {
		return jndiName;
	}
	
	public int getMaxFreePoolSize() {
		return maxFreePoolSize;
	}

	public int getMaxPoolSize() {
		return maxPoolSize;
	}
	
	public int getMinFreePoolSize() {
		return minFreePoolSize;
	}
	
	/**
	 * Return the name of connection factory configuration.
	 */
	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public boolean isSecure() {
		return secure;
	}
	
	
	public String getServerName() {
		return serverName;
	}

	public int getServerPort() {
		return serverPort;
	}
	
	
	/**
	 * Return the username of connection factory configuration.
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Return a connection factory configure info.
	 */
	public ConnectionFactoryConfigureInfo getConnectionFactoryConfigureInfo() {
		// The name goes into the info constructor and is not set again; each of the other sixteen
		// fields is passed to its own setter. For example, serverPort 7676 read in the constructor
		// comes back as setServerPort(7676).
		ConnectionFactoryConfigureInfo info = new ConnectionFactoryConfigureInfo(this.getName());
		info.setAnonymous(this.isAnonymous());
		info.setClientID(this.getClientID());
		info.setDefaultDeliveryMode(this.getDefaultDeliveryMode());
		info.setDefaultPriority(this.getDefaultPriority());
		info.setDefaultTimeToLive(this.getDefaultTimeToLive());
		info.setDescription(this.getDescription());
		info.setIdleTimeout(this.getIdleTimeout());
		info.setJndiName(this.getJndiName());
		info.setMaxFreePoolSize(this.getMaxFreePoolSize());
		info.setMaxPoolSize(this.getMaxPoolSize());
		info.setMinFreePoolSize(this.getMinFreePoolSize());
		info.setPassword(this.getPassword());
		info.setSecure(this.isSecure());
		info.setServerName(this.getServerName());
		info.setServerPort(this.getServerPort());
		info.setUsername(this.getUsername());
		// A new info object is built on every call, so changes made to it leave this reply's final
		// fields untouched.
		return info;
	}
}
