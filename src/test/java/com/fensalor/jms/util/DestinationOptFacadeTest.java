/*
 * Tests DestinationOptFacade on the router that MQServer.getInstance() returns. It puts messages
 * into a local queue or a topic, removes queue messages by id or takes the first, and sends each
 * kind of JMS message to routers reached by connector. Before any test, r1 and r2 start, r1 gets
 * connector "to-r2", and started sessions are opened on both routers: local results are read back
 * through r1 and relayed ones through r2. Each test uses its own destination names.
 */
package com.fensalor.jms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensalor.jms.client.admin.IMqManager;
import com.fensalor.jms.client.admin.MqAdminObjectFactory;
import com.fensalor.jms.client.admin.TestRouters;
import com.fensalor.jms.client.admin.loginer.IMqLoginer;
import com.fensalor.jms.message.TextMessageImpl;
import com.fensalor.mq.server.MQServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DestinationOptFacadeTest {
	private static MQServer r1;
	private static MQServer r2;
	private static IMqLoginer loginer;
	private static IMqLoginer remote;
	private static IMqManager manager;
	private static Session session;
	private static Session remoteSession;
	private static DestinationOptFacade facade;

	@BeforeClass
	public static void start() throws Exception {
		r1 = TestRouters.start("r1");
		r2 = TestRouters.start("r2");
		loginer = TestRouters.login(r1);
		manager = new MqAdminObjectFactory(loginer).createMqManager();
		manager.createConnector("to-r2", TestRouters.HOST, r2.getServerPort());
		Connection connection = loginer.createConnection(0, "jms/ConnectionFactory");
		connection.start();
		session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		remote = TestRouters.login(r2);
		Connection remoteConnection = remote.createConnection(0, "jms/ConnectionFactory");
		remoteConnection.start();
		remoteSession = remoteConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// The facade wraps the router that getInstance() returns; the tests read its local puts
		// back through the r1 session.
		facade = new DestinationOptFacade(MQServer.getInstance());
	}

	@AfterClass
	public static void stop() throws Exception {
		loginer.logout();
		remote.logout();
		r1.stop();
		r2.stop();
	}

	/**
	 * Wraps a JMS text message in TextMessageImpl; the tests read its JMS message ID after a put.
	 */
	private static TextMessageImpl text(String text) throws Exception {
		return new TextMessageImpl(session.createTextMessage(text));
	}

	private static List<String> texts(String queue) throws Exception {
		List<String> texts = new ArrayList<String>();
		// A browser reads without consuming, so texts() returns the queue's current contents in
		// order and leaves them in place.
		for (Object message : Collections.list(session.createBrowser(session.createQueue(queue)).getEnumeration())) {
			texts.add(((TextMessage) message).getText());
		}
		return texts;
	}

	@Test
	public void putsAMessageIntoALocalQueueWithANewId() throws Exception {
		manager.createQueue("facade.put", null, 64, 60);
		TextMessageImpl message = text("inside");
		// The put gives the passed message a new "ID:" id, the same id the consumer receives.
		facade.putMessage2LocalQueue("facade.put", message, true);
		TextMessage received = (TextMessage) session.createConsumer(session.createQueue("facade.put")).receive(10000);
		assertEquals("inside", received.getText());
		assertTrue(message.getJMSMessageID().startsWith("ID:"));
		assertEquals(message.getJMSMessageID(), received.getJMSMessageID());

		// There are three bad inputs: an unknown queue, a null message and a blank queue name; any
		// exception counts as a refusal.
		for (Object[] bad : new Object[][] { { "unknown", text("x") }, { "facade.put", null }, { " ", text("x") } }) {
			try {
				facade.putMessage2LocalQueue((String) bad[0], (Message) bad[1], true);
				fail("refused");
			} catch (Exception refused) {
				// refused
			}
		}
	}

	@Test
	public void putsAMessageIntoATopic() throws Exception {
		manager.createTopic("facade.topic", null, 64, 60);
		// The subscriber is created before the put, since a topic delivers only to subscribers
		// that already exist.
		MessageConsumer subscriber = session.createConsumer(session.createTopic("facade.topic"));
		facade.putMessage2Topic("facade.topic", text("to all"), true);
		assertEquals("to all", ((TextMessage) subscriber.receive(10000)).getText());
	}

	@Test
	public void removesTheMessageSelectedOrTheFirst() throws Exception {
		manager.createQueue("facade.remove", null, 64, 60);
		List<String> ids = new ArrayList<String>();
		for (String t : new String[] { "a", "b", "c", "d" }) {
			TextMessageImpl message = text(t);
			facade.putMessage2LocalQueue("facade.remove", message, true);
			ids.add(message.getJMSMessageID());
		}
		// ids.get(2) is the id of "c", so removing it leaves a, b, d.
		facade.removeMessageFromLocalQueue("facade.remove", ids.get(2));
		assertEquals(List.of("a", "b", "d"), texts("facade.remove"));
		// A null id removes the first message, "a", leaving b, d.
		facade.removeMessageFromLocalQueue("facade.remove", (String) null);
		assertEquals(List.of("b", "d"), texts("facade.remove"));
		// An id that matches nothing removes nothing and raises no exception.
		facade.removeMessageFromLocalQueue("facade.remove", "ID:nothing");
		assertEquals(List.of("b", "d"), texts("facade.remove"));
		// each removal ends its transaction, which closes its consumer
		long end = System.currentTimeMillis() + 10000;
		// The check polls r1's queue every 50 ms until it has no consumers, failing after ten
		// seconds.
		while (!r1.getBrokerQueue("facade.remove").getConsumers().isEmpty()) {
			assertTrue("transactions ended", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	@Test
	public void sendsEachKindOfMessageToTheReachableRouters() throws Exception {
		MapMessage map = session.createMapMessage();
		map.setInt("n", 7);
		BytesMessage bytes = session.createBytesMessage();
		bytes.writeInt(8);
		StreamMessage stream = session.createStreamMessage();
		stream.writeString("s");
		// One message of each of the five JMS kinds is sent, all to queue facade.Q.
		Message[] messages = { session.createTextMessage("t"), map, bytes, stream, session.createObjectMessage("o") };
		for (Message message : messages) {
			// Each message goes to every router currently reachable, including r2 over the
			// connector, and arrives on r2 in send order.
			facade.sendMessage2AllCurrReachableMqServers(message, "facade.Q");
		}
		// The consumer is created after the sends; the messages wait on r2's queue until it reads
		// them.
		MessageConsumer consumer = remoteSession.createConsumer(remoteSession.createQueue("facade.Q"));
		assertEquals("t", ((TextMessage) consumer.receive(10000)).getText());
		assertEquals(7, ((MapMessage) consumer.receive(10000)).getInt("n"));
		assertEquals(8, ((BytesMessage) consumer.receive(10000)).readInt());
		assertEquals("s", ((StreamMessage) consumer.receive(10000)).readString());
		assertEquals("o", ((ObjectMessage) consumer.receive(10000)).getObject());

		// "r9" is named too but no connector reaches it; this raises no exception, and the message
		// still reaches r2.
		facade.sendMessage2MqServers(session.createTextMessage("named"), new String[] { "r9", "r2" }, "facade.named");
		MessageConsumer named = remoteSession.createConsumer(remoteSession.createQueue("facade.named"));
		assertEquals("named", ((TextMessage) named.receive(10000)).getText());
		// Only one copy arrives on r2: a second receive gets nothing within 500 ms.
		assertNull(named.receive(500));
	}
}
