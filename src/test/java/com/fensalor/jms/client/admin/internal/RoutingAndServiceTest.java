/*
 * Tests connectors, routes, the service settings and transport queues with two routers, each on
 * its own free ports: the loginer and manager talk only to r1, and r2 serves as the far end of
 * connectors. Every test that creates connectors removes them in a finally block, because the
 * exact route lists and the route connection count asserted elsewhere only hold when no connector
 * from another test is left on r1. refused from QueueManagerImplTest asserts a JmsAdminException.
 */
package com.fensalor.jms.client.admin.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensalor.jms.client.admin.ComponentState;
import com.fensalor.jms.client.admin.ConnectorConfigureInfo;
import com.fensalor.jms.client.admin.ExtendedConnectorConfigureInfo;
import com.fensalor.jms.client.admin.IConnectorManager;
import com.fensalor.jms.client.admin.IMqManager;
import com.fensalor.jms.client.admin.IMqServiceManager;
import com.fensalor.jms.client.admin.IQueueManager;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MqAdminObjectFactory;
import com.fensalor.jms.client.admin.MqServiceConfigureInfo;
import com.fensalor.jms.client.admin.TestRouters;
import com.fensalor.jms.client.admin.loginer.IMqLoginer;
import com.fensalor.mq.routing.RemoteRouteInfo;
import com.fensalor.mq.server.MQServer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.Connection;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RoutingAndServiceTest {
	private static MQServer r1;
	private static MQServer r2;
	private static IMqLoginer loginer;
	private static IMqManager manager;

	@BeforeClass
	public static void login() throws Exception {
		r1 = TestRouters.start("r1");
		r2 = TestRouters.start("r2");
		loginer = TestRouters.login(r1);
		manager = new MqAdminObjectFactory(loginer).createMqManager();
	}

	@AfterClass
	public static void stop() throws Exception {
		loginer.logout();
		r1.stop();
		r2.stop();
	}

	/**
	 * Turns each route into "connector->router:state", such as "c2->r2:Running"; an unknown remote
	 * router name shows as "null" through string concatenation, as in "blocked->null:Unreachable".
	 */
	private static List<String> routers(Collection<RemoteRouteInfo> infos) {
		List<String> names = new ArrayList<String>();
		for (RemoteRouteInfo info : infos) {
			names.add(info.getConnectorName() + "->" + info.getRemoteRouterName() + ":" + info.getState());
		}
		return names;
	}

	@Test
	public void createsListsAndRemovesConnectors() throws Exception {
		// to-r2 points at r2, while nowhere points at a port found free just before, where no
		// router listens.
		manager.createConnector(new ConnectorConfigureInfo("to-r2", TestRouters.HOST, r2.getServerPort()));
		manager.createConnector("nowhere", TestRouters.HOST, TestRouters.freePort());
		try {
			assertTrue(manager.isConnectorExistent("to-r2"));
			assertTrue(manager.getAllConnectorState().contains(new ComponentState(ComponentState.TYPE_ROUTING_CONNECTOR, "to-r2", "Running")));
			// Collected by name because the order of getAllConnectors is not asserted.
			Map<String, ExtendedConnectorConfigureInfo> connectors = new HashMap<String, ExtendedConnectorConfigureInfo>();
			for (ExtendedConnectorConfigureInfo info : manager.getAllConnectors(1000)) {
				connectors.put(info.getName(), info);
			}
			assertEquals("r2", connectors.get("to-r2").getRemoteRouterName());
			assertEquals(ExtendedConnectorConfigureInfo.REMOTE_SERVER_STATE_RUNNING, connectors.get("to-r2").getRemoteServerState());
			// nowhere is Running locally although its remote is Unreachable: the local connector
			// state and the remote server state are reported apart.
			assertEquals(ExtendedConnectorConfigureInfo.REMOTE_SERVER_STATE_UNREACHABLE, connectors.get("nowhere").getRemoteServerState());
			assertEquals("Running", connectors.get("nowhere").getLocalConnectorState());

			// A duplicate name, an empty name and a null name in the existence check are all
			// refused.
			QueueManagerImplTest.refused(() -> manager.createConnector("to-r2", TestRouters.HOST, r2.getServerPort()));
			QueueManagerImplTest.refused(() -> manager.createConnector("", TestRouters.HOST, r2.getServerPort()));
			QueueManagerImplTest.refused(() -> manager.isConnectorExistent(null));
		} finally {
			// Both connectors are removed even when an assertion fails, so later tests start with
			// none; only the removal of to-r2 is asserted.
			assertTrue(manager.removeConnector("to-r2"));
			manager.removeConnector("nowhere");
		}
		assertFalse(manager.isConnectorExistent("to-r2"));
	}

	@Test
	public void configuresAndControlsAConnector() throws Exception {
		manager.createConnector("c2", TestRouters.HOST, r2.getServerPort());
		try {
			IConnectorManager connector = manager.createConnectorManager("c2");
			ConnectorConfigureInfo info = connector.getConfigure();
			// The retry interval round-trips through setConfigure and getConfigure, and renaming
			// is refused with the same message as for queues.
			info.setRetryInterval(777);
			connector.setConfigure(info);
			assertEquals(777, connector.getConfigure().getRetryInterval());
			try {
				connector.setConfigure(new ConnectorConfigureInfo("other", TestRouters.HOST, 1));
				fail("the name stays");
			} catch (JmsAdminException refused) {
				assertEquals("Could not modify the name.", refused.getMessage());
			}
			// The destination is the router reached over the connector, r2; the source is the
			// router logged in to, r1.
			assertEquals("r2", connector.getDestinationRouterName());
			assertEquals("r1", connector.getSourceRouterName());

			// While stopped, c2 is not listed as a Running route; after start and restart it is
			// again.
			connector.stop();
			assertEquals(ComponentState.STATE_STOPPED, connector.getRunningState());
			assertFalse(routers(manager.getRemoteRouteInfos(false)).contains("c2->r2:Running"));
			connector.start();
			assertEquals(ComponentState.STATE_RUNNING, connector.getRunningState());
			connector.restart();
			assertTrue(routers(manager.getRemoteRouteInfos(false)).contains("c2->r2:Running"));
		} finally {
			manager.removeConnector("c2");
		}
	}

	@Test
	public void tellsTheRoutesWithAndWithoutTheBlockedOnes() throws Exception {
		manager.createConnector("route", TestRouters.HOST, r2.getServerPort());
		manager.createConnector("blocked", TestRouters.HOST, TestRouters.freePort());
		try {
			// route reaches r2 and blocked points at a free port; getRoutingTable and
			// getRemoteRouteInfos(false) list only the reachable route, while true also gives the
			// blocked one, Unreachable and with no router name.
			assertEquals(List.of("route->r2:Running"), routers(manager.getRoutingTable()));
			assertEquals(List.of("route->r2:Running"), routers(manager.getRemoteRouteInfos(false)));
			assertEquals(List.of("route->r2:Running", "blocked->null:Unreachable"), routers(manager.getRemoteRouteInfos(true)));
		} finally {
			manager.removeConnector("route");
			manager.removeConnector("blocked");
		}
	}

	@Test
	public void readsAndWritesTheServiceSettings() throws Exception {
		IMqServiceManager service = manager.getMqServiceManager();
		MqServiceConfigureInfo info = service.getServiceConfigure();
		assertEquals("r1", info.getRouterName());
		// Every changed value reads back, and the remote routers also come back from
		// getNetworkRemoteServerNames on the manager.
		info.setRemoteRouters(new String[] { "r2", "r3" });
		info.setDynamicPriorityWeight(90);
		info.setTransactedDelivery(true);
		info.setRoutingRedeliveryInterval(30);
		service.setServiceConfigure(info);
		MqServiceConfigureInfo read = service.getServiceConfigure();
		assertArrayEquals(new String[] { "r2", "r3" }, read.getRemoteRouters());
		assertEquals(90, read.getDynamicPriorityWeight());
		assertTrue(read.getTransactedDelivery());
		assertEquals(30, read.getRoutingRedeliveryInterval());
		assertArrayEquals(new String[] { "r2", "r3" }, manager.getNetworkRemoteServerNames());

		// Changing the router name is refused with a fixed message.
		info.setRouterName("r9");
		try {
			service.setServiceConfigure(info);
			fail("the router name stays");
		} catch (JmsAdminException refused) {
			assertEquals("Could not modify the router name.", refused.getMessage());
		}
		// Two invalid values at once give one exception whose message holds both reasons, so the
		// checks report every problem together.
		info.setPassphrase(null);
		info.setRoutingRedeliveryInterval(0);
		try {
			service.setServiceConfigure(info);
			fail("invalid settings are refused");
		} catch (JmsAdminException refused) {
			assertTrue(refused.getMessage().contains("Passphrase can not be null"));
			assertTrue(refused.getMessage().contains("RoutingRedeliveryInterval can not be a negative or zero"));
		}
	}

	@Test
	public void countsClientAndRouteConnections() throws Exception {
		IMqServiceManager service = manager.getMqServiceManager();
		// Measured against the count before, so connections already open on r1 do not matter; one
		// client connection adds exactly one.
		int before = service.getActiveConnectionCount();
		Connection connection = loginer.createConnection(0, "jms/ConnectionFactory");
		connection.start();
		assertEquals(before + 1, service.getActiveConnectionCount());
		connection.close();

		// No route connection exists while no connector is up, and one connector to r2 makes it 1;
		// this holds only because other tests remove theirs.
		assertEquals(0, service.getRouteConnectionCount());
		manager.createConnector("counted", TestRouters.HOST, r2.getServerPort());
		try {
			assertEquals(1, service.getRouteConnectionCount());
		} finally {
			manager.removeConnector("counted");
		}
	}

	@Test
	public void managesTheTransportQueueToAReachedRouter() throws Exception {
		manager.createConnector("transport", TestRouters.HOST, r2.getServerPort());
		try {
			// The transport queue is named after the remote router and exists only while a
			// connector reaches it; putMessage throws UnsupportedOperationException rather than
			// JmsAdminException, so refused cannot check it.
			IQueueManager transport = manager.createTransportQueueManager("r2");
			assertEquals("r2", transport.getConfigure().getName());
			assertEquals(0, transport.getMessageCount());
			assertEquals(ComponentState.STATE_RUNNING, transport.getRunningState());
			try {
				transport.putMessage("x");
				fail("a transport queue takes no messages from here");
			} catch (UnsupportedOperationException expected) {
				// as the code says
			}
		} finally {
			manager.removeConnector("transport");
		}
		// Once the connector is removed, asking for the transport queue to r2 is refused.
		try {
			manager.createTransportQueueManager("r2");
			fail("no transport queue without a connector");
		} catch (JmsAdminException refused) {
			// refused
		}
	}
}
