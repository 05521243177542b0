// Stand-in for the router's JMSServerChannelManager: the client connections of a router.
package com.fensalor.jms.channel;

import com.fensalor.mq.server.MQServer;

public class JMSServerChannelManager implements JMSServerChannelManagerMBean {
	private final MQServer server;

	public JMSServerChannelManager(MQServer server) {
		this.server = server;
	}

	/**
	 * The channel manager of the router running in this VM, or null.
	 */
	public static JMSServerChannelManager getInstance() {
		MQServer server = MQServer.getInstance();
		return server == null ? null : server.getChannelManager();
	}

	/**
	 * The connections on the router's transport; its own in-VM connection is not one.
	 */
	@Override
	public int getActiveConnectionCount() {
		return server.getBroker().getTransportConnectors().get(0).getConnections().size();
	}
}
