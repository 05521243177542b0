// Stand-in for the router's TopicTransactionFactory: transactions on a topic.
package com.fensalor.mq.transaction;

import com.fensalor.mq.topic.TopicBroker;

public class TopicTransactionFactory implements MQTransactionFactory {
	private final TopicBroker topic;

	public TopicTransactionFactory(TopicBroker topic) {
		this.topic = topic;
	}

	@Override
	public MQTransaction createTransaction(Object owner) throws Exception {
		return new MQTransaction(topic.getTransactionConnection(), null, topic.getTopicName());
	}
}
