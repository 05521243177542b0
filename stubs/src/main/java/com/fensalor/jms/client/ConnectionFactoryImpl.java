// Stand-in for the maker's JMS client factory: speaks ActiveMQ's protocol to the stand-in router.
// The product's wire encryption is not rebuilt (the algorithm is kept, unused), nor are the default
// delivery mode, priority and time to live (kept; producers use the JMS defaults).
package com.fensalor.jms.client;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

public class ConnectionFactoryImpl extends ActiveMQConnectionFactory {
	/**
	 * What ObjectMessages carry: project classes, and the broker's message and destination classes
	 * that a MessageIdentifier keeps.
	 */
	public static final List<String> TRUSTED_PACKAGES = Arrays.asList("com.fensalor", "java", "org.apache.activemq.command");

	private final String host;
	private final int port;
	private String localhost;
	private int localPort;
	private int soLinger = -1;
	private boolean secure;
	private boolean anonymous;
	private int defaultDeliveryMode = javax.jms.DeliveryMode.PERSISTENT;
	private int defaultPriority = javax.jms.Message.DEFAULT_PRIORITY;
	private long defaultTimeToLive;
	private String encryptAlgorithm;

	public ConnectionFactoryImpl(String host, int port) throws UnknownHostException {
		InetAddress.getByName(host);
		this.host = host;
		this.port = port;
		setTrustedPackages(TRUSTED_PACKAGES);
		// receiveNoWait asks the router, so a message waiting on a queue is found at once
		getPrefetchPolicy().setQueuePrefetch(0);
	}

	@Override
	protected synchronized ActiveMQConnection createActiveMQConnection(String userName, String password) throws JMSException {
		String local = (localhost != null || localPort != 0)
				? "/" + (localhost == null ? "0.0.0.0" : localhost) + ":" + localPort : "";
		setBrokerURL((secure ? "ssl" : "tcp") + "://" + host + ":" + port + local + "?soLinger=" + soLinger);
		return super.createActiveMQConnection(anonymous ? null : userName, anonymous ? null : password);
	}

	public String getLocalhost() {
		return localhost;
	}

	public void setLocalhost(String localhost) {
		this.localhost = localhost;
	}

	public int getLocalPort() {
		return localPort;
	}

	public void setLocalPort(int localPort) {
		this.localPort = localPort;
	}

	public int getSoLinger() {
		return soLinger;
	}

	public void setSoLinger(int soLinger) {
		this.soLinger = soLinger;
	}

	public void setSecure(boolean secure) {
		this.secure = secure;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	public void setDefaultDeliveryMode(int defaultDeliveryMode) {
		this.defaultDeliveryMode = defaultDeliveryMode;
	}

	public void setDefaultPriority(int defaultPriority) {
		this.defaultPriority = defaultPriority;
	}

	public void setDefaultTimeToLive(long defaultTimeToLive) {
		this.defaultTimeToLive = defaultTimeToLive;
	}

	public void setEncryptAlgorithm(String encryptAlgorithm) {
		this.encryptAlgorithm = encryptAlgorithm;
	}
}
