package com.fensalor.jms.client.admin.protocol.reply;

import com.fensalor.jms.client.admin.ConnectorConfigureInfo;
import com.fensalor.jms.client.transport.Reply;

import java.io.Serializable;

/**
 * Serializable copy of a ConnectorConfigureInfo. getConnectorConfigureInfo turns it back into an
 * info.
 */
public final class RoutingConnectorConfigReply implements Reply, Serializable {

	private static final long serialVersionUID = -2289620223128046425L;

	/**
	 * Routing connector name.
	 */
	private final String name;

	/**
	 * The remote host address.
	 */
	private final String remoteHost;

	/**
	 * The remote port for routing connection.
	 */
	private final int remotePort;

	/**
	 * The passphrase for authorization
	 */
	private final String passphrase;

	/**
	 * The retry interval while the connection failed.
	 */
	private final long retryInterval;

	/**
	 * The ping timeout
	 */
	private final int pingTimeOut;

	/**
	 * The time out for routing
	 */
	private final int routingTimeOut;

	/**
	 * enableSSL, trustStore and trustStorePassword have no getters. They are kept only so
	 * getConnectorConfigureInfo can copy them back.
	 */
	private final boolean enableSSL;

	private final String trustStore;

	private final String trustStorePassword;

	/**
	 * Constructor
	 * 
	 * @param info
	 *            The routing connector configure info.
	 */
	public RoutingConnectorConfigReply(ConnectorConfigureInfo info) {
		// Checked only when assertions are enabled. Otherwise a null info fails with
		// NullPointerException on the next line.
		assert (info != null);
		name = info.getName();
		remoteHost = info.getRemoteHost();
		remotePort = info.getRemotePort();
		passphrase = info.getPassphrase();
		retryInterval = info.getRetryInterval();
		pingTimeOut = info.getPingTimeOut();
		routingTimeOut = info.getRoutingTimeOut();
		enableSSL = info.isEnableSSL();
		trustStore = info.getTrustStore();
		trustStorePassword = info.getTrustStorePassword();
	}

	/**
	 * Return the name of routing connector configuration.
	 * 
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Return the passphrase for authorization.
	 * 
	 * @return passphrase
	 */
	public String getPassphrase() {
		return passphrase;
	}

	/**
	 * Return the remote host address.
	 */
	public String getRemoteHost() {
		return remoteHost;
	}

	/**
	 * Return the remote port value for routing connection.
	 */
	public int getRemotePort() {
		return remotePort;
	}

	/**
	 * Return the value of retry interval.
	 */
	public long getRetryInterval() {
		return retryInterval;
	}

	/**
	 * Return the time out value for ping connection.
	 */
	public int getPingTimeOut() {
		return pingTimeOut;
	}

	/**
	 * Return the time out value for request to routing connection.
	 */
	public int getRoutingTimeOut() {
		return routingTimeOut;
	}

	/**
	 * Return a ConnectorConfigureInfo by this reply.
	 */
	public ConnectorConfigureInfo getConnectorConfigureInfo() {
		// Name, host and port are passed to the constructor and the rest through setters. Fields
		// without getters are read directly, so every field must be listed here, or it is lost
		// when converting back.
		ConnectorConfigureInfo info = new ConnectorConfigureInfo(this.getName(),
				this.getRemoteHost(), this.getRemotePort());
		info.setPassphrase(this.getPassphrase());
		info.setRetryInterval(this.getRetryInterval());
		info.setPingTimeOut(this.pingTimeOut);
		info.setRoutingTimeOut(this.routingTimeOut);
		info.setEnableSSL(this.enableSSL);
		info.setTrustStore(this.trustStore);
		info.setTrustStorePassword(this.trustStorePassword);
		return info;
	}
}
