// Stand-in: a topic resource of the stand-in router, a broker topic of its name; stopped, it takes
// no messages.
package com.fensalor.mq.topic;

import com.fensalor.mq.config.base.BaseConfig;
import com.fensalor.mq.resource.Resource;
import com.fensalor.mq.server.MQServer;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.management.ObjectName;

import org.apache.activemq.command.ActiveMQTopic;

public class TopicResource extends Resource implements TopicBroker {
	public TopicResource(MQServer server, ObjectName objectName, BaseConfig config) {
		super(server, objectName, config);
	}

	@Override
	protected void create() throws Exception {
		server.getBroker().getDestination(new ActiveMQTopic(getName()));
	}

	@Override
	protected void destroy() throws Exception {
		server.getBroker().removeDestination(new ActiveMQTopic(getName()));
	}

	/**
	 * A stopped topic takes no messages.
	 */
	public void accept() throws JMSException {
		if (!running) {
			throw new JMSException("The topic " + getName() + " is stopped.");
		}
	}

	@Override
	public String getTopicName() {
		return getName();
	}

	@Override
	public Connection getTransactionConnection() {
		return server.getInternalConnection();
	}
}
