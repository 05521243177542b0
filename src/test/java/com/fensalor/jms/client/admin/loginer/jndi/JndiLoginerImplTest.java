/*
 * Tests a JNDI loginer against router "r1", which is started once for the class. A message sent on
 * the user connection is read back on the system connection, and logout closes the connections the
 * loginer handed out. A wrong password is refused, and the manager reports the router's name
 * together with the host and port the loginer was given.
 */
package com.fensalor.jms.client.admin.loginer.jndi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fensalor.jms.client.admin.IMqManager;
import com.fensalor.jms.client.admin.MqAdminObjectFactory;
import com.fensalor.jms.client.admin.TestRouters;
import com.fensalor.jms.client.admin.loginer.MQLoginException;
import com.fensalor.mq.server.MQServer;

import javax.jms.Connection;
import javax.jms.IllegalStateException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class JndiLoginerImplTest {
	private static MQServer router;

	@BeforeClass
	public static void startRouter() throws Exception {
		router = TestRouters.start("r1");
	}

	@AfterClass
	public static void stopRouter() throws Exception {
		router.stop();
	}

	/**
	 * Only the password varies between tests; the host, port and user are always those of r1.
	 */
	private static JndiLoginerImpl loginer(String password) {
		return new JndiLoginerImpl(TestRouters.HOST, router.getServerPort(), TestRouters.USER, password);
	}

	@Test
	public void logsInSendsOverItsConnectionsAndClosesThemOnLogout() throws Exception {
		JndiLoginerImpl loginer = loginer(TestRouters.PASSWORD);
		loginer.login();
		Connection user = loginer.createConnection(0, "jms/ConnectionFactory");
		// The cast is needed for createQueueSession and createReceiver; the system connection
		// created with 1 is a QueueConnection.
		QueueConnection system = (QueueConnection) loginer.createSystemConnection(1);
		Session session = user.createSession(false, Session.AUTO_ACKNOWLEDGE);
		Queue queue = session.createQueue("L1");
		// The producer sends before any receiver exists, so the message waits on queue L1; the
		// user connection needs no start() just to send.
		session.createProducer(queue).send(session.createTextMessage("hello"));
		// Only the receiving connection must be started before receive can deliver.
		system.start();
		Message received = system.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(queue).receive(10000);
		assertEquals("hello", ((TextMessage) received).getText());

		loginer.logout();
		try {
			// This is javax.jms.IllegalStateException, which a closed connection throws, and not
			// the java.lang one.
			user.createSession(false, Session.AUTO_ACKNOWLEDGE);
			fail("logout closes the connections it handed out");
		} catch (IllegalStateException closed) {
			// closed
		}
	}

	@Test(expected = MQLoginException.class)
	public void refusesAWrongPassword() throws Exception {
		loginer("wrong").login();
	}

	@Test
	public void readsTheRouterFacts() throws Exception {
		JndiLoginerImpl loginer = loginer(TestRouters.PASSWORD);
		loginer.login();
		try {
			IMqManager manager = new MqAdminObjectFactory(loginer).createMqManager();
			assertEquals("r1", manager.getRouterName());
			// The manager reports the same host and port the loginer was given.
			assertEquals(TestRouters.HOST, manager.getServerIP());
			assertEquals(router.getServerPort(), manager.getServerPort());
		} finally {
			loginer.logout();
		}
	}
}
