// Stand-in: the router's rules on the broker. A connection with credentials must give the router's
// user and password; none is anonymous. A queue named X@R is X when R is this router, stays
// X@R when a running connector reaches R, and is refused for any other R. Durable subscriptions get
// their Subscriber queue resource. A message put with a router id keeps that id. A stopped topic
// takes no messages.
package com.fensalor.mq.server;

import com.fensalor.mq.message.WireMessage;
import com.fensalor.mq.topic.TopicResource;

import javax.jms.JMSException;

import org.apache.activemq.broker.Broker;
import org.apache.activemq.broker.BrokerFilter;
import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.ConnectionContext;
import org.apache.activemq.broker.ProducerBrokerExchange;
import org.apache.activemq.broker.region.Subscription;
import org.apache.activemq.command.ActiveMQDestination;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ConnectionInfo;
import org.apache.activemq.command.ConsumerInfo;
import org.apache.activemq.command.Message;
import org.apache.activemq.command.MessageId;
import org.apache.activemq.command.ProducerInfo;
import org.apache.activemq.command.RemoveSubscriptionInfo;

public class RouterBrokerPlugin implements BrokerPlugin {
	private final MQServer server;

	public RouterBrokerPlugin(MQServer server) {
		this.server = server;
	}

	@Override
	public Broker installPlugin(Broker next) {
		return new BrokerFilter(next) {
			@Override
			public void addConnection(ConnectionContext context, ConnectionInfo info) throws Exception {
				if (!server.authenticates(info.getUserName(), info.getPassword())) {
					throw new SecurityException("User name [" + info.getUserName() + "] or password is invalid.");
				}
				super.addConnection(context, info);
			}

			@Override
			public void send(ProducerBrokerExchange exchange, Message message) throws Exception {
				message.setDestination(route(message.getDestination()));
				TopicResource topic = message.getDestination().isTopic()
						? (TopicResource) server.getTopicManager().getTopicBroker(message.getDestination().getPhysicalName()) : null;
				if (topic != null) {
					topic.accept();
				}
				Object uid = message.getProperty(WireMessage.UID_PROPERTY);
				if (uid != null) {
					// a new id object: the old one may have cached its text already
					MessageId id = new MessageId(message.getMessageId().getProducerId(), message.getMessageId().getProducerSequenceId());
					id.setTextView("ID:" + uid);
					message.setMessageId(id);
				}
				super.send(exchange, message);
			}

			@Override
			public void addProducer(ConnectionContext context, ProducerInfo info) throws Exception {
				info.setDestination(route(info.getDestination()));
				super.addProducer(context, info);
			}

			@Override
			public Subscription addConsumer(ConnectionContext context, ConsumerInfo info) throws Exception {
				info.setDestination(route(info.getDestination()));
				boolean durable = info.isDurable() && info.getDestination().isTopic();
				if (durable) {
					server.getTopicManager().subscribing(context.getClientId(), info);
				}
				Subscription subscription = super.addConsumer(context, info);
				if (durable) {
					server.getTopicManager().subscribed(context.getClientId(), info);
				}
				return subscription;
			}

			@Override
			public void removeSubscription(ConnectionContext context, RemoveSubscriptionInfo info) throws Exception {
				super.removeSubscription(context, info);
				server.getTopicManager().unsubscribed(info.getSubscriptionName(), info.getClientId());
			}
		};
	}

	private ActiveMQDestination route(ActiveMQDestination destination) throws JMSException {
		if (destination == null || !destination.isQueue()) {
			return destination;
		}
		String name = destination.getPhysicalName();
		int at = name.lastIndexOf('@');
		if (at < 0) {
			return destination;
		}
		String router = name.substring(at + 1);
		if (router.equals(server.getRouterName())) {
			return new ActiveMQQueue(name.substring(0, at));
		}
		if (server.getRoutingManager().isReachable(router)) {
			return destination;
		}
		throw new JMSException("The router " + router + " is not reachable from " + server.getRouterName() + ".");
	}
}
