// Stand-in for the router's JMX connector provider: connects to the stand-in router's RMI JMX agent,
// which listens on the muxer port + 1 (the single muxer port is not rebuilt).
package com.fensalor.mq.jmx;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

public class JMXConnectorProvider {
	private final String host;
	private final int port;
	private final String userName;
	private final String password;

	public JMXConnectorProvider(String host, int port, String userName, String password) {
		this.host = host;
		this.port = port;
		this.userName = userName;
		this.password = password;
	}

	public static JMXServiceURL serviceURL(String host, int muxerPort) throws IOException {
		int p = muxerPort + 1;
		return new JMXServiceURL("service:jmx:rmi://" + host + ":" + p + "/jndi/rmi://" + host + ":" + p + "/jmxrmi");
	}

	/**
	 * The agent is found in its RMI registry, whatever JNDI factory is the default.
	 */
	public static Map<String, Object> registryEnvironment() {
		Map<String, Object> env = new HashMap<String, Object>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
		return env;
	}

	public JMXConnector connect() throws IOException {
		Map<String, Object> env = registryEnvironment();
		if (userName != null) {
			env.put(JMXConnector.CREDENTIALS, new String[] { userName, password });
		}
		return JMXConnectorFactory.connect(serviceURL(host, port), env);
	}
}
