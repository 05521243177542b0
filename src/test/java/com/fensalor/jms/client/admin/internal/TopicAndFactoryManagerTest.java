/*
 * Tests topics, connection factories and durable subscribers on one router that login starts on
 * free ports and stop shuts down after logging out; all tests share the loginer and manager.
 * Messages put through the admin API are checked by receiving them on JMS connections made from
 * the loginer, and refused from QueueManagerImplTest asserts each JmsAdminException. Each test
 * uses its own topic and factory names, since what one test creates stays on the shared router.
 */
package com.fensalor.jms.client.admin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensalor.jms.client.admin.ComponentState;
import com.fensalor.jms.client.admin.ConnectionFactoryConfigureInfo;
import com.fensalor.jms.client.admin.DurableSubscriberBrief;
import com.fensalor.jms.client.admin.IDurableSubscriberMonitor;
import com.fensalor.jms.client.admin.IConnectionFactoryManager;
import com.fensalor.jms.client.admin.IMqManager;
import com.fensalor.jms.client.admin.ITopicManager;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MqAdminObjectFactory;
import com.fensalor.jms.client.admin.TestRouters;
import com.fensalor.jms.client.admin.TopicConfigureInfo;
import com.fensalor.jms.client.admin.loginer.IMqLoginer;
import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.server.MQServer;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TopicAndFactoryManagerTest {
	private static MQServer router;
	private static IMqLoginer loginer;
	private static IMqManager manager;

	@BeforeClass
	public static void login() throws Exception {
		router = TestRouters.start("r1");
		loginer = TestRouters.login(router);
		manager = new MqAdminObjectFactory(loginer).createMqManager();
	}

	@AfterClass
	public static void stop() throws Exception {
		loginer.logout();
		router.stop();
	}

	@Test
	public void createsFindsListsAndRemovesTopics() throws Exception {
		// t1 gets a JNDI name, t2 only a name; after t1 is removed, a duplicate t2, an empty name
		// and the removed t1 are all refused.
		manager.createTopic("t1", "jms/t1", 64, 60);
		manager.createTopic(new TopicConfigureInfo("t2"));
		assertTrue(manager.isTopicExistent("t1"));
		assertTrue(manager.getAllTopicState().contains(new ComponentState(ComponentState.TYPE_JMS_TOPIC, "t2", "Running")));
		assertEquals("t1", manager.createTopicManager("t1").getConfigure().getName());
		assertTrue(manager.removeTopic("t1"));
		assertFalse(manager.isTopicExistent("t1"));

		QueueManagerImplTest.refused(() -> manager.createTopic("t2", null, 64, 60));
		QueueManagerImplTest.refused(() -> manager.createTopic(new TopicConfigureInfo("")));
		QueueManagerImplTest.refused(() -> manager.createTopicManager("t1"));
		QueueManagerImplTest.refused(() -> manager.removeTopic("t1"));
	}

	@Test
	public void configuresPublishesToAndControlsATopic() throws Exception {
		ITopicManager topic = manager.createTopic("news", null, 64, 60);
		TopicConfigureInfo info = topic.getConfigure();
		info.setDescription("daily");
		// The description round-trips through a fresh manager, and renaming is refused with the
		// same message as for queues.
		topic.setConfigure(info);
		assertEquals("daily", manager.createTopicManager("news").getConfigure().getDescription());
		try {
			topic.setConfigure(new TopicConfigureInfo("other"));
			fail("the name stays");
		} catch (JmsAdminException refused) {
			assertEquals("Could not modify the name.", refused.getMessage());
		}

		Connection connection = loginer.createConnection(0, "jms/ConnectionFactory");
		connection.start();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// The subscriber exists before the put, since a non-durable subscriber only gets messages
		// published after it was created.
		MessageConsumer subscriber = session.createConsumer(session.createTopic("news"));
		topic.putMessage("extra");
		assertEquals("extra", ((TextMessage) subscriber.receive(10000)).getText());
		// A null text is refused.
		QueueManagerImplTest.refused(() -> topic.putMessage(null));

		// Removing news is refused here and the topic remains.
		QueueManagerImplTest.refused(() -> manager.removeTopic("news"));
		assertTrue(manager.isTopicExistent("news"));

		// While stopped, puts are refused; after restart a new put reaches the same subscriber, so
		// the subscription lasts through the restart.
		topic.stop();
		assertEquals(ComponentState.STATE_STOPPED, topic.getRunningState());
		QueueManagerImplTest.refused(() -> topic.putMessage("while stopped"));
		topic.restart();
		assertEquals(ComponentState.STATE_RUNNING, topic.getRunningState());
		topic.putMessage("again");
		assertEquals("again", ((TextMessage) subscriber.receive(10000)).getText());
		connection.close();
	}

	@Test
	public void createsFactoriesWhoseJndiNameGivesConnectionsWithTheirSettings() throws Exception {
		ConnectionFactoryConfigureInfo info = new ConnectionFactoryConfigureInfo("orders");
		// The factory is bound under jms/orders with a client id; a connection made through that
		// JNDI name later carries the id.
		info.setJndiName("jms/orders");
		info.setClientID("orders-client");
		manager.createConnectionFactory(info);
		// The four-argument create takes the description and server name from its arguments.
		IConnectionFactoryManager simple = manager.createConnectionFactory("simple", "a simple one", TestRouters.HOST,
				router.getServerPort());
		assertEquals("a simple one", simple.getConfigure().getDescription());
		assertEquals(TestRouters.HOST, simple.getConfigure().getServerName());
		assertTrue(manager.isConnectionFactoryExistent("orders"));
		assertTrue(manager.getAllConnectionFactoryState()
				.contains(new ComponentState(ComponentState.TYPE_JMS_RESOURCE, "orders", "Running")));

		// A separate loginer is made and logged out in finally, leaving the shared one untouched.
		IMqLoginer next = TestRouters.login(router);
		try {
			assertEquals("orders-client", next.createConnection(0, "jms/orders").getClientID());
		} finally {
			next.logout();
		}
		// After removing simple it no longer exists and no manager can be made for it; creating
		// orders again is refused as a duplicate.
		assertTrue(manager.removeConnectionFactory("simple"));
		assertFalse(manager.isConnectionFactoryExistent("simple"));
		QueueManagerImplTest.refused(() -> manager.createConnectionFactory(info));
		QueueManagerImplTest.refused(() -> manager.createConnectionFactoryManager("simple"));
	}

	@Test
	public void configuresAndControlsAFactory() throws Exception {
		// A null description is accepted; the pool size round-trips, renaming is refused, and stop
		// and start switch the running state.
		IConnectionFactoryManager factory = manager.createConnectionFactory("tuned", null, TestRouters.HOST, router.getServerPort());
		ConnectionFactoryConfigureInfo info = manager.createConnectionFactoryManager("tuned").getConfigure();
		info.setMaxPoolSize(8);
		factory.setConfigure(info);
		assertEquals(8, factory.getConfigure().getMaxPoolSize());
		try {
			factory.setConfigure(new ConnectionFactoryConfigureInfo("other"));
			fail("the name stays");
		} catch (JmsAdminException refused) {
			assertEquals("Could not modify the name.", refused.getMessage());
		}
		factory.stop();
		assertEquals(ComponentState.STATE_STOPPED, factory.getRunningState());
		factory.start();
		assertEquals(ComponentState.STATE_RUNNING, factory.getRunningState());
	}

	@Test
	public void monitorsDurableSubscribers() throws Exception {
		manager.createTopic("prices", null, 64, 60);
		manager.createTopic("rates", null, 64, 60);
		Connection connection = loginer.createConnection(0, "jms/ConnectionFactory");
		// The client id is set before the session is made, since JMS allows that only before the
		// connection is otherwise used.
		connection.setClientID("c1");
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// Only prices gets a durable subscriber, closed at once, so the subscription stays without
		// an active consumer.
		session.createDurableSubscriber(session.createTopic("prices"), "sub1", "region = 'north'", false).close();
		try {
			assertTrue(manager.isDurableSubscriberExistent("sub1", "c1"));
			assertTrue(manager.getAllDurableSubscriberBriefs().contains(new DurableSubscriberBrief("sub1", "c1")));
			IDurableSubscriberMonitor monitor = manager.createDurableSubscriberMonitor("sub1", "c1");
			assertEquals("sub1", monitor.getDurableName());
			assertEquals("c1", monitor.getClientID());
			assertEquals("prices", monitor.getTopicNames()[0]);
			assertTrue(monitor.isTopicSubscribed("prices"));
			assertFalse(monitor.isTopicSubscribed("rates"));
			assertEquals("region = 'north'", monitor.getMessageSelector());
			// The durable subscription shows up as the single Subscriber-type queue on this
			// router.
			assertEquals(1, manager.getAllQueueState(QueueType.Subscriber).size());

			// An unknown durable name, an empty name and a null client id are refused.
			QueueManagerImplTest.refused(() -> manager.createDurableSubscriberMonitor("sub2", "c1"));
			QueueManagerImplTest.refused(() -> manager.isDurableSubscriberExistent("", "c1"));
			QueueManagerImplTest.refused(() -> manager.isDurableSubscriberExistent("sub1", null));
		} finally {
			// unsubscribe in finally removes the subscription, so the checks below find none; the
			// empty list also needs no other durable subscription on this router.
			session.unsubscribe("sub1");
			connection.close();
		}
		assertFalse(manager.isDurableSubscriberExistent("sub1", "c1"));
		assertTrue(manager.getAllDurableSubscriberBriefs().isEmpty());
	}
}
