/*
 * Checks that each loginer (JAAS, advanced, local) and the deprecated static creator can log in to
 * router "r1", hand out connections that carry a message, give a manager that names the router,
 * and log out. The router is started once before all tests and stopped after them, and every test
 * reads the port saved alongside it. Each test logs in before it asks for connections or a
 * manager, and most log out in a finally block so the shared router is left clean for the next
 * test. carries() is public and static so other test classes can reuse it on their own
 * connections.
 */
package com.fensalor.jms.client.admin.loginer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MqAdminObjectFactory;
import com.fensalor.jms.client.admin.TestRouters;
import com.fensalor.jms.client.admin.internal.MqManagerCreator;
import com.fensalor.jms.client.admin.loginer.advanced.AdvancedLoginerImpl;
import com.fensalor.jms.client.admin.loginer.jaas.JaasLoginerImpl;
import com.fensalor.jms.client.admin.loginer.local.LocalLoginerImpl;
import com.fensalor.mq.server.MQServer;

import javax.jms.Connection;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoginersTest {
	/**
	 * Shared by every test in the class; it stays running between tests.
	 */
	private static MQServer router;
	private static int port;

	@BeforeClass
	public static void startRouter() throws Exception {
		router = TestRouters.start("r1");
		// Read once here so each test can build its loginer against the same port.
		port = router.getServerPort();
	}

	@AfterClass
	public static void stopRouter() throws Exception {
		router.stop();
	}

	/**
	 * A message sent over the connection comes back on it.
	 */
	public static void carries(Connection connection) throws Exception {
		// Without start() no message is delivered: receive would return null after its ten
		// seconds, and getText would then throw a NullPointerException.
		connection.start();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// A temporary queue needs no name and exists only while this connection does, so the check
		// creates no lasting destination.
		javax.jms.Queue queue = session.createTemporaryQueue();
		session.createProducer(queue).send(session.createTextMessage("over"));
		assertEquals("over", ((TextMessage) session.createConsumer(queue).receive(10000)).getText());
		// Only the session is closed; the connection stays open, and the loginer that created it
		// closes it at logout.
		session.close();
	}

	@Test
	public void logsInThroughJaas() throws Exception {
		// JAAS reads this property when it loads its login configuration, so it is set before the
		// loginer logs in; if the resource is missing from the test class path, getResource
		// returns null and toString throws.
		System.setProperty("java.security.auth.login.config",
				getClass().getClassLoader().getResource("MQ-CLIENT-AUTH/clientauth.cfg").toString());
		JaasLoginerImpl loginer = new JaasLoginerImpl(TestRouters.HOST, port, TestRouters.USER, TestRouters.PASSWORD, false, false);
		loginer.login();
		carries(loginer.createConnection(0, "jms/ConnectionFactory"));
		carries(loginer.createSystemConnection(1));
		assertEquals("r1", new MqAdminObjectFactory(loginer).createMqManager().getRouterName());
		loginer.logout();
		// Logout must drop every connection it handed out, including the system connection, so its
		// count falls back to 0.
		assertEquals(0, loginer.getCreatedConnectionSize());
		try {
			// Only MQLoginException counts as a refusal; any other exception fails the test, and a
			// login that succeeds reaches fail().
			new JaasLoginerImpl(TestRouters.HOST, port, TestRouters.USER, "wrong", false, false).login();
			fail("a wrong password is refused");
		} catch (MQLoginException refused) {
			// refused
		}
	}

	@Test
	public void logsInWithFactoriesOfItsOwn() throws Exception {
		AdvancedLoginerImpl loginer = new AdvancedLoginerImpl(TestRouters.HOST, port, TestRouters.USER, TestRouters.PASSWORD);
		loginer.login();
		try {
			carries(loginer.createSystemConnection(1));
			assertEquals("r1", new MqAdminObjectFactory(loginer).createMqManager().getRouterName());
		} finally {
			// Logging out in finally closes the connections even when an assertion fails, so later
			// tests find the router unchanged.
			loginer.logout();
		}

		AdvancedLoginerImpl inVM = new AdvancedLoginerImpl(TestRouters.HOST, port, TestRouters.USER, TestRouters.PASSWORD, false, false);
		inVM.login();
		// assertSame shows that, built with these two flags, the loginer returns the router's own
		// MBeanServer object instead of a separate connection object.
		assertSame(router.getMBeanServer(), inVM.getMBeanServerConnection());
		inVM.logout();
	}

	@Test
	public void aFixedLocalPortAllowsOneConnection() throws Exception {
		AdvancedLoginerImpl loginer = new AdvancedLoginerImpl(TestRouters.HOST, port, TestRouters.USER, TestRouters.PASSWORD);
		// The port is free when asked for, and it is set before login() so the connections the
		// loginer makes bind to it.
		int localPort = TestRouters.freePort();
		loginer.setLocalHost(TestRouters.HOST);
		loginer.setLocalPort(localPort);
		// With a linger of 0, closing the socket resets it at once, so the bound local port is not
		// held afterwards in TIME_WAIT.
		loginer.setSoLinger(0);
		loginer.login();
		try {
			carries(loginer.createConnection(0, "jms/ConnectionFactory"));
			// The router sees the connection's remote address ending in ":" plus the chosen port,
			// which proves the connection really left from that fixed local port.
			assertTrue(router.getBroker().getTransportConnectors().get(0).getConnections().stream()
					.anyMatch(c -> c.getRemoteAddress().endsWith(":" + localPort)));
			// A second connection needs the same local address, which the first still holds, so it
			// must fail with exactly the message checked below.
			loginer.createSystemConnection(1);
			fail("the local address is bound");
		} catch (JmsAdminException refused) {
			assertEquals("Failed to create new conn,the local address is bound.", refused.getMessage());
		} finally {
			loginer.logout();
		}
	}

	@Test
	public void logsInInsideTheRoutersVM() throws Exception {
		// One loginer is built with credentials and one without; each must log in inside this VM,
		// where r1 runs.
		for (LocalLoginerImpl loginer : new LocalLoginerImpl[] { new LocalLoginerImpl(TestRouters.USER, TestRouters.PASSWORD),
				new LocalLoginerImpl() }) {
			loginer.login();
			carries(loginer.createConnection(0, "jms/ConnectionFactory"));
			assertEquals("r1", new MqAdminObjectFactory(loginer).createMqManager().getRouterName());
			// A loginer running in the router's VM hands back the router's own MBeanServer, so the
			// same instance is expected.
			assertSame(router.getMBeanServer(), loginer.getMBeanServerConnection());
			loginer.logout();
		}
	}

	@Test
	public void theDeprecatedCreatorLogsInAgainAfterAFailure() throws Exception {
		try {
			// The wrong password comes first, so the correct login that follows shows a failed
			// attempt leaves nothing in the creator's static state that blocks the next one.
			MqManagerCreator.login(TestRouters.HOST, port, TestRouters.USER, "wrong");
			fail("a wrong password is refused");
		} catch (JmsAdminException refused) {
			// refused
		}
		MqManagerCreator.login(TestRouters.HOST, port, TestRouters.USER, TestRouters.PASSWORD);
		try {
			assertEquals("r1", MqManagerCreator.createMqManager().getRouterName());
		} finally {
			// The creator keeps its login statically, so logout runs in finally to leave no
			// session for other tests.
			MqManagerCreator.logout();
		}
	}
}
