// Stand-in: the Subscriber queue of a durable subscription, named
// DurableSubscriberConfig.makeSubscriptionName(durableName, clientId); it reads the live
// subscription of the broker. Stopped, it holds its messages back from its subscriber.
package com.fensalor.mq.queue;

import com.fensalor.mq.config.resource.DurableSubscriberConfig;
import com.fensalor.mq.config.resource.QueueConfig;
import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.config.resource.ResourceType;
import com.fensalor.mq.mbeans.MBeanUtils;
import com.fensalor.mq.resource.ManagedSubscriberMBean;
import com.fensalor.mq.server.MQServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.activemq.broker.ConnectionContext;
import org.apache.activemq.broker.region.DurableTopicSubscription;
import org.apache.activemq.broker.region.MessageReference;
import org.apache.activemq.broker.region.Topic;
import org.apache.activemq.broker.region.cursors.PendingMessageCursor;
import org.apache.activemq.command.ActiveMQDestination;
import org.apache.activemq.command.ConsumerInfo;
import org.apache.activemq.command.MessageAck;

public class SubscriberQueue extends QueueResource implements ManagedSubscriberMBean {
	private final String durableName;
	private final String clientId;
	private volatile ConsumerInfo info;
	private volatile int prefetch;

	public SubscriberQueue(MQServer server, String durableName, String clientId, ConsumerInfo info) {
		super(server, objectName(durableName, clientId),
				new QueueConfig(DurableSubscriberConfig.makeSubscriptionName(durableName, clientId), QueueType.Subscriber));
		this.durableName = durableName;
		this.clientId = clientId;
		this.info = info;
		this.prefetch = info.getPrefetchSize();
	}

	public static javax.management.ObjectName objectName(String durableName, String clientId) {
		return MBeanUtils.createResourceObjectName(ResourceType.Queue, QueueType.Subscriber,
				DurableSubscriberConfig.makeSubscriptionName(durableName, clientId));
	}

	/**
	 * The subscription changed (a new consumer subscribed under the same name).
	 */
	public void setInfo(ConsumerInfo info) {
		this.info = info;
	}

	/**
	 * A consumer is about to take up the subscription: while the queue is stopped, the broker
	 * dispatches nothing to it (prefetch 0) until it is started.
	 */
	public void taking(ConsumerInfo consumer) {
		prefetch = consumer.getPrefetchSize();
		if (!running) {
			consumer.setPrefetchSize(0);
		}
	}

	@Override
	public void start() throws Exception {
		super.start();
		DurableTopicSubscription subscription = subscription();
		if (subscription != null) {
			subscription.setPrefetchSize(prefetch);
		}
	}

	@Override
	public void stop() throws Exception {
		super.stop();
		DurableTopicSubscription subscription = subscription();
		if (subscription != null) {
			subscription.setPrefetchSize(0);
		}
	}

	private DurableTopicSubscription subscription() throws Exception {
		return server.getTopicManager().getDurableSubscription(durableName, clientId);
	}

	@Override
	public Long getMessageCount() throws Exception {
		DurableTopicSubscription subscription = subscription();
		return subscription == null ? 0L : subscription.getPendingQueueSize();
	}

	/**
	 * Removes the subscription's waiting messages and answers how many went.
	 */
	@Override
	public Integer clearAllMessages() throws Exception {
		DurableTopicSubscription subscription = subscription();
		if (subscription == null) {
			return 0;
		}
		PendingMessageCursor pending = subscription.getPending();
		List<MessageReference> waiting = new ArrayList<MessageReference>();
		synchronized (pending) {
			pending.reset();
			while (pending.hasNext()) {
				waiting.add(pending.next());
			}
			pending.release();
		}
		ConnectionContext context = server.getBroker().getAdminConnectionContext();
		for (MessageReference reference : waiting) {
			subscription.removePending(reference);
			MessageAck ack = new MessageAck(reference.getMessage(), MessageAck.STANDARD_ACK_TYPE, 1);
			((Topic) reference.getRegionDestination()).acknowledge(context, subscription, ack, reference);
			reference.decrementReferenceCount();
		}
		return waiting.size();
	}

	@Override
	public String getMessageSelector() {
		return info.getSelector();
	}

	@Override
	public String[] getTopicNames() {
		ActiveMQDestination destination = info.getDestination();
		ActiveMQDestination[] topics = destination.isComposite() ? destination.getCompositeDestinations()
				: new ActiveMQDestination[] { destination };
		String[] names = new String[topics.length];
		for (int i = 0; i < topics.length; i++) {
			names[i] = topics[i].getPhysicalName();
		}
		return names;
	}

	@Override
	public boolean isTopicSubscribed(String topicName) {
		return Arrays.asList(getTopicNames()).contains(topicName);
	}
}
