// Stand-in: a queue resource of the stand-in router. Local, Remote and DeadLetter queues are broker
// queues of their name; the others are configuration only here. Stopping a queue pauses its
// dispatch; starting resumes it.
package com.fensalor.mq.queue;

import com.fensalor.mq.config.base.BaseConfig;
import com.fensalor.mq.config.resource.QueueConfig;
import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.message.WireMessage;
import com.fensalor.mq.resource.QueueResourceMBean;
import com.fensalor.mq.resource.Resource;
import com.fensalor.mq.server.MQServer;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.management.ObjectName;

import org.apache.activemq.broker.region.Queue;
import org.apache.activemq.command.ActiveMQQueue;

public class QueueResource extends Resource implements QueueResourceMBean, MessageQueue {
	public QueueResource(MQServer server, ObjectName objectName, BaseConfig config) {
		super(server, objectName, config);
	}

	protected boolean onBroker() {
		QueueType type = ((QueueConfig) config).getQueueType();
		return type == QueueType.Local || type == QueueType.Remote || type == QueueType.DeadLetter;
	}

	@Override
	protected void create() throws Exception {
		if (onBroker()) {
			server.getBrokerQueue(getName());
		}
	}

	@Override
	protected void destroy() throws Exception {
		if (onBroker()) {
			server.getBroker().removeDestination(new ActiveMQQueue(getName()));
		}
	}

	@Override
	public void start() throws Exception {
		super.start();
		if (onBroker()) {
			server.getBrokerQueue(getName()).resumeDispatch();
		}
	}

	@Override
	public void stop() throws Exception {
		super.stop();
		if (onBroker()) {
			server.getBrokerQueue(getName()).pauseDispatch();
		}
	}

	@Override
	public Long getMessageCount() throws Exception {
		return onBroker() ? server.getBrokerQueue(getName()).getDestinationStatistics().getMessages().getCount() : 0L;
	}

	@Override
	public Integer clearAllMessages() throws Exception {
		if (!onBroker()) {
			return 0;
		}
		Queue queue = server.getBrokerQueue(getName());
		int count = (int) queue.getDestinationStatistics().getMessages().getCount();
		queue.purge();
		return count;
	}

	@Override
	public String getQueueName() {
		return getName();
	}

	@Override
	public Connection getTransactionConnection() {
		return server.getInternalConnection();
	}

	@Override
	public Destination getTarget(WireMessage message) {
		return new ActiveMQQueue(getName());
	}
}
