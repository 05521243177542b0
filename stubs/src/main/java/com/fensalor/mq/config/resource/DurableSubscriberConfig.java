// Stand-in for the router's DurableSubscriberConfig: names the Subscriber queue of a durable
// subscription.
package com.fensalor.mq.config.resource;

public final class DurableSubscriberConfig {
	private DurableSubscriberConfig() {
	}

	public static String makeSubscriptionName(String durableName, String clientId) {
		return durableName + "$" + clientId;
	}
}
