// Stand-in for the router's RoutingManager: its routing connectors and the routers they reach.
package com.fensalor.mq.routing;

import com.fensalor.mq.mbeans.MBeanUtils;
import com.fensalor.mq.mbeans.MQType;
import com.fensalor.mq.queue.MessageQueue;
import com.fensalor.mq.server.MQServer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.ObjectName;

public class RoutingManager implements RoutingManagerMBean {
	private final MQServer server;
	private final Map<String, RoutingConnector> connectors = new LinkedHashMap<String, RoutingConnector>();

	public RoutingManager(MQServer server) {
		this.server = server;
	}

	@Override
	public ObjectName createRoutingConnector(RoutingConnectorConfig config) throws Exception {
		config.validate();
		RoutingConnector connector;
		synchronized (this) {
			if (connectors.containsKey(config.getName())) {
				throw new IllegalArgumentException("The routing connector " + config.getName() + " exists.");
			}
			connector = new RoutingConnector(server, MBeanUtils.createObjectName(MQType.RoutingConnector, config.getName()), config);
			connector.register(RoutingConnectorMBean.class);
			connectors.put(config.getName(), connector);
		}
		connector.start();
		return connector.getObjectName();
	}

	@Override
	public void removeRoutingConnector(String name) throws Exception {
		RoutingConnector connector;
		synchronized (this) {
			connector = connectors.remove(name);
		}
		if (connector == null) {
			throw new IllegalArgumentException("No routing connector " + name);
		}
		connector.unregister();
		connector.stop();
	}

	private synchronized List<RoutingConnector> connectors() {
		return new ArrayList<RoutingConnector>(connectors.values());
	}

	@Override
	public Collection<RemoteRouteInfo> getRoutingTables() {
		return getRemoteRouteInfos(false);
	}

	/**
	 * With containBlockState false, the routers not reached now are left out.
	 */
	@Override
	public Collection<RemoteRouteInfo> getRemoteRouteInfos(boolean containBlockState) {
		List<RemoteRouteInfo> infos = new ArrayList<RemoteRouteInfo>();
		for (RoutingConnector connector : connectors()) {
			if (containBlockState || connector.connect()) {
				infos.add(connector.getRouteInfo());
			}
		}
		return infos;
	}

	@Override
	public int getActiveConnectionCount() {
		return getCurrentReachableMqRouterNames().length;
	}

	public String[] getCurrentReachableMqRouterNames() {
		List<String> names = new ArrayList<String>();
		for (RoutingConnector connector : connectors()) {
			if (connector.connect()) {
				names.add(connector.getRemoteRouteName());
			}
		}
		return names.toArray(new String[names.size()]);
	}

	/**
	 * Whether a connector stands to that router now.
	 */
	public boolean isReachable(String routerName) {
		for (RoutingConnector connector : connectors()) {
			if (connector.isConnected() && routerName.equals(connector.getRemoteRouteName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The Forward queue to that router, or null when no running connector reaches it.
	 */
	public MessageQueue getForwardQueue(String routerName) {
		for (RoutingConnector connector : connectors()) {
			MessageQueue queue = routerName.equals(connector.getRemoteRouteName()) ? connector.getForwardQueue() : null;
			if (queue != null) {
				return queue;
			}
		}
		return null;
	}

	public void closeAll() throws Exception {
		for (RoutingConnector connector : connectors()) {
			connector.stop();
		}
	}
}
