/*
 * Tests the in-VM loginer. With no router running in the VM it refuses to log in. Inside r1 it
 * hands out working connections and a manager, and logout sets the ORB security controller's
 * impersonated identity back to anonymous. Each test starts and stops its own router.
 */
package com.fensalor.jms.client.admin.loginer.local;

import static org.junit.Assert.assertEquals;

import com.fensalor.corba.ORBManager;
import com.fensalor.jms.client.admin.MqAdminObjectFactory;
import com.fensalor.jms.client.admin.TestRouters;
import com.fensalor.jms.client.admin.loginer.LoginersTest;
import com.fensalor.jms.client.admin.loginer.MQLoginException;
import com.fensalor.mq.server.MQServer;
import com.fensalor.security.Security;
import com.fensalor.security.SecurityController;

import org.junit.Test;

public class InVMLoginerImplTest {
	@Test(expected = MQLoginException.class)
	public void isRefusedWhereNoRouterRuns() throws Exception {
		// This test starts no router, so it passes only while no other test has one running in
		// this VM.
		new InVMLoginerImpl().login();
	}

	@Test
	public void logsInInsideARouterAndLeavesTheOrbAnonymous() throws Exception {
		MQServer router = TestRouters.start("r1");
		try {
			InVMLoginerImpl loginer = new InVMLoginerImpl();
			loginer.login();
			LoginersTest.carries(loginer.createSystemConnection(1, false));
			LoginersTest.carries(loginer.createConnection(0, "jms/ConnectionFactory", false));
			assertEquals("r1", new MqAdminObjectFactory(loginer).createMqManager().getRouterName());

			SecurityController controller = (SecurityController) ORBManager.getORB().resolve_initial_references("SecurityController");
			// The test impersonates a user first, so the assertion after logout proves that logout
			// itself resets the identity to anonymous.
			controller.impersonate(controller.getImpersonateToken(TestRouters.USER));
			loginer.logout();
			assertEquals(Security.ANONYMOUS.getName(), controller.getImpersonatedName());
		} finally {
			// The router is stopped in finally so that later tests, including the refusal test,
			// find no router in the VM.
			router.stop();
		}
	}
}
