/*
 * Sends admin requests through QueueBaseProtocolRequestor and checks their decoded replies, and
 * checks Ping. Before any test, routers r1 and r2 start, r1 gets connector "to-r2", and one
 * logged-in, started system queue connection to r1 is opened and shared by every test. A router
 * name of null or "r1" targets r1 directly, while "r2" is relayed over the connector. Replies are
 * decoded with ProtocolHelper by the type each request returns. Each test creates and removes its
 * own destinations under distinct names, so the tests do not depend on one another.
 */
package com.fensalor.jms.client.transport.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensalor.jms.client.admin.ComponentState;
import com.fensalor.jms.client.admin.IMqManager;
import com.fensalor.jms.client.admin.IQueueManager;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MessageIdentifier;
import com.fensalor.jms.client.admin.MqAdminObjectFactory;
import com.fensalor.jms.client.admin.MqServiceConfigureInfo;
import com.fensalor.jms.client.admin.Ping;
import com.fensalor.jms.client.admin.QueueConfigureInfo;
import com.fensalor.jms.client.admin.TestRouters;
import com.fensalor.jms.client.admin.TopicConfigureInfo;
import com.fensalor.jms.client.admin.loginer.IMqLoginer;
import com.fensalor.jms.client.admin.properties.MessageCommonProperties;
import com.fensalor.jms.client.admin.protocol.reply.MqServiceConfigReply;
import com.fensalor.jms.client.admin.protocol.reply.QueueConfigReply;
import com.fensalor.jms.client.admin.protocol.request.CheckConnectionFactoryExistent;
import com.fensalor.jms.client.admin.protocol.request.CheckQueueExistent;
import com.fensalor.jms.client.admin.protocol.request.CreateQueue;
import com.fensalor.jms.client.admin.protocol.request.CreateTopic;
import com.fensalor.jms.client.admin.protocol.request.GetAllDurableSubscriberBriefs;
import com.fensalor.jms.client.admin.protocol.request.GetAllMessages;
import com.fensalor.jms.client.admin.protocol.request.GetAllQueueState;
import com.fensalor.jms.client.admin.protocol.request.GetMessage;
import com.fensalor.jms.client.admin.protocol.request.GetMessageCount;
import com.fensalor.jms.client.admin.protocol.request.GetQueueConfigure;
import com.fensalor.jms.client.admin.protocol.request.GetRoutingConnectorDesRouterName;
import com.fensalor.jms.client.admin.protocol.request.GetServerPort;
import com.fensalor.jms.client.admin.protocol.request.GetServiceConfigure;
import com.fensalor.jms.client.admin.protocol.request.GetServiceState;
import com.fensalor.jms.client.admin.protocol.request.PutTopicMessage;
import com.fensalor.jms.client.admin.protocol.request.RemoveMessage;
import com.fensalor.jms.client.admin.protocol.request.RemoveQueue;
import com.fensalor.jms.client.admin.protocol.request.RemoveTopic;
import com.fensalor.jms.client.admin.protocol.request.Restart;
import com.fensalor.jms.client.admin.protocol.request.SetServiceConfigure;
import com.fensalor.jms.client.admin.protocol.request.Start;
import com.fensalor.jms.client.admin.protocol.request.StateManagementRequest;
import com.fensalor.jms.client.admin.protocol.request.Stop;
import com.fensalor.jms.client.transport.Reply;
import com.fensalor.jms.client.transport.Request;
import com.fensalor.jms.client.transport.TransportException;
import com.fensalor.jms.client.transport.helper.ProtocolHelper;
import com.fensalor.mq.server.MQServer;

import java.util.List;

import javax.jms.Connection;
import javax.jms.QueueConnection;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class PingAndRequestorTest {
	/**
	 * This resource type marks Stop, Start, Restart and GetServiceState as acting on a queue.
	 */
	private static final String QUEUE = StateManagementRequest.RESOURCE_TYPE_QUEUE;

	private static MQServer r1;
	private static MQServer r2;
	private static IMqLoginer loginer;
	private static QueueConnection connection;

	@BeforeClass
	public static void login() throws Exception {
		r1 = TestRouters.start("r1");
		r2 = TestRouters.start("r2");
		loginer = TestRouters.login(r1);
		IMqManager manager = new MqAdminObjectFactory(loginer).createMqManager();
		// The connector gives r1 a route to r2; relayed requests and pings to "r2" depend on it,
		// and the routing test reads its destination name back.
		manager.createConnector("to-r2", TestRouters.HOST, r2.getServerPort());
		connection = (QueueConnection) loginer.createSystemConnection(IMqLoginer.QUEUE_CONNECTION);
		// The connection is started once here; requestors need a started connection to receive
		// their replies.
		connection.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		loginer.logout();
		r1.stop();
		r2.stop();
	}

	private static QueueBaseProtocolRequestor requestor(String router) {
		// A new requestor is made for each call on the shared connection, with the same admin
		// request queue, reply queue name, admin message type and 10000 timeout; only the target
		// router changes.
		return new QueueBaseProtocolRequestor(router, 10000, connection, Ping.DEF_ADMIN_QUEUE, "SYSTEM.ADMIN_REPLY_LETTER",
				MessageCommonProperties.VALUE_MESSAGE_TYPE_ADMIN);
	}

	private static Reply send(String router, Request request) throws TransportException {
		return requestor(router).sendRequest(request);
	}

	@Test
	public void pingsThisRouterAndAReachedOne() throws Exception {
		// A non-negative result means the router answered; the loginer overload with a null name
		// pings the logged-in router, r1.
		assertTrue(Ping.pingRemoteHost(loginer, null, 3000) >= 0);
		assertTrue(Ping.pingRemoteHost(connection, "r2", 3000) >= 0);
		// The loop covers two failures: the shared connection with "r9", which no connector
		// reaches, and a null connection, whose router name is also null; both must raise
		// JmsAdminException.
		for (QueueConnection bad : new QueueConnection[] { connection, null }) {
			try {
				Ping.pingRemoteHost(bad, bad == null ? null : "r9", 3000);
				fail("refused");
			} catch (JmsAdminException refused) {
				// no connector reaches r9; no connection
			}
		}
		try {
			// A timeout of 0 is rejected with JmsAdminException, even for the reachable local
			// router.
			Ping.pingRemoteHost(connection, null, 0);
			fail("a timeout of 0 is refused");
		} catch (JmsAdminException refused) {
			// refused
		}
	}

	@Test
	public void answersQueueRequestsHereAndRelaysThemToAReachedRouter() throws Exception {
		for (String router : new String[] { null, "r1", "r2" }) {
			// The names come out as "requestor.null", "requestor.r1" and "requestor.r2", so the
			// three rounds never share a queue.
			String q = "requestor." + router;
			assertTrue(ProtocolHelper.getBooleanFromReply(send(router, new CreateQueue(new QueueConfigureInfo(q)))));
			assertTrue(ProtocolHelper.getBooleanFromReply(send(router, new CheckQueueExistent(q))));
			assertEquals(q, ((QueueConfigReply) send(router, new GetQueueConfigure(q))).getQueueConfigureInfo().getName());
			// The messages are put through a separate login on the router that holds the queue (r2
			// for "r2", otherwise r1), which is logged out at once.
			IMqLoginer putter = TestRouters.login("r2".equals(router) ? r2 : r1);
			IQueueManager queue = new MqAdminObjectFactory(putter).createMqManager().createQueueManager(q);
			queue.putMessage("first");
			queue.putMessage("second");
			putter.logout();
			// The list keeps put order: index 0 holds "first" and index 1 holds "second".
			List all = ProtocolHelper.getListFromReply(send(router, new GetAllMessages(q, null)));
			assertEquals("first", ((MessageIdentifier) all.get(0)).getTextMessageContent());
			// GetMessage and RemoveMessage take the id without its "ID:" prefix, so a JMS id ID:x
			// is sent as x.
			String id = ((MessageIdentifier) all.get(1)).getJmsMessageId().substring("ID:".length());
			assertEquals("second",
					((MessageIdentifier) ProtocolHelper.getSerializableObjectFromReply(send(router, new GetMessage(q, null, id))))
							.getTextMessageContent());
			assertTrue(ProtocolHelper.getBooleanFromReply(send(router, new RemoveMessage(q, null, id))));
			// After "second" is removed, only "first" is left, so the count is 1; the reply is
			// read as a long.
			assertEquals(1, ProtocolHelper.getLongFromReply(send(router, new GetMessageCount(q, null))));
			send(router, new Stop(QUEUE, q));
			assertTrue(ProtocolHelper.getListFromReply(send(router, new GetAllQueueState()))
					.contains(new ComponentState(ComponentState.TYPE_JMS_QUEUE, q, ComponentState.STATE_STOPPED)));
			send(router, new Start(QUEUE, q));
			assertEquals(ComponentState.STATE_RUNNING, ProtocolHelper.getStringFromReply(send(router, new GetServiceState(QUEUE, q))));
			// The reported port is that of the router the request landed on, which shows the "r2"
			// round really reached r2.
			assertEquals("r2".equals(router) ? r2.getServerPort() : r1.getServerPort(),
					ProtocolHelper.getIntFromReply(send(router, new GetServerPort())));
			assertTrue(ProtocolHelper.getBooleanFromReply(send(router, new RemoveQueue(q))));
		}
	}

	@Test
	public void answersServiceTopicAndRoutingRequests() throws Exception {
		// The current configuration is read, one value is changed and the whole object is sent
		// back, so other settings keep their values; r1 then reports 42.
		MqServiceConfigureInfo service = ((MqServiceConfigReply) send(null, new GetServiceConfigure())).getMqServiceConfigureInfo();
		service.setDynamicPriorityWeight(42);
		send(null, new SetServiceConfigure(service));
		assertEquals(42, r1.getDynamicPriorityWeight());
		// No durable subscription exists yet; the one made later in this test is unsubscribed
		// before it ends.
		assertTrue(ProtocolHelper.getListFromReply(send(null, new GetAllDurableSubscriberBriefs())).isEmpty());
		assertTrue(ProtocolHelper.getBooleanFromReply(send(null, new CheckConnectionFactoryExistent("ConnectionFactory"))));
		assertEquals("r2", ProtocolHelper.getStringFromReply(send(null, new GetRoutingConnectorDesRouterName("to-r2"))));

		// The topic and the plain subscriber exist before the put, because a topic message goes
		// only to subscribers that exist when it is sent.
		send(null, new CreateTopic(new TopicConfigureInfo("requestor.topic")));
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		javax.jms.MessageConsumer subscriber = session.createConsumer(session.createTopic("requestor.topic"));
		Connection durable = loginer.createConnection(0, "jms/ConnectionFactory");
		// JMS allows setClientID only before the connection is otherwise used, so it comes first;
		// the client ID and subscription name together identify the durable subscription.
		durable.setClientID("requestor.client");
		Session durableSession = durable.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// The durable subscriber is closed at once, so the message put next is stored for the
		// inactive subscription instead of being consumed.
		durableSession.createDurableSubscriber(durableSession.createTopic("requestor.topic"), "requestor.sub").close();
		send(null, new PutTopicMessage("requestor.topic", "news", null));
		assertEquals("news", ((TextMessage) subscriber.receive(10000)).getText());
		session.close();
		// GetMessageCount with the subscription name and client ID counts the one message stored
		// for the inactive durable subscription.
		assertEquals(1, ProtocolHelper.getLongFromReply(send(null, new GetMessageCount("requestor.sub", "requestor.client"))));
		// Unsubscribing before the connection closes removes the subscription and its stored
		// message from r1.
		durableSession.unsubscribe("requestor.sub");
		durable.close();
		assertTrue(ProtocolHelper.getBooleanFromReply(send(null, new RemoveTopic("requestor.topic"))));
	}

	@Test
	public void aOneWayRequestReturnsAtOnceAndIsCarriedOut() throws Exception {
		send(null, new CreateQueue(new QueueConfigureInfo("requestor.oneway")));
		send(null, new Stop(QUEUE, "requestor.oneway"));
		// With false, Restart is one-way: the requestor returns a null reply without waiting for
		// the router.
		assertNull(send(null, new Restart(QUEUE, "requestor.oneway", false)));
		long end = System.currentTimeMillis() + 10000;
		// The queue was stopped, so the loop polls every 50 ms until the restart shows RUNNING,
		// failing after ten seconds.
		while (!ComponentState.STATE_RUNNING.equals(ProtocolHelper.getStringFromReply(send(null, new GetServiceState(QUEUE, "requestor.oneway"))))) {
			assertTrue("restarted", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
		send(null, new RemoveQueue("requestor.oneway"));
	}

	@Test
	public void aFailedRequestRaisesTheRoutersCause() throws Exception {
		// The failure is checked both on r1 and relayed through r2; in both cases the router's
		// error becomes the cause of the TransportException and names the queue "missing".
		for (String router : new String[] { null, "r2" }) {
			try {
				send(router, new GetQueueConfigure("missing"));
				fail("no such queue");
			} catch (TransportException e) {
				assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("missing"));
			}
		}
	}

	@Test
	public void anUnreachableRouterFailsTheServerCheckBeforeSending() throws Exception {
		QueueBaseProtocolRequestor requestor = requestor("r9");
		// With the check turned on, reachability is tested before the request is sent; "r9" has no
		// connector, so sending fails.
		requestor.setCheckServerAlive(true);
		try {
			requestor.sendRequest(new GetServerPort());
			fail("r9 is not reachable");
		} catch (TransportException e) {
			assertTrue(e.getCause() instanceof TransportException);
			// The failure is nested: a TransportException whose cause is a TransportException
			// wrapping a JmsAdminException.
			assertTrue(e.getCause().getCause() instanceof JmsAdminException);
		}
	}
}
