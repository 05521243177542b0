// Stand-in for the router's RoutingConnectorConfig: a connector to the router at remoteHost:remotePort.
package com.fensalor.mq.routing;

import com.fensalor.mq.config.base.BaseConfig;
import com.fensalor.mq.util.StringUtils;

public class RoutingConnectorConfig extends BaseConfig {
	private static final long serialVersionUID = 1L;

	private String passphrase = "";
	private String remoteHost;
	private int remotePort;
	private long retryInterval = 5000;
	private int pingTimeOut = 3000;
	private int routingTimeOut = 30000;
	private boolean enableSSL;
	private String trustStore;
	private String trustStorePassword;
	private String localHost;
	private int localPort;
	private int soLinger = -1;
	private boolean reuseAddress;

	public RoutingConnectorConfig(String name, String remoteHost, int remotePort) {
		super(name);
		this.remoteHost = remoteHost;
		this.remotePort = remotePort;
	}

	@Override
	protected void validate(StringBuilder errors) {
		if (StringUtils.isEmpty(remoteHost)) {
			errors.append("RemoteHost can not be null or empty string\r\n");
		}
		if (remotePort <= 0 || remotePort > 65535) {
			errors.append("RemotePort must be between 1 and 65535\r\n");
		}
	}

	public String getPassphrase() {
		return passphrase;
	}

	public void setPassphrase(String passphrase) {
		this.passphrase = passphrase;
	}

	public String getRemoteHost() {
		return remoteHost;
	}

	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}

	public int getRemotePort() {
		return remotePort;
	}

	public void setRemotePort(int remotePort) {
		this.remotePort = remotePort;
	}

	public long getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(long retryInterval) {
		this.retryInterval = retryInterval;
	}

	public int getPingTimeOut() {
		return pingTimeOut;
	}

	public void setPingTimeOut(int pingTimeOut) {
		this.pingTimeOut = pingTimeOut;
	}

	public int getRoutingTimeOut() {
		return routingTimeOut;
	}

	public void setRoutingTimeOut(int routingTimeOut) {
		this.routingTimeOut = routingTimeOut;
	}

	public boolean isEnableSSL() {
		return enableSSL;
	}

	public void setEnableSSL(boolean enableSSL) {
		this.enableSSL = enableSSL;
	}

	public String getTrustStore() {
		return trustStore;
	}

	public void setTrustStore(String trustStore) {
		this.trustStore = trustStore;
	}

	public String getTrustStorePassword() {
		return trustStorePassword;
	}

	public void setTrustStorePassword(String trustStorePassword) {
		this.trustStorePassword = trustStorePassword;
	}

	public String getLocalHost() {
		return localHost;
	}

	public void setLocalHost(String localHost) {
		this.localHost = localHost;
	}

	public int getLocalPort() {
		return localPort;
	}

	public void setLocalPort(int localPort) {
		this.localPort = localPort;
	}

	public int getSoLinger() {
		return soLinger;
	}

	public void setSoLinger(int soLinger) {
		this.soLinger = soLinger;
	}

	public boolean isReuseAddress() {
		return reuseAddress;
	}

	public void setReuseAddress(boolean reuseAddress) {
		this.reuseAddress = reuseAddress;
	}
}
