// Stand-in for the router (not the real one): an embedded ActiveMQ broker named after the router,
// its transport on host:port (one user; anonymous access allowed), a JMX agent over RMI on port + 1, and the router's managers as
// MBeans. Usage: MQServer routerName host port [user password]; it runs until killed.
package com.fensalor.mq.server;

import com.fensalor.jms.channel.JMSServerChannelManager;
import com.fensalor.jms.channel.JMSServerChannelManagerMBean;
import com.fensalor.jms.client.ConnectionFactoryImpl;
import com.fensalor.jms.client.admin.ComponentState;
import com.fensalor.mq.config.resource.ConnectionFactoryConfig;
import com.fensalor.mq.jmx.JMXConnectorProvider;
import com.fensalor.mq.queue.LocalQueueManager;
import com.fensalor.mq.resource.ResourceManager;
import com.fensalor.mq.resource.ResourceManagerMBean;
import com.fensalor.mq.routing.RoutingManager;
import com.fensalor.mq.routing.RoutingManagerMBean;
import com.fensalor.mq.topic.TopicManager;
import com.fensalor.mq.topic.TopicManagerMBean;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.Connection;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.security.auth.Subject;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.region.Destination;
import org.apache.activemq.broker.region.DestinationFilter;
import org.apache.activemq.broker.region.Queue;
import org.apache.activemq.command.ActiveMQQueue;

public class MQServer implements MQServerMBean {
	private static final List<MQServer> started = new CopyOnWriteArrayList<MQServer>();

	private final String routerName;
	private final String host;
	private final int port;
	private final String user;
	private final String password;

	private BrokerService broker;
	private Connection internalConnection;
	private MBeanServer mbeanServer;
	private Registry registry;
	private JMXConnectorServer jmxServer;
	private ResourceManager resourceManager;
	private RoutingManager routingManager;
	private TopicManager topicManager;
	private LocalQueueManager localQueueManager;
	private JMSServerChannelManager channelManager;
	private AdminResponder adminResponder;

	private volatile boolean dynamicPriority;
	private volatile int dynamicPriorityWeight = 180;
	private volatile String passphrase = "";
	private volatile String remoteRouters = "";
	private volatile boolean secureTransport;
	private volatile boolean transactedDelivery;
	private volatile boolean messageForwardDirect;
	private volatile int routingRedeliveryInterval = 600;
	private volatile int routingMaxRedeliveryCount = 100;

	public MQServer(String routerName, String host, int port, String user, String password) {
		this.routerName = routerName;
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	/**
	 * The first router started in this VM and not stopped, or null.
	 */
	public static MQServer getInstance() {
		return started.isEmpty() ? null : started.get(0);
	}

	public synchronized void start() throws Exception {
		broker = new BrokerService();
		broker.setBrokerName(routerName);
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.setUseShutdownHook(false);
		broker.addConnector("tcp://" + host + ":" + port);
		broker.setPlugins(new BrokerPlugin[] { new RouterBrokerPlugin(this) });
		broker.start();
		broker.waitUntilStarted();

		internalConnection = createInternalFactory().createConnection();
		internalConnection.start();

		mbeanServer = MBeanServerFactory.newMBeanServer();
		resourceManager = new ResourceManager(this);
		routingManager = new RoutingManager(this);
		topicManager = new TopicManager(this);
		localQueueManager = new LocalQueueManager(this);
		channelManager = new JMSServerChannelManager(this);
		register(this, MQServerMBean.class, OBJECT_NAME);
		register(resourceManager, ResourceManagerMBean.class, ResourceManagerMBean.OBJECT_NAME);
		register(routingManager, RoutingManagerMBean.class, RoutingManagerMBean.OBJECT_NAME);
		register(topicManager, TopicManagerMBean.class, TopicManagerMBean.OBJECT_NAME);
		register(channelManager, JMSServerChannelManagerMBean.class, JMSServerChannelManagerMBean.OBJECT_NAME);

		// RMI stubs must name the router's host, not another address of the machine
		System.setProperty("java.rmi.server.hostname", host);
		registry = LocateRegistry.createRegistry(port + 1);
		Map<String, Object> env = JMXConnectorProvider.registryEnvironment();
		env.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator() {
			@Override
			public Subject authenticate(Object credentials) {
				String[] pair = (String[]) credentials;
				if (pair != null && !authenticates(pair[0], pair[1])) {
					throw new SecurityException("Bad user name or password.");
				}
				// read-only: on Java 17 the access checks of every JMX call compare a mutable Subject's sets
				Subject subject = new Subject();
				subject.setReadOnly();
				return subject;
			}
		});
		jmxServer = JMXConnectorServerFactory.newJMXConnectorServer(JMXConnectorProvider.serviceURL(host, port), env, mbeanServer);
		jmxServer.start();

		ConnectionFactoryConfig userFactory = new ConnectionFactoryConfig("ConnectionFactory");
		userFactory.setJndiName("jms/ConnectionFactory");
		resourceManager.createResource(userFactory);
		ConnectionFactoryConfig systemFactory = new ConnectionFactoryConfig("SYSTEM.ADMIN_CONNECTION_FACTORY");
		systemFactory.setJndiName("jms/SYSTEM.ADMIN_CONNECTION_FACTORY");
		systemFactory.setAnonymous(true);
		resourceManager.createResource(systemFactory);

		adminResponder = new AdminResponder(this);
		started.add(this);
	}

	public synchronized void stop() throws Exception {
		started.remove(this);
		routingManager.closeAll();
		internalConnection.close();
		jmxServer.stop();
		UnicastRemoteObject.unexportObject(registry, true);
		broker.stop();
		broker.waitUntilStopped();
	}

	/**
	 * No credentials is anonymous; given ones must be the router's user and password.
	 */
	boolean authenticates(String userName, String pw) {
		return userName == null || (userName.equals(user) && String.valueOf(pw).equals(String.valueOf(password)));
	}

	private void register(Object mbean, Class type, ObjectName name) throws Exception {
		mbeanServer.registerMBean(new StandardMBean(mbean, type), name);
	}

	/**
	 * A factory of connections to this router over the VM transport, which are no client connections.
	 */
	public ActiveMQConnectionFactory createInternalFactory() {
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://" + routerName + "?create=false");
		factory.setTrustedPackages(ConnectionFactoryImpl.TRUSTED_PACKAGES);
		return factory;
	}

	/**
	 * The broker queue of that name, made when missing.
	 */
	public Queue getBrokerQueue(String name) throws Exception {
		Destination destination = broker.getDestination(new ActiveMQQueue(name));
		while (destination instanceof DestinationFilter) {
			destination = ((DestinationFilter) destination).getNext();
		}
		return (Queue) destination;
	}

	public BrokerService getBroker() {
		return broker;
	}

	/**
	 * The router's own connection, for its admin work; not a client connection.
	 */
	public Connection getInternalConnection() {
		return internalConnection;
	}

	public MBeanServer getMBeanServer() {
		return mbeanServer;
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public RoutingManager getRoutingManager() {
		return routingManager;
	}

	public TopicManager getTopicManager() {
		return topicManager;
	}

	public LocalQueueManager getLocalQueueManager() {
		return localQueueManager;
	}

	public JMSServerChannelManager getChannelManager() {
		return channelManager;
	}

	public AdminResponder getAdminResponder() {
		return adminResponder;
	}

	@Override
	public String getRouterName() {
		return routerName;
	}

	@Override
	public String getServerIP() {
		return host;
	}

	@Override
	public int getServerPort() {
		return port;
	}

	@Override
	public String getStateString() {
		return started.contains(this) ? ComponentState.STATE_RUNNING : ComponentState.STATE_STOPPED;
	}

	@Override
	public boolean isDynamicPriority() {
		return dynamicPriority;
	}

	@Override
	public void setDynamicPriority(boolean dynamicPriority) {
		this.dynamicPriority = dynamicPriority;
	}

	@Override
	public int getDynamicPriorityWeight() {
		return dynamicPriorityWeight;
	}

	@Override
	public void setDynamicPriorityWeight(int dynamicPriorityWeight) {
		this.dynamicPriorityWeight = dynamicPriorityWeight;
	}

	@Override
	public String getPassphrase() {
		return passphrase;
	}

	@Override
	public void setPassphrase(String passphrase) {
		this.passphrase = passphrase;
	}

	@Override
	public String getRemoteRouters() {
		return remoteRouters;
	}

	@Override
	public void setRemoteRouters(String remoteRouters) {
		this.remoteRouters = remoteRouters;
	}

	@Override
	public boolean getSecureTransport() {
		return secureTransport;
	}

	@Override
	public void setSecureTransport(boolean secureTransport) {
		this.secureTransport = secureTransport;
	}

	@Override
	public boolean getTransactedDelivery() {
		return transactedDelivery;
	}

	@Override
	public void setTransactedDelivery(boolean transactedDelivery) {
		this.transactedDelivery = transactedDelivery;
	}

	@Override
	public boolean isMessageForwardDirect() {
		return messageForwardDirect;
	}

	@Override
	public void setMessageForwardDirect(boolean messageForwardDirect) {
		this.messageForwardDirect = messageForwardDirect;
	}

	@Override
	public int getRoutingRedeliveryInterval() {
		return routingRedeliveryInterval;
	}

	@Override
	public void setRoutingRedeliveryInterval(int routingRedeliveryInterval) {
		this.routingRedeliveryInterval = routingRedeliveryInterval;
	}

	@Override
	public int getRoutingMaxRedeliveryCount() {
		return routingMaxRedeliveryCount;
	}

	@Override
	public void setRoutingMaxRedeliveryCount(int routingMaxRedeliveryCount) {
		this.routingMaxRedeliveryCount = routingMaxRedeliveryCount;
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 3 && args.length != 5) {
			System.err.println("Usage: MQServer routerName host port [user password]");
			System.exit(2);
		}
		MQServer server = new MQServer(args[0], args[1], Integer.parseInt(args[2]), args.length == 5 ? args[3] : null,
				args.length == 5 ? args[4] : null);
		server.start();
		System.out.println("Router " + args[0] + " listens on " + args[1] + ":" + args[2] + " (JMX on port "
				+ (Integer.parseInt(args[2]) + 1) + ")");
		Thread.currentThread().join();
	}
}
