// Stand-in for the router's TopicManager: its topics and durable subscriptions.
package com.fensalor.mq.topic;

import com.fensalor.mq.config.resource.ResourceType;
import com.fensalor.mq.config.resource.TopicType;
import com.fensalor.mq.mbeans.MBeanUtils;
import com.fensalor.mq.queue.SubscriberQueue;
import com.fensalor.mq.resource.ManagedSubscriberMBean;
import com.fensalor.mq.resource.Resource;
import com.fensalor.mq.server.MQServer;

import org.apache.activemq.broker.region.DurableTopicSubscription;
import org.apache.activemq.broker.region.RegionBroker;
import org.apache.activemq.broker.region.TopicRegion;
import org.apache.activemq.command.ConsumerInfo;
import org.apache.activemq.util.SubscriptionKey;

public class TopicManager implements TopicManagerMBean {
	private final MQServer server;

	public TopicManager(MQServer server) {
		this.server = server;
	}

	/**
	 * The topic resource of that name, or null.
	 */
	public TopicBroker getTopicBroker(String name) {
		return (TopicBroker) server.getResourceManager()
				.get(MBeanUtils.createResourceObjectName(ResourceType.Topic, TopicType.Publisher, name));
	}

	/**
	 * The live durable subscription, or null.
	 */
	public DurableTopicSubscription getDurableSubscription(String durableName, String clientId) throws Exception {
		RegionBroker regionBroker = (RegionBroker) server.getBroker().getRegionBroker();
		return ((TopicRegion) regionBroker.getTopicRegion()).getDurableSubscription(new SubscriptionKey(clientId, durableName));
	}

	/**
	 * A consumer is about to take up a durable subscription; a stopped Subscriber queue holds it back.
	 */
	public void subscribing(String clientId, ConsumerInfo info) {
		Resource resource = server.getResourceManager().get(SubscriberQueue.objectName(info.getSubscriptionName(), clientId));
		if (resource instanceof SubscriberQueue) {
			((SubscriberQueue) resource).taking(info);
		}
	}

	/**
	 * A durable subscription came, or a consumer took up an existing one.
	 */
	public void subscribed(String clientId, ConsumerInfo info) throws Exception {
		Resource resource = server.getResourceManager().get(SubscriberQueue.objectName(info.getSubscriptionName(), clientId));
		if (resource instanceof SubscriberQueue) {
			((SubscriberQueue) resource).setInfo(info);
		} else {
			server.getResourceManager().add(new SubscriberQueue(server, info.getSubscriptionName(), clientId, info),
					ManagedSubscriberMBean.class);
		}
	}

	public void unsubscribed(String durableName, String clientId) throws Exception {
		Resource resource = server.getResourceManager().get(SubscriberQueue.objectName(durableName, clientId));
		if (resource != null) {
			server.getResourceManager().removeResource(resource);
		}
	}

	@Override
	public boolean isDurableSubscriberExist(String durableName, String clientId) {
		try {
			return getDurableSubscription(durableName, clientId) != null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
