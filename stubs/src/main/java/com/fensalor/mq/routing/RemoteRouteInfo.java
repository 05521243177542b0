// Stand-in for the router's RemoteRouteInfo: a router reached through a routing connector.
package com.fensalor.mq.routing;

import java.io.Serializable;

public class RemoteRouteInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String remoteRouterName;
	private final String connectorName;
	private final String remoteHost;
	private final int remotePort;
	private final String state;

	public RemoteRouteInfo(String remoteRouterName, String connectorName, String remoteHost, int remotePort, String state) {
		this.remoteRouterName = remoteRouterName;
		this.connectorName = connectorName;
		this.remoteHost = remoteHost;
		this.remotePort = remotePort;
		this.state = state;
	}

	public String getRemoteRouterName() {
		return remoteRouterName;
	}

	public String getConnectorName() {
		return connectorName;
	}

	public String getRemoteHost() {
		return remoteHost;
	}

	public int getRemotePort() {
		return remotePort;
	}

	public String getState() {
		return state;
	}
}
