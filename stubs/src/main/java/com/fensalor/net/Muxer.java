// Stand-in for the router's Muxer: the address and port of the router running in this VM
// (null and 0 when none runs).
package com.fensalor.net;

import com.fensalor.mq.server.MQServer;

public final class Muxer {
	private final String address;
	private final int port;

	private Muxer(String address, int port) {
		this.address = address;
		this.port = port;
	}

	public static Muxer getMuxer() {
		MQServer server = MQServer.getInstance();
		return server == null ? new Muxer(null, 0) : new Muxer(server.getServerIP(), server.getServerPort());
	}

	public String getAddress() {
		return address;
	}

	public int getPort() {
		return port;
	}
}
