// Stand-in: the Forward queue of a routing connector, named after the remote router. Messages put
// into it go over the connector to the remote router's queue that the message names; admin requests
// for the remote router are relayed to it, and its replies come back here. Its messages are the
// ones waiting here in queues named X@router. Its configuration is that of a Remote queue, the one
// queue type whose configuration the library's getConfigure reads for a transport queue.
package com.fensalor.mq.queue;

import com.fensalor.jms.client.admin.Ping;
import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.config.resource.RemoteQueueConfig;
import com.fensalor.mq.config.resource.ResourceType;
import com.fensalor.mq.mbeans.MBeanUtils;
import com.fensalor.mq.message.WireMessage;
import com.fensalor.mq.server.AdminResponder;
import com.fensalor.mq.server.MQServer;

import java.util.ArrayList;
import java.util.List;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.Session;

import org.apache.activemq.broker.region.AbstractRegion;
import org.apache.activemq.broker.region.Queue;
import org.apache.activemq.broker.region.RegionBroker;
import org.apache.activemq.command.ActiveMQDestination;
import org.apache.activemq.command.ActiveMQQueue;

public class ForwardQueue extends QueueResource {
	private final Connection connection;
	private Session relaySession;

	public ForwardQueue(MQServer server, String routerName, Connection connection) {
		super(server, MBeanUtils.createResourceObjectName(ResourceType.Queue, QueueType.Forward, routerName),
				new RemoteQueueConfig(routerName));
		this.connection = connection;
	}

	@Override
	protected boolean onBroker() {
		return false;
	}

	@Override
	protected void create() throws Exception {
		relaySession = server.getInternalConnection().createSession(false, Session.AUTO_ACKNOWLEDGE);
		AdminResponder.listen(relaySession, Ping.DEF_ADMIN_QUEUE + "@" + getName(), new AdminResponder.Handler() {
			@Override
			public void handle(javax.jms.Message request) throws Exception {
				server.getAdminResponder().relay(request, getName(), connection);
			}
		});
	}

	@Override
	protected void destroy() throws Exception {
		relaySession.close();
	}

	@Override
	public Long getMessageCount() throws Exception {
		long count = 0;
		for (Queue queue : waiting()) {
			count += queue.getDestinationStatistics().getMessages().getCount();
		}
		return count;
	}

	@Override
	public Integer clearAllMessages() throws Exception {
		int count = getMessageCount().intValue();
		for (Queue queue : waiting()) {
			queue.purge();
		}
		return count;
	}

	private List<Queue> waiting() throws Exception {
		List<Queue> queues = new ArrayList<Queue>();
		RegionBroker broker = (RegionBroker) server.getBroker().getRegionBroker();
		for (ActiveMQDestination queue : ((AbstractRegion) broker.getQueueRegion()).getDestinationMap().keySet()) {
			if (queue.getPhysicalName().endsWith("@" + getName())) {
				queues.add(server.getBrokerQueue(queue.getPhysicalName()));
			}
		}
		return queues;
	}

	@Override
	public Connection getTransactionConnection() {
		return connection;
	}

	@Override
	public Destination getTarget(WireMessage message) {
		return new ActiveMQQueue(message.getDestination());
	}
}
