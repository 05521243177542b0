// Stand-in for the router's TopicBroker: a topic that transactions publish to.
package com.fensalor.mq.topic;

import javax.jms.Connection;

public interface TopicBroker {
	String getTopicName();

	/**
	 * The connection this topic's transactions run on.
	 */
	Connection getTransactionConnection();
}
