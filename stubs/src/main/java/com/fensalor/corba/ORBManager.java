// Stand-in for the router's ORBManager: one ORB for the VM, whose initial reference
// "SecurityController" records the identity impersonated.
package com.fensalor.corba;

import com.fensalor.security.Security;
import com.fensalor.security.SecurityController;

import java.util.Properties;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.InvalidName;
import org.omg.PortableInterceptor.ORBInitializer;

/**
 * In this stub the ORB is built once, on the first getORB call, and its SecurityController uses
 * the user name itself as the impersonate token.
 */
public final class ORBManager {
	private static ORB orb;

	private ORBManager() {
	}

	public static synchronized ORB getORB() {
		if (orb == null) {
			System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
			Properties properties = new Properties();
			properties.setProperty("org.omg.PortableInterceptor.ORBInitializerClass." + Initializer.class.getName(), "");
			orb = ORB.init(new String[0], properties);
		}
		return orb;
	}

	public static class Initializer extends LocalObject implements ORBInitializer {
		private static final long serialVersionUID = 1L;

		@Override
		public void pre_init(ORBInitInfo info) {
			try {
				info.register_initial_reference("SecurityController", new Controller());
			} catch (InvalidName e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void post_init(ORBInitInfo info) {
		}
	}

	static class Controller extends LocalObject implements SecurityController {
		private static final long serialVersionUID = 1L;

		private volatile String impersonated = Security.ANONYMOUS.getName();

		@Override
		public Object getImpersonateToken(String userName) {
			return userName;
		}

		@Override
		public void impersonate(Object token) {
			impersonated = (String) token;
		}

		@Override
		public String getImpersonatedName() {
			return impersonated;
		}
	}
}
