// Stand-in for the router's ConnectionFactoryConfig: a connection factory resource, bound in JNDI
// under its JNDI name. No server name or port means this router's.
package com.fensalor.mq.config.resource;

import com.fensalor.mq.config.base.BaseConfig;

/**
 * Values are only stored and no field has a range check. The inherited BaseConfig validate reports
 * just a null or empty name. Delivery mode and priority start at the JMS defaults, PERSISTENT and
 * 4, and every other number left unset stays 0.
 */
public class ConnectionFactoryConfig extends BaseConfig {
	private static final long serialVersionUID = 1L;

	private boolean anonymous;
	private String clientID;
	private int defaultDeliveryMode = javax.jms.DeliveryMode.PERSISTENT;
	private int defaultPriority = javax.jms.Message.DEFAULT_PRIORITY;
	private long defaultTimeToLive;
	private String description;
	private int idleTimeout;
	private String jndiName;
	private int maxFreePoolSize;
	private int maxPoolSize;
	private int minFreePoolSize;
	private boolean secure;
	private String password;
	private String serverName;
	private int serverPort;
	private String userName;

	public ConnectionFactoryConfig(String name) {
		super(name);
	}

	public boolean getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public int getDefaultDeliveryMode() {
		return defaultDeliveryMode;
	}

	public void setDefaultDeliveryMode(int defaultDeliveryMode) {
		this.defaultDeliveryMode = defaultDeliveryMode;
	}

	public int getDefaultPriority() {
		return defaultPriority;
	}

	public void setDefaultPriority(int defaultPriority) {
		this.defaultPriority = defaultPriority;
	}

	public long getDefaultTimeToLive() {
		return defaultTimeToLive;
	}

	public void setDefaultTimeToLive(long defaultTimeToLive) {
		this.defaultTimeToLive = defaultTimeToLive;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getIdleTimeout() {
		return idleTimeout;
	}

	public void setIdleTimeout(int idleTimeout) {
		this.idleTimeout = idleTimeout;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public int getMaxFreePoolSize() {
		return maxFreePoolSize;
	}

	public void setMaxFreePoolSize(int maxFreePoolSize) {
		this.maxFreePoolSize = maxFreePoolSize;
	}

	public int getMaxPoolSize() {
		return maxPoolSize;
	}

	public void setMaxPoolSize(int maxPoolSize) {
		this.maxPoolSize = maxPoolSize;
	}

	public int getMinFreePoolSize() {
		return minFreePoolSize;
	}

	public void setMinFreePoolSize(int minFreePoolSize) {
		this.minFreePoolSize = minFreePoolSize;
	}

	public boolean getSecure() {
		return secure;
	}

	public void setSecure(boolean secure) {
		this.secure = secure;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
