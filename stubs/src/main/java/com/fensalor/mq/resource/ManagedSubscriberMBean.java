// Stand-in for the router's ManagedSubscriberMBean: the Subscriber queue of a durable subscription.
package com.fensalor.mq.resource;

public interface ManagedSubscriberMBean extends QueueResourceMBean {
	String getMessageSelector();

	String[] getTopicNames();

	boolean isTopicSubscribed(String topicName);
}
