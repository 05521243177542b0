// Stand-in for the router's JNDI context factory: binds each running connection factory resource of
// the router under its JNDI name, as a ConnectionFactoryImpl set from its configuration. The router
// and the credentials come from PROVIDER_URL (iiop://host:port) and SECURITY_PRINCIPAL/CREDENTIALS,
// else from the RouterCredential of the calling JAAS Subject, else the router of this VM is used.
package com.fensalor.naming.jndi;

import com.fensalor.jms.client.ConnectionFactoryImpl;
import com.fensalor.jms.client.admin.ComponentState;
import com.fensalor.mq.config.resource.ConnectionFactoryConfig;
import com.fensalor.mq.config.resource.ResourceType;
import com.fensalor.mq.jmx.JMXConnectorProvider;
import com.fensalor.mq.mbeans.MBeanUtils;
import com.fensalor.mq.server.MQServer;
import com.fensalor.mq.util.StringUtils;
import com.fensalor.security.auth.RouterCredential;

import java.net.URI;
import java.security.AccessController;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;
import javax.security.auth.Subject;

import org.apache.activemq.jndi.ReadOnlyContext;

public class CNContextFactory implements InitialContextFactory {
	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		String url = (String) environment.get(Context.PROVIDER_URL);
		String user = (String) environment.get(Context.SECURITY_PRINCIPAL);
		String password = (String) environment.get(Context.SECURITY_CREDENTIALS);
		Subject subject = Subject.getSubject(AccessController.getContext());
		if (url == null && subject != null) {
			for (RouterCredential credential : subject.getPrivateCredentials(RouterCredential.class)) {
				url = credential.getUrl();
				user = credential.getName();
				password = credential.getPassword();
			}
		}
		MQServer local = MQServer.getInstance();
		if (url == null && local == null) {
			throw new NamingException("No router: give " + Context.PROVIDER_URL + ".");
		}
		JMXConnector connector = null;
		try {
			String host;
			int port;
			MBeanServerConnection mbsc;
			if (url == null) {
				host = local.getServerIP();
				port = local.getServerPort();
				mbsc = local.getMBeanServer();
			} else {
				URI uri = new URI(url);
				host = uri.getHost();
				port = uri.getPort();
				connector = new JMXConnectorProvider(host, port, user, password).connect();
				mbsc = connector.getMBeanServerConnection();
			}
			Map<String, Object> bindings = new HashMap<String, Object>();
			for (ObjectName name : (Set<ObjectName>) MBeanUtils.queryResourceObjectName(ResourceType.ConnectionFactory, null, mbsc)) {
				ConnectionFactoryConfig config = (ConnectionFactoryConfig) mbsc.getAttribute(name, "Config");
				if (!StringUtils.isEmpty(config.getJndiName())
						&& ComponentState.STATE_RUNNING.equals(mbsc.getAttribute(name, "StateString"))) {
					bindings.put(config.getJndiName(), factory(config, host, port));
				}
			}
			return new ReadOnlyContext(environment, bindings);
		} catch (Exception e) {
			NamingException failure = new NamingException("Failed to read the connection factories of " + url + ": " + e);
			failure.setRootCause(e);
			throw failure;
		} finally {
			if (connector != null) {
				try {
					connector.close();
				} catch (Exception e) {
					// the bindings are made
				}
			}
		}
	}

	private static ConnectionFactoryImpl factory(ConnectionFactoryConfig config, String host, int port) throws Exception {
		ConnectionFactoryImpl factory = new ConnectionFactoryImpl(
				StringUtils.isEmpty(config.getServerName()) ? host : config.getServerName(),
				config.getServerPort() == 0 ? port : config.getServerPort());
		factory.setClientID(config.getClientID());
		factory.setAnonymous(config.getAnonymous());
		factory.setUserName(config.getUserName());
		factory.setPassword(config.getPassword());
		factory.setSecure(config.getSecure());
		factory.setDefaultDeliveryMode(config.getDefaultDeliveryMode());
		factory.setDefaultPriority(config.getDefaultPriority());
		factory.setDefaultTimeToLive(config.getDefaultTimeToLive());
		return factory;
	}
}
