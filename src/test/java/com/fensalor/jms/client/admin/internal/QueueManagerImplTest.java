/*
 * Exercises the queue side of the admin API against one router: login starts router r1 on free
 * ports, logs in and builds the manager before any test, and stop logs out and then stops the
 * router after the last. Every test works through these shared static fields, so queues made by
 * one test stay visible to the others; each test therefore uses its own queue names. The refused
 * helper is the common way to assert that a call fails with JmsAdminException, and the other test
 * classes reuse it.
 */
package com.fensalor.jms.client.admin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensalor.jms.client.admin.CompatibleDestType;
import com.fensalor.jms.client.admin.ComponentState;
import com.fensalor.jms.client.admin.IMqManager;
import com.fensalor.jms.client.admin.IQueueManager;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MessageIdentifier;
import com.fensalor.jms.client.admin.MqAdminObjectFactory;
import com.fensalor.jms.client.admin.QueueConfigureInfo;
import com.fensalor.jms.client.admin.TestRouters;
import com.fensalor.jms.client.admin.loginer.IMqLoginer;
import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.server.MQServer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class QueueManagerImplTest {
	/**
	 * Set once in login and shared by all tests; stop releases them in reverse order, loginer
	 * before router.
	 */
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

	/**
	 * Drops the leading "ID:" from the JMS message id, so "ID:abc" becomes "abc"; peekMessage,
	 * getMessage and removeMessage are called with this short form. It assumes the prefix is there
	 * and otherwise cuts three characters anyway.
	 */
	private static String id(MessageIdentifier m) {
		return m.getJmsMessageId().substring("ID:".length());
	}

	/**
	 * Gathers each browsed message's text in iteration order, so the queue order can be compared
	 * with a List; every element is cast to MessageIdentifier.
	 */
	private static List<String> texts(Collection messages) {
		List<String> texts = new ArrayList<String>();
		for (Object m : messages) {
			texts.add(((MessageIdentifier) m).getTextMessageContent());
		}
		return texts;
	}

	@Test
	public void createsFindsListsAndRemovesQueuesOfEachType() throws Exception {
		manager.createQueue("q1", "jms/q1", 64, 60);
		// q1 is created twice, as a normal and as a Remote queue, and both succeed: the two types
		// keep separate names, which the typed and untyped lookups and removals below rely on.
		manager.createQueue(new QueueConfigureInfo("q1", CompatibleDestType.Remote));
		manager.createQueue(new QueueConfigureInfo("dead", CompatibleDestType.Dead));
		manager.createQueue(new QueueConfigureInfo("template", CompatibleDestType.Template));
		assertTrue(manager.isQueueExistent("q1"));
		assertTrue(manager.isQueueExistent("q1", QueueType.Remote));
		// An untyped lookup does not find the Dead queue; it is only found under
		// QueueType.DeadLetter, so CompatibleDestType.Dead lands in that type.
		assertFalse(manager.isQueueExistent("dead"));
		assertTrue(manager.isQueueExistent("dead", QueueType.DeadLetter));
		assertTrue(manager.getAllQueueState().contains(new ComponentState(ComponentState.TYPE_JMS_QUEUE, "q1", "Running")));
		assertTrue(manager.getAllQueueState(QueueType.Template)
				.contains(new ComponentState(ComponentState.TYPE_JMS_QUEUE, "template", "Running")));
		// The Template listing holds template but not q1, so getAllQueueState with a type lists
		// only that type.
		assertFalse(manager.getAllQueueState(QueueType.Template).contains(new ComponentState(ComponentState.TYPE_JMS_QUEUE, "q1", "Running")));
		assertEquals("template", manager.createQueueManager("template", QueueType.Template).getConfigure().getName());

		// Removing the untyped q1 leaves the Remote q1 until its own typed removal; afterwards q1
		// is gone while the DeadLetter queue stays.
		assertTrue(manager.removeQueue("q1"));
		assertTrue(manager.removeQueue("q1", QueueType.Remote));
		assertFalse(manager.isQueueExistent("q1"));
		assertTrue(manager.isQueueExistent("dead", QueueType.DeadLetter));
	}

	@Test
	public void refusesDuplicateEmptyAndUnknownQueues() throws Exception {
		// A null JNDI name is accepted; the same create a second time must be refused.
		manager.createQueue("dup", null, 64, 60);
		refused(() -> manager.createQueue("dup", null, 64, 60));
		// An empty name is refused both by create and by an existence check, and unknown names
		// make createQueueManager and removeQueue throw instead of returning null or false.
		refused(() -> manager.createQueue(new QueueConfigureInfo("")));
		refused(() -> manager.isQueueExistent(""));
		refused(() -> manager.createQueueManager("unknown"));
		refused(() -> manager.removeQueue("unknown"));
	}

	/**
	 * Lets a lambda around any admin call throw checked exceptions, which Runnable or Supplier
	 * would not allow.
	 */
	interface Call {
		Object run() throws Exception;
	}

	/**
	 * The call fails with JmsAdminException.
	 */
	static void refused(Call call) throws Exception {
		try {
			call.run();
			// fail throws AssertionError, which the catch below does not take, so a call that
			// succeeds fails the test instead of passing silently; exceptions other than
			// JmsAdminException also propagate.
			fail("refused");
		} catch (JmsAdminException expected) {
			// refused
		}
	}

	@Test
	public void changesTheConfigurationButNotTheNameOrTheType() throws Exception {
		IQueueManager queue = manager.createQueue("configured", null, 64, 60);
		QueueConfigureInfo info = queue.getConfigure();
		info.setCacheSize(128);
		info.setDescription("orders");
		info.setJndiName("jms/configured");
		// The edited info is written back and then read through a fresh manager for the same name,
		// so the values are checked as the router holds them, not in the local object.
		queue.setConfigure(info);
		QueueConfigureInfo read = manager.createQueueManager("configured").getConfigure();
		assertEquals(128, read.getCacheSize());
		assertEquals("orders", read.getDescription());
		assertEquals("jms/configured", read.getJndiName());

		try {
			// Another name is refused with this exact message; the same name with the Remote type
			// is refused with a message starting with the given prefix.
			queue.setConfigure(new QueueConfigureInfo("other"));
			fail("the name stays");
		} catch (JmsAdminException refused) {
			assertEquals("Could not modify the name.", refused.getMessage());
		}
		try {
			queue.setConfigure(new QueueConfigureInfo("configured", CompatibleDestType.Remote));
			fail("the type stays");
		} catch (JmsAdminException refused) {
			assertTrue(refused.getMessage().startsWith("Could not modify queue type"));
		}
	}

	@Test
	public void putsBrowsesPeeksAndRemovesMessages() throws Exception {
		IQueueManager queue = manager.createQueue("messages", null, 64, 60);
		// Puts a, b and c in that order; browseMessages(1, 2) gives b and c and browseMessages(0,
		// 1) gives a, which fits a start index and a count.
		MessageIdentifier a = queue.putMessage("a");
		MessageIdentifier b = queue.putMessage("b");
		queue.putMessage("c");
		assertEquals(3, queue.getMessageCount());
		assertEquals(List.of("a", "b", "c"), texts(queue.browseMessages()));
		assertEquals(List.of("b", "c"), texts(queue.browseMessages(1, 2)));
		assertEquals(List.of("a"), texts(queue.browseMessages(0, 1)));
		assertEquals(3, queue.getAllMessages().size());
		// peekMessage and getMessage both return b while it stays stored: getOldestMessage still
		// gives a and the later removeMessage(b) still finds it.
		assertEquals("b", ((TextMessage) queue.peekMessage(id(b))).getText());
		assertEquals("b", ((TextMessage) queue.getMessage(id(b))).getText());
		assertEquals("a", ((TextMessage) queue.getOldestMessage()).getText());

		// Removing b twice gives true then false; removeOldestMessage drops a, so peeking a gives
		// null and only c remains before clearAllMessages empties the queue.
		assertTrue(queue.removeMessage(id(b)));
		assertFalse(queue.removeMessage(id(b)));
		assertTrue(queue.removeOldestMessage());
		assertNull(queue.peekMessage(id(a)));
		assertEquals(List.of("c"), texts(queue.browseMessages()));
		assertTrue(queue.clearAllMessages());
		assertEquals(0, queue.getMessageCount());
	}

	@Test
	public void aTemplateQueueHasNoMessages() throws Exception {
		// A queue created as Template refuses putMessage; the router's reason is in the cause of
		// the JmsAdminException, not in its own message.
		IQueueManager template = manager.createQueue(new QueueConfigureInfo("only-config", CompatibleDestType.Template));
		try {
			template.putMessage("x");
			fail("a Template queue holds no messages");
		} catch (JmsAdminException refused) {
			assertTrue(refused.getCause().getMessage().startsWith("Unsupported queue type"));
		}
	}

	@Test
	public void aStoppedQueueHoldsItsMessagesBack() throws Exception {
		IQueueManager queue = manager.createQueue("stoppable", null, 64, 60);
		// The queue is stopped before the put, so the message is stored but not delivered, and
		// receive(500) gets null after half a second.
		queue.stop();
		assertEquals(ComponentState.STATE_STOPPED, queue.getRunningState());
		queue.putMessage("held");
		Connection connection = loginer.createConnection(0, "jms/ConnectionFactory");
		connection.start();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		MessageConsumer consumer = session.createConsumer(session.createQueue("stoppable"));
		assertNull(consumer.receive(500));

		// Starting the queue releases the held message to the consumer already waiting; restart
		// afterwards leaves the queue running.
		queue.start();
		assertEquals(ComponentState.STATE_RUNNING, queue.getRunningState());
		Message received = consumer.receive(10000);
		assertEquals("held", ((TextMessage) received).getText());
		queue.restart();
		assertEquals(ComponentState.STATE_RUNNING, queue.getRunningState());
	}
}
