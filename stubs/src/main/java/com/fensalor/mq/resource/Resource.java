// Stand-in: the base of the stand-in router's resources and connectors, registered as an MBean
// under its ObjectName while it exists.
package com.fensalor.mq.resource;

import com.fensalor.jms.client.admin.ComponentState;
import com.fensalor.mq.config.base.BaseConfig;
import com.fensalor.mq.server.MQServer;

import javax.management.ObjectName;
import javax.management.StandardMBean;

public class Resource implements ResourceMBean {
	protected final MQServer server;
	protected final ObjectName objectName;
	protected volatile BaseConfig config;
	protected volatile boolean running = true;

	public Resource(MQServer server, ObjectName objectName, BaseConfig config) {
		this.server = server;
		this.objectName = objectName;
		this.config = config;
	}

	public ObjectName getObjectName() {
		return objectName;
	}

	public String getName() {
		return config.getName();
	}

	/**
	 * Registers the MBean under the interface of this kind of resource.
	 */
	public void register(Class<?> mbeanInterface) throws Exception {
		server.getMBeanServer().registerMBean(new StandardMBean(this, (Class<Object>) mbeanInterface), objectName);
	}

	public void unregister() {
		try {
			server.getMBeanServer().unregisterMBean(objectName);
		} catch (Exception e) {
			// already gone
		}
	}

	@Override
	public String getStateString() {
		return running ? ComponentState.STATE_RUNNING : ComponentState.STATE_STOPPED;
	}

	@Override
	public BaseConfig getConfig() {
		return config;
	}

	/**
	 * The name and the kind of the configuration stay.
	 */
	@Override
	public void setConfig(BaseConfig newConfig) throws Exception {
		if (newConfig.getClass() != config.getClass() || !newConfig.getName().equals(config.getName())) {
			throw new IllegalArgumentException("Could not modify the name or the type of " + config.getName());
		}
		newConfig.validate();
		config = newConfig;
		configured();
	}

	protected void configured() throws Exception {
	}

	@Override
	public void start() throws Exception {
		running = true;
	}

	@Override
	public void stop() throws Exception {
		running = false;
	}

	@Override
	public void restart() throws Exception {
		stop();
		start();
	}

	@Override
	public void remove() throws Exception {
		server.getResourceManager().removeResource(this);
	}

	/**
	 * Makes what the resource needs on the broker.
	 */
	protected void create() throws Exception {
	}

	/**
	 * Releases what the resource holds on the broker; the MBean is unregistered by the caller.
	 */
	protected void destroy() throws Exception {
	}
}
