package com.fensalor.jms.client.admin;

import com.fensalor.mq.config.resource.ConnectionFactoryConfig;

/**
 * 表示一个连接工厂的配置参数。
 * 
 */
public class ConnectionFactoryConfigureInfo{
	/**
	 * Every accessor reads or writes this object directly; nothing is cached in this class.
	 */
	private final ConnectionFactoryConfig config;

	/**
	 * 定义一个ConnectionFactoryConfigureInfo对象
	 * 
	 * @param name
	 */
	public ConnectionFactoryConfigureInfo(String name) {
		// The name is fixed here, and this class offers no setter for it.
		config = new ConnectionFactoryConfig(name);
	}
	
	/**
	 * The given config is wrapped, not copied, so changes made through either object are visible
	 * in both. A null config makes every accessor throw NullPointerException.
	 */
	public ConnectionFactoryConfigureInfo(ConnectionFactoryConfig config) {
		this.config = config;
	}

	/**
	 * 是否是匿名方式访问。若为true，则创建客户端连接时，指定的用户名和密码被忽略
	 * 
	 * @return
	 */
	public boolean isAnonymous() {
		return config.getAnonymous();
	}

	/**
	 * 决定客户端连接是否是匿名方式访问。
	 * 
	 * @param b
	 */
	public void setAnonymous(boolean b) {
		config.setAnonymous(b);
	}

	/**
	 * 返回客户端连接所用的默认的客户标识
	 * 
	 * @return
	 */
	public String getClientID() {
		return config.getClientID();
	}

	/**
	 * 
	 * 配置默认的客户端连接所用的默认的客户标识
	 * 
	 * @param string
	 */
	public void setClientID(String string) {
		config.setClientID(string);
	}

	/**
	 * 返回消息的默认送递方式： {@link javax.jms.DeliveryMode#PERSISTENT}, or
	 * {@link javax.jms.DeliveryMode#NON_PERSISTENT}.
	 * 
	 * @return
	 */
	public int getDefaultDeliveryMode() {
		return config.getDefaultDeliveryMode();
	}

	/**
	 * 配置消息的默认送递方式： {@link javax.jms.DeliveryMode#PERSISTENT}, or
	 * {@link javax.jms.DeliveryMode#NON_PERSISTENT}.
	 * 
	 * @param mode
	 */
	public void setDefaultDeliveryMode(int mode) {
		config.setDefaultDeliveryMode(mode);
	}

	/**
	 * 返回消息的默认优先级。
	 * 
	 * @return
	 */
	public int getDefaultPriority() {
		return config.getDefaultPriority();
	}

	/**
	 * 配置消息的默认优先级。
	 * 
	 * @param priority
	 */
	public void setDefaultPriority(int priority) {
		config.setDefaultPriority(priority);
	}

	/**
	 * 返回消息的默认生命时间。
	 * 
	 * @return
	 */
	public long getDefaultTimeToLive() {
		return config.getDefaultTimeToLive();
	}

	/**
	 * 配置消息的默认生命时间
	 * 
	 * @param time
	 *            不小于0的值，为消息的生命时间
	 */
	public void setDefaultTimeToLive(long time) {
		// No range check happens here; the value is passed to the config unchanged, including
		// negative values.
		config.setDefaultTimeToLive(time);
	}

	/**
	 * 返回描述该对象的字符串。
	 * 
	 * @return
	 */
	public String getDescription() {
		return config.getDescription();
	}

	/**
	 * 描述该对象
	 * 
	 * @param desp
	 */
	public void setDescription(String desp) {
		config.setDescription(desp);
	}

	/**
	 * 返回连接在空闲状态下的超时的限定值
	 * 
	 * @return
	 */
	public int getIdleTimeout() {
		return config.getIdleTimeout();
	}

	/**
	 * 定义连接在空闲状态下超过多少时间后关闭
	 * 
	 * @param timeOut
	 *            不小于0的值
	 */
	public void setIdleTimeout(int timeOut) {
		// Any value is forwarded unchanged. Whether a negative timeout is rejected is up to the
		// config.
		config.setIdleTimeout(timeOut);
	}

	/**
	 * 返回该连接工厂在目录服务中的JNDI名称
	 * 
	 * @return
	 */
	public String getJndiName() {
		return config.getJndiName();
	}

	/**
	 * 配置连接工厂在目录服务中的JNDI名称。
	 * 
	 * @param jndiName
	 */
	public void setJndiName(String jndiName) {
		config.setJndiName(jndiName);
	}

	/**
	 * 返回内部连接池中空闲连接的最大数目
	 * 
	 * @return
	 */
	public int getMaxFreePoolSize() {
		return config.getMaxFreePoolSize();
	}

	/**
	 * 配置内部连接池中空闲连接的最大数目
	 * 
	 * @param maxFreePoolSize
	 *            不小于0的值
	 */
	public void setMaxFreePoolSize(int maxFreePoolSize) {
		config.setMaxFreePoolSize(maxFreePoolSize);
	}

	/**
	 * 返回内部连接池中连接的最大数目
	 * 
	 * @return
	 */
	public int getMaxPoolSize() {
		return config.getMaxPoolSize();
	}

	/**
	 * 配置内部连接池中连接的最大数目
	 * 
	 * @param maxPoolSize
	 *            不小于0的值
	 */
	public void setMaxPoolSize(int maxPoolSize) {
		config.setMaxPoolSize(maxPoolSize);
	}

	/**
	 * 返回内部连接池中空闲连接的最小数目
	 * 
	 * @return
	 */
	public int getMinFreePoolSize() {
		return config.getMinFreePoolSize();
	}

	/**
	 * 配置内部链接池中空闲连接的最小数目
	 * 
	 * @param minFreePoolSize
	 *            不小于0的值
	 */
	public void setMinFreePoolSize(int minFreePoolSize) {
		config.setMinFreePoolSize(minFreePoolSize);
	}

	/**
	 * 返回该对象的名称
	 * 
	 * @return
	 */
	public String getName() {
		return config.getName();
	}

	/**
	 * 返回连接是否是安全连接(SSL连接)
	 * 
	 * @return
	 */
	public boolean isSecure() {
		return config.getSecure();
	}

	/**
	 * 配置连接是否是安全连接(SSL连接)。
	 * 
	 * @param b
	 */
	public void setSecure(boolean b) {
		config.setSecure(b);
	}

	/**
	 * 返回创建客户端连接时，服务端的认证密码
	 * 
	 * @return
	 */
	public String getPassword() {
		return config.getPassword();
	}

	/**
	 * 配置创建客户端连接时，服务端的认证密码。
	 * 
	 * @param password
	 */
	public void setPassword(String password) {
		config.setPassword(password);
	}

	/**
	 * 返回该连接默认创建服务端连接所指定的名称
	 * 
	 * @return
	 */
	public String getServerName() {
		return config.getServerName();
	}

	/**
	 * 配置连接默认创建服务端连接时所指定的名称
	 * 
	 * @param serverName
	 */
	public void setServerName(String serverName) {
		config.setServerName(serverName);
	}

	/**
	 * 返回连接默认创建服务端连接所指定的服务端端口。
	 * 
	 * @return
	 */
	public int getServerPort() {
		return config.getServerPort();
	}

	/**
	 * 配置连接默认创建服务端连接时的服务端端口。
	 * 
	 * @param port
	 *            不小于0的值
	 */
	public void setServerPort(int port) {
		config.setServerPort(port);
	}

	/**
	 * 返回创建客户端连接时，服务端的认证用户名。
	 * 
	 * @return
	 */
	public String getUsername() {
		// The property is Username here but UserName on the config, so the two casings must be
		// kept in step when renaming.
		return config.getUserName();
	}

	/**
	 * 配置创建客户端连接时，服务端的认证用户名。
	 * 
	 * @param userName
	 */
	public void setUsername(String userName) {
		config.setUserName(userName);
	}
	
	/**
	 * Returns the wrapped config itself, so changes made through it show up in this object's
	 * getters.
	 */
	public ConnectionFactoryConfig getConfig() {
		return config;
	}
}
