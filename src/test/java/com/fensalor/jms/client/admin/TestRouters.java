package com.fensalor.jms.client.admin;

import com.fensalor.jms.client.admin.loginer.jndi.JndiLoginerImpl;
import com.fensalor.mq.server.MQServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Starts stand-in routers on loopback ports picked free at run time (p and p + 1 free).
 */
public final class TestRouters {
	public static final String HOST = "127.0.0.1";
	public static final String USER = "admin";
	public static final String PASSWORD = "admin";

	private TestRouters() {
	}

	public static MQServer start(String routerName) throws Exception {
		MQServer server = new MQServer(routerName, HOST, freePort(), USER, PASSWORD);
		server.start();
		return server;
	}

	/**
	 * A JNDI loginer logged in to the router.
	 */
	public static JndiLoginerImpl login(MQServer server) throws Exception {
		JndiLoginerImpl loginer = new JndiLoginerImpl(HOST, server.getServerPort(), USER, PASSWORD);
		loginer.login();
		return loginer;
	}

	public static int freePort() throws IOException {
		while (true) {
			int port;
			try (ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName(HOST))) {
				port = socket.getLocalPort();
			}
			try (ServerSocket next = new ServerSocket(port + 1, 50, InetAddress.getByName(HOST))) {
				return port;
			} catch (IOException taken) {
				// try another pair
			}
		}
	}
}
