/*
 * Serializable facade over a RoutingConnectorConfig describing one routing connector: its remote
 * and local endpoints, passphrase, retry, ping and routing timeouts, SSL trust store and socket
 * options. Every accessor forwards straight to the wrapped config, so this class holds no settings
 * of its own, and any validation or defaults come from that config.
 */
package com.fensalor.jms.client.admin;

import com.fensalor.mq.routing.RoutingConnectorConfig;

import java.io.Serializable;

/**
 * 表示一个路由连接器的连接参数。
 * 
 */
public class ConnectorConfigureInfo implements Serializable{

	private static final long serialVersionUID = 4842816581892040381L;

	/**
	 * The single backing object; it is final, so a wrapper never switches configs, though the
	 * setters change the config's contents.
	 */
	private final RoutingConnectorConfig config;
	
	/**
	 * 定义一个ConnectorConfigureInfo对象
	 * 
	 * @param name
	 *            连接器名称
	 * @param inRemoteHost
	 *            远程主机地址
	 * @param inRemotePort
	 *            远程主机端口
	 */
	public ConnectorConfigureInfo(String name, String inRemoteHost, int inRemotePort) {
		// Builds a fresh config from the name and remote endpoint; all other settings start with
		// whatever values RoutingConnectorConfig gives them.
		config = new RoutingConnectorConfig(name, inRemoteHost, inRemotePort);
	}
	
	public ConnectorConfigureInfo(RoutingConnectorConfig config) {
		// Keeps a reference to the caller's config rather than a copy, so setters here change that
		// same object; a null config is accepted and only fails with NullPointerException at the
		// first accessor call.
		this.config = config;
	}

	/**
	 * 返回Connector连接服务端采用的连接秘钥
	 * 
	 * @return
	 */
	public String getPassphrase() {
		return config.getPassphrase();
	}

	/**
	 * 配置Connector连接服务端采用的连接秘钥
	 * 
	 * @param key 秘钥
	 */
	public void setPassphrase(String key) {
		// Stored as given; nothing in this class checks or transforms the passphrase.
		config.setPassphrase(key);
	}

	/**
	 * 返回远程主机名
	 * 
	 * @return
	 */
	public String getRemoteHost() {
		return config.getRemoteHost();
	}

	/**
	 * 配置远程主机地址。你可以指定主机名，也可直接指定为IP地址
	 * 
	 * @param inRemoteHost
	 *            服务方的主机名或IP
	 */
	public void setRemoteHost(String inRemoteHost) {
		config.setRemoteHost(inRemoteHost);
	}

	/**
	 * 返回远程主机端口
	 * 
	 * @return
	 */
	public int getRemotePort() {
		return config.getRemotePort();
	}

	/**
	 * 配置远程主机的端口
	 * 
	 * @param port
	 *            端口值
	 */
	public void setRemotePort(int port) {
		config.setRemotePort(port);
	}

	/**
	 * 返回重试连接时间间隔。
	 * 
	 * @return
	 */
	public long getRetryInterval() {
		return config.getRetryInterval();
	}

	/**
	 * 配置重试连接时间间隔。
	 * 
	 * @param retryInterval 重试连接时间间隔
	 */
	public void setRetryInterval(long retryInterval) {
		config.setRetryInterval(retryInterval);
	}

	/**
	 * 返回该连接的配置名称
	 */
	public String getName() {
		// This class offers no setter for the name, so it is the one given at construction or held
		// by the passed config.
		return config.getName();
	}
	
	/**
	 * 获取ping超时时间
	 */
	public int getPingTimeOut() {
		return config.getPingTimeOut();
	}

	/**
	 * 设置ping的超时时间
	 */
	public void setPingTimeOut(int outTime) {
		config.setPingTimeOut(outTime);
	}
	
	/**
	 * 获取路由交互超时时间
	 */
	public int getRoutingTimeOut() {
		return config.getRoutingTimeOut();
	}

	/**
	 * 
	 * 设置路由交互超时时间
	 */
	public void setRoutingTimeOut(int timeOut) {
		config.setRoutingTimeOut(timeOut);
	}
	
	/**
	 * 是否启用SSL安全网络
	 */
	public boolean isEnableSSL() {
		return config.isEnableSSL();
	}
	
	/**
	 * 是否启用SSL安全网络
	 */
	public void setEnableSSL(boolean enableSSL) {
		config.setEnableSSL(enableSSL);
	}
	
	/**
	 * 获取证书存储文件
	 */
	public String getTrustStore() {
		return config.getTrustStore();
	}
	
	/**
	 * 设置证书存储文件
	 */
	public void setTrustStore(String trustStore) {
		config.setTrustStore(trustStore);
	}
	
	/**
	 * 获取证书存储文件密码
	 */
	public String getTrustStorePassword() {
		return config.getTrustStorePassword();
	}

	/**
	 * 设置证书存储文件密码
	 */
	public void setTrustStorePassword(String trustStorePassword) {
		config.setTrustStorePassword(trustStorePassword);
	}
	
	/**
	 * 获取本地主机地址
	 */
	public String getLocalHost() {
		return config.getLocalHost();
	}
	
	/**
	 * 设置本地主机地址
	 */
	public void setLocalHost(String localHost) {
		config.setLocalHost(localHost);
	}

	/**
	 * 获取本地主机地址Port值
	 */
	public int getLocalPort() {
		return config.getLocalPort();
	}
	
	/**
	 * 设置本地主机地址Port值
	 */
	public void setLocalPort(int localPort) {
		config.setLocalPort(localPort);
	}
	
	/**
	 * 获取SO_LINGER的选项值，即连接关闭经过多长时间.
	 */
	public int getSoLinger() {
		return config.getSoLinger();
	}

	/**
	 * 设置SO_LINGER的选项值，即连接关闭经过多长时间
	 */
	public void setSoLinger(int soLinger) {
		// The value is only recorded in the config; this class does not apply it to any socket.
		config.setSoLinger(soLinger);
	}
	
	/**
	 * 是否开启SO_REUSEADDR
	 */
	public boolean isReuseAddress() {
		return config.isReuseAddress();
	}
	
	/**
	 * 设置SO_REUSEADDR
	 */
	public void setReuseAddress(boolean reuseAddress) {
		config.setReuseAddress(reuseAddress);
	}
	
	public RoutingConnectorConfig getConfig() {
		// Returns the live wrapped object, so changes made through it and through this wrapper's
		// setters are visible to each other.
		return config;
	}
}
