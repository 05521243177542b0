// Stand-in for the router's RoutingManagerMBean: the routing connectors of a router.
package com.fensalor.mq.routing;

import com.fensalor.mq.mbeans.MBeanUtils;

import java.util.Collection;

import javax.management.ObjectName;

public interface RoutingManagerMBean {
	ObjectName OBJECT_NAME = MBeanUtils.createObjectName("RoutingManager");

	ObjectName createRoutingConnector(RoutingConnectorConfig config) throws Exception;

	void removeRoutingConnector(String name) throws Exception;

	/**
	 * The routes in use: one RemoteRouteInfo a reachable router.
	 */
	Collection<RemoteRouteInfo> getRoutingTables();

	Collection<RemoteRouteInfo> getRemoteRouteInfos(boolean containBlockState);

	int getActiveConnectionCount();
}
