// Stand-in for the router's ResourceManager: the queue, topic and connection factory resources of
// a router, each registered as an MBean while it exists.
package com.fensalor.mq.resource;

import com.fensalor.mq.config.base.BaseConfig;
import com.fensalor.mq.config.resource.ConnectionFactoryConfig;
import com.fensalor.mq.config.resource.QueueConfig;
import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.config.resource.ResourceType;
import com.fensalor.mq.config.resource.TopicConfig;
import com.fensalor.mq.mbeans.MBeanUtils;
import com.fensalor.mq.queue.LocalQueue;
import com.fensalor.mq.queue.QueueResource;
import com.fensalor.mq.server.MQServer;
import com.fensalor.mq.topic.TopicResource;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.management.ObjectName;

public class ResourceManager implements ResourceManagerMBean {
	private final MQServer server;
	private final Map<ObjectName, Resource> resources = new LinkedHashMap<ObjectName, Resource>();

	public ResourceManager(MQServer server) {
		this.server = server;
	}

	/**
	 * The resource manager of the router running in this VM, or null.
	 */
	public static ResourceManager getInstance() {
		MQServer server = MQServer.getInstance();
		return server == null ? null : server.getResourceManager();
	}

	@Override
	public ObjectName createResource(BaseConfig config) throws Exception {
		config.validate();
		Resource resource;
		Class<?> type;
		if (config instanceof QueueConfig) {
			QueueType queueType = ((QueueConfig) config).getQueueType();
			ObjectName name = MBeanUtils.createResourceObjectName(ResourceType.Queue, queueType, config.getName());
			resource = queueType == QueueType.Local ? new LocalQueue(server, name, config) : new QueueResource(server, name, config);
			type = QueueResourceMBean.class;
		} else if (config instanceof TopicConfig) {
			ObjectName name = MBeanUtils.createResourceObjectName(ResourceType.Topic, ((TopicConfig) config).getTopicType(),
					config.getName());
			resource = new TopicResource(server, name, config);
			type = ResourceMBean.class;
		} else if (config instanceof ConnectionFactoryConfig) {
			resource = new Resource(server, MBeanUtils.createResourceObjectName(ResourceType.ConnectionFactory, config.getName()),
					config);
			type = ResourceMBean.class;
		} else {
			throw new IllegalArgumentException("Not a resource configuration: " + config);
		}
		add(resource, type);
		return resource.getObjectName();
	}

	/**
	 * Registers a resource; one with the same ObjectName is refused.
	 */
	public synchronized void add(Resource resource, Class<?> mbeanInterface) throws Exception {
		if (resources.containsKey(resource.getObjectName())) {
			throw new IllegalArgumentException("The resource " + resource.getObjectName() + " exists.");
		}
		resource.create();
		resource.register(mbeanInterface);
		resources.put(resource.getObjectName(), resource);
	}

	/**
	 * A resource the broker refuses to destroy stays as it was.
	 */
	public void removeResource(Resource resource) throws Exception {
		synchronized (this) {
			if (resources.get(resource.getObjectName()) != resource) {
				return;
			}
		}
		resource.destroy();
		synchronized (this) {
			resources.remove(resource.getObjectName());
		}
		resource.unregister();
	}

	public synchronized Resource get(ObjectName name) {
		return resources.get(name);
	}

	@Override
	public synchronized BaseConfig getResource(ResourceType type, String name) {
		for (Resource resource : resources.values()) {
			if (type.name().equals(resource.getObjectName().getKeyProperty("resourceType")) && resource.getName().equals(name)) {
				return resource.getConfig();
			}
		}
		return null;
	}
}
