// Stand-in for the router's routing connector: a JMS connection to the remote router at
// remoteHost:remotePort, whose broker name is the remote router's name. While connected, the
// remote router is reachable: it has a Forward queue here, and admin requests for it are relayed.
// Moving other messages between routers is not rebuilt.
package com.fensalor.mq.routing;

import com.fensalor.jms.client.ConnectionFactoryImpl;
import com.fensalor.jms.client.admin.ExtendedConnectorConfigureInfo;
import com.fensalor.mq.queue.ForwardQueue;
import com.fensalor.mq.resource.QueueResourceMBean;
import com.fensalor.mq.resource.Resource;
import com.fensalor.mq.server.MQServer;

import javax.management.ObjectName;

import org.apache.activemq.ActiveMQConnection;

public class RoutingConnector extends Resource implements RoutingConnectorMBean {
	private ActiveMQConnection connection;
	private volatile String remoteRouterName;
	private volatile boolean connected;
	private ForwardQueue forwardQueue;

	public RoutingConnector(MQServer server, ObjectName objectName, RoutingConnectorConfig config) {
		super(server, objectName, config);
	}

	@Override
	public void start() throws Exception {
		super.start();
		connect();
	}

	@Override
	public void stop() throws Exception {
		super.stop();
		disconnect();
	}

	@Override
	protected void configured() throws Exception {
		disconnect();
		connect();
	}

	@Override
	public void remove() throws Exception {
		server.getRoutingManager().removeRoutingConnector(getName());
	}

	/**
	 * Whether the remote router is reached now; a running connector that lost it, or never had it,
	 * tries again.
	 */
	public synchronized boolean connect() {
		if (!running) {
			return false;
		}
		if (connection != null && !connection.isClosed() && !connection.isTransportFailed()) {
			return true;
		}
		disconnect();
		RoutingConnectorConfig c = (RoutingConnectorConfig) config;
		try {
			ConnectionFactoryImpl factory = new ConnectionFactoryImpl(c.getRemoteHost(), c.getRemotePort());
			factory.setAnonymous(true);
			factory.setLocalhost(c.getLocalHost());
			factory.setLocalPort(c.getLocalPort());
			factory.setSoLinger(c.getSoLinger());
			connection = (ActiveMQConnection) factory.createConnection();
			connection.start();
			remoteRouterName = connection.getBrokerName();
			connected = true;
			// kept only once added: a router another connector reaches already has its Forward queue
			ForwardQueue queue = new ForwardQueue(server, remoteRouterName, connection);
			server.getResourceManager().add(queue, QueueResourceMBean.class);
			forwardQueue = queue;
			return true;
		} catch (Exception e) {
			disconnect();
			return false;
		}
	}

	private synchronized void disconnect() {
		connected = false;
		if (forwardQueue != null) {
			try {
				server.getResourceManager().removeResource(forwardQueue);
			} catch (Exception e) {
				// gone with the connection
			}
			forwardQueue = null;
		}
		if (connection != null) {
			try {
				connection.close();
			} catch (Exception e) {
				// already broken
			}
			connection = null;
		}
	}

	/**
	 * The Forward queue to the remote router while it is reached, or null.
	 */
	public synchronized ForwardQueue getForwardQueue() {
		return connect() ? forwardQueue : null;
	}

	/**
	 * Whether the connection stands, without trying again; for the broker's own threads.
	 */
	public boolean isConnected() {
		return connected;
	}

	@Override
	public String getRemoteRouteName() {
		return remoteRouterName;
	}

	@Override
	public String getRemoteServerState() {
		return connect() ? ExtendedConnectorConfigureInfo.REMOTE_SERVER_STATE_RUNNING
				: ExtendedConnectorConfigureInfo.REMOTE_SERVER_STATE_UNREACHABLE;
	}

	public RemoteRouteInfo getRouteInfo() {
		RoutingConnectorConfig c = (RoutingConnectorConfig) config;
		return new RemoteRouteInfo(remoteRouterName, getName(), c.getRemoteHost(), c.getRemotePort(), getRemoteServerState());
	}
}
