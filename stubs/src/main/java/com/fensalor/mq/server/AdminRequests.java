// Stand-in: answers each admin request from the router's live state, through the code its MBeans
// use: a manager of this library logged in to the router in-process, on the router's own MBeans.
package com.fensalor.mq.server;

import com.fensalor.jms.channel.JMSServerChannelManagerMBean;
import com.fensalor.jms.client.admin.IMqManager;
import com.fensalor.jms.client.admin.IQueueManager;
import com.fensalor.jms.client.admin.IStateManageable;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MessageIdentifier;
import com.fensalor.jms.client.admin.MqAdminObjectFactory;
import com.fensalor.jms.client.admin.helper.MQMBeanHolder;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.jms.client.admin.protocol.reply.ConnectionFactoryConfigReply;
import com.fensalor.jms.client.admin.protocol.reply.MqServiceConfigReply;
import com.fensalor.jms.client.admin.protocol.reply.QueueConfigReply;
import com.fensalor.jms.client.admin.protocol.reply.RoutingConnectorConfigReply;
import com.fensalor.jms.client.admin.protocol.reply.TopicConfigReply;
import com.fensalor.jms.client.admin.protocol.request.CheckConnectionFactoryExistent;
import com.fensalor.jms.client.admin.protocol.request.CheckConnectorExistent;
import com.fensalor.jms.client.admin.protocol.request.CheckDurableSubscriberExistent;
import com.fensalor.jms.client.admin.protocol.request.CheckQueueExistent;
import com.fensalor.jms.client.admin.protocol.request.CheckTopicExistent;
import com.fensalor.jms.client.admin.protocol.request.CheckTopicSubscribed;
import com.fensalor.jms.client.admin.protocol.request.CreateConnectionFactory;
import com.fensalor.jms.client.admin.protocol.request.CreateConnector;
import com.fensalor.jms.client.admin.protocol.request.CreateQueue;
import com.fensalor.jms.client.admin.protocol.request.CreateTopic;
import com.fensalor.jms.client.admin.protocol.request.GetAllConnectors;
import com.fensalor.jms.client.admin.protocol.request.GetConnectionFactoryConfigure;
import com.fensalor.jms.client.admin.protocol.request.GetMessage;
import com.fensalor.jms.client.admin.protocol.request.GetMessageSelector;
import com.fensalor.jms.client.admin.protocol.request.GetQueueConfigure;
import com.fensalor.jms.client.admin.protocol.request.GetRoutingConnectorConfig;
import com.fensalor.jms.client.admin.protocol.request.GetRoutingConnectorDesRouterName;
import com.fensalor.jms.client.admin.protocol.request.GetTopicConfigure;
import com.fensalor.jms.client.admin.protocol.request.GetTopicNames;
import com.fensalor.jms.client.admin.protocol.request.MessageRequest;
import com.fensalor.jms.client.admin.protocol.request.PutTopicMessage;
import com.fensalor.jms.client.admin.protocol.request.RemoveConnectionFactory;
import com.fensalor.jms.client.admin.protocol.request.RemoveConnector;
import com.fensalor.jms.client.admin.protocol.request.RemoveMessage;
import com.fensalor.jms.client.admin.protocol.request.RemoveQueue;
import com.fensalor.jms.client.admin.protocol.request.RemoveTopic;
import com.fensalor.jms.client.admin.protocol.request.SetConnectionFactoryConfig;
import com.fensalor.jms.client.admin.protocol.request.SetQueueConfig;
import com.fensalor.jms.client.admin.protocol.request.SetRoutingConnectorConfig;
import com.fensalor.jms.client.admin.protocol.request.SetServiceConfigure;
import com.fensalor.jms.client.admin.protocol.request.SetTopicConfig;
import com.fensalor.jms.client.admin.protocol.request.StateManagementRequest;
import com.fensalor.jms.client.transport.Reply;
import com.fensalor.jms.client.transport.Request;
import com.fensalor.jms.client.transport.reply.BooleanReply;
import com.fensalor.jms.client.transport.reply.IntReply;
import com.fensalor.jms.client.transport.reply.ListReply;
import com.fensalor.jms.client.transport.reply.LongReply;
import com.fensalor.jms.client.transport.reply.SerializableObjectReply;
import com.fensalor.jms.client.transport.reply.StringReply;
import com.fensalor.mq.config.resource.DurableSubscriberConfig;
import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.resource.ResourceManagerMBean;
import com.fensalor.mq.routing.RoutingManagerMBean;
import com.fensalor.mq.topic.TopicManagerMBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.jms.Connection;
import javax.jms.Message;
import javax.management.MBeanServerConnection;
import javax.naming.Context;

import org.apache.activemq.ActiveMQConnectionFactory;

class AdminRequests {
	private final MQServer server;
	private IMqManager manager;

	AdminRequests(MQServer server) {
		this.server = server;
	}

	Reply handle(Request request) throws Exception {
		IMqManager m = manager();
		switch (request.getRequestName()) {
		case "CheckConnectionFactoryExistent":
			return new BooleanReply(m.isConnectionFactoryExistent(((CheckConnectionFactoryExistent) request).getName()));
		case "CheckConnectorExistent":
			return new BooleanReply(m.isConnectorExistent(((CheckConnectorExistent) request).getName()));
		case "CheckDurableSubscriberExistent":
			CheckDurableSubscriberExistent subscriber = (CheckDurableSubscriberExistent) request;
			return new BooleanReply(m.isDurableSubscriberExistent(subscriber.getName(), subscriber.getClientId()));
		case "CheckQueueExistent":
			return new BooleanReply(m.isQueueExistent(((CheckQueueExistent) request).getName()));
		case "CheckTopicExistent":
			return new BooleanReply(m.isTopicExistent(((CheckTopicExistent) request).getName()));
		case "CheckTopicSubscribed":
			CheckTopicSubscribed subscribed = (CheckTopicSubscribed) request;
			return new BooleanReply(m.createDurableSubscriberMonitor(subscribed.getName(), subscribed.getClientId())
					.isTopicSubscribed(subscribed.getTopicName()));
		case "GetMessageSelector":
			GetMessageSelector selector = (GetMessageSelector) request;
			return new StringReply(m.createDurableSubscriberMonitor(selector.getName(), selector.getClientId()).getMessageSelector());
		case "GetTopicNames":
			GetTopicNames topics = (GetTopicNames) request;
			return new ListReply(Arrays.asList(m.createDurableSubscriberMonitor(topics.getName(), topics.getClientId()).getTopicNames()));
		case "GetAllDurableSubscriberBriefs":
			return list(m.getAllDurableSubscriberBriefs());
		case "ClearAllMessages":
			return new BooleanReply(queue(m, (MessageRequest) request).clearAllMessages());
		case "GetAllMessages":
			return list(queue(m, (MessageRequest) request).getAllMessages());
		case "GetMessage":
			GetMessage get = (GetMessage) request;
			Message message = queue(m, get).peekMessage(get.getUuid());
			return new SerializableObjectReply(message == null ? null : MessageIdentifier.valueOf(message));
		case "GetMessageCount":
			return new LongReply(queue(m, (MessageRequest) request).getMessageCount());
		case "RemoveMessage":
			// its second argument is the type of the queue, not a client id
			RemoveMessage remove = (RemoveMessage) request;
			return new BooleanReply((remove.getClientId() == null ? m.createQueueManager(remove.getName())
					: m.createQueueManager(remove.getName(), QueueType.valueOf(remove.getClientId()))).removeMessage(remove.getUuid()));
		case "CreateConnectionFactory":
			m.createConnectionFactory(((CreateConnectionFactory) request).getConnectionFactoryConfigureInfo());
			return new BooleanReply(true);
		case "CreateConnector":
			m.createConnector(((CreateConnector) request).getConnectorConfigureInfo());
			return new BooleanReply(true);
		case "CreateQueue":
			m.createQueue(((CreateQueue) request).getQueueConfigureInfo());
			return new BooleanReply(true);
		case "CreateTopic":
			m.createTopic(((CreateTopic) request).getTopicConfigureInfo());
			return new BooleanReply(true);
		case "RemoveConnectionFactory":
			return new BooleanReply(m.removeConnectionFactory(((RemoveConnectionFactory) request).getName()));
		case "RemoveConnector":
			return new BooleanReply(m.removeConnector(((RemoveConnector) request).getName()));
		case "RemoveQueue":
			return new BooleanReply(m.removeQueue(((RemoveQueue) request).getName()));
		case "RemoveTopic":
			return new BooleanReply(m.removeTopic(((RemoveTopic) request).getName()));
		case "GetAllConnectionFactoryState":
			return list(m.getAllConnectionFactoryState());
		case "GetAllConnectorState":
			return list(m.getAllConnectorState());
		case "GetAllQueueState":
			return list(m.getAllQueueState());
		case "GetAllTopicState":
			return list(m.getAllTopicState());
		case "GetAllConnectors":
			return list(m.getAllConnectors(((GetAllConnectors) request).getTimeout()));
		case "GetRoutingTable":
			return list(m.getRoutingTable());
		case "GetServerIP":
			return new StringReply(m.getServerIP());
		case "GetServerPort":
			return new IntReply(m.getServerPort());
		case "GetActiveConnectionCount":
			return new IntReply(m.getMqServiceManager().getActiveConnectionCount());
		case "GetRouteConnectionCount":
			return new IntReply(m.getMqServiceManager().getRouteConnectionCount());
		case "GetServiceConfigure":
			return new MqServiceConfigReply(m.getMqServiceManager().getServiceConfigure());
		case "SetServiceConfigure":
			m.getMqServiceManager().setServiceConfigure(((SetServiceConfigure) request).getMqServiceConfigureInfo());
			return new BooleanReply(true);
		case "GetConnectionFactoryConfigure":
			return new ConnectionFactoryConfigReply(
					m.createConnectionFactoryManager(((GetConnectionFactoryConfigure) request).getName()).getConfigure());
		case "SetConnectionFactoryConfig":
			SetConnectionFactoryConfig factory = (SetConnectionFactoryConfig) request;
			m.createConnectionFactoryManager(factory.getName()).setConfigure(factory.getConnectionFactoryConfigureInfo());
			return new BooleanReply(true);
		case "GetQueueConfigure":
			return new QueueConfigReply(m.createQueueManager(((GetQueueConfigure) request).getName()).getConfigure());
		case "SetQueueConfig":
			SetQueueConfig queue = (SetQueueConfig) request;
			m.createQueueManager(queue.getName()).setConfigure(queue.getQueueConfigureInfo());
			return new BooleanReply(true);
		case "GetTopicConfigure":
			return new TopicConfigReply(m.createTopicManager(((GetTopicConfigure) request).getName()).getConfigure());
		case "SetTopicConfig":
			SetTopicConfig topic = (SetTopicConfig) request;
			m.createTopicManager(topic.getName()).setConfigure(topic.getTopicConfigureInfo());
			return new BooleanReply(true);
		case "PutTopicMessage":
			PutTopicMessage put = (PutTopicMessage) request;
			return new SerializableObjectReply(m.createTopicManager(put.getName()).putMessage(put.getMessage()));
		case "GetRoutingConnectorConfig":
			return new RoutingConnectorConfigReply(m.createConnectorManager(((GetRoutingConnectorConfig) request).getName()).getConfigure());
		case "SetRoutingConnectorConfig":
			SetRoutingConnectorConfig connector = (SetRoutingConnectorConfig) request;
			m.createConnectorManager(connector.getName()).setConfigure(connector.getConnectorConfigureInfo());
			return new BooleanReply(true);
		case "GetRoutingConnectorDesRouterName":
			return new StringReply(m.createConnectorManager(((GetRoutingConnectorDesRouterName) request).getName()).getDestinationRouterName());
		case "GetServiceState":
			return new StringReply(stateManageable(m, (StateManagementRequest) request).getRunningState());
		case "Start":
			stateManageable(m, (StateManagementRequest) request).start();
			return new BooleanReply(true);
		case "Stop":
			stateManageable(m, (StateManagementRequest) request).stop();
			return new BooleanReply(true);
		case "Restart":
			stateManageable(m, (StateManagementRequest) request).restart();
			return new BooleanReply(true);
		default:
			throw new JmsAdminException("Unknown request " + request.getRequestName() + ".");
		}
	}

	/**
	 * The queue of a message request: with a client id, the durable subscription's Subscriber queue.
	 */
	private static IQueueManager queue(IMqManager m, MessageRequest request) throws JmsAdminException {
		return request.getClientId() == null ? m.createQueueManager(request.getName())
				: m.createQueueManager(DurableSubscriberConfig.makeSubscriptionName(request.getName(), request.getClientId()),
						QueueType.Subscriber);
	}

	private static ListReply list(Collection results) {
		return new ListReply(new ArrayList(results));
	}

	private static IStateManageable stateManageable(IMqManager m, StateManagementRequest request) throws JmsAdminException {
		String name = request.getResourceName();
		switch (request.getResourceType()) {
		case StateManagementRequest.RESOURCE_TYPE_CONN_FAC:
			return m.createConnectionFactoryManager(name);
		case StateManagementRequest.RESOURCE_TYPE_CONNECTOR:
			return m.createConnectorManager(name);
		case StateManagementRequest.RESOURCE_TYPE_QUEUE:
			return m.createQueueManager(name);
		case StateManagementRequest.RESOURCE_TYPE_TOPIC:
			return m.createTopicManager(name);
		case StateManagementRequest.RESOURCE_TYPE_MQ_SERVICE:
			return m.getMqServiceManager();
		default:
			throw new JmsAdminException("Unknown resource type " + request.getResourceType() + ".");
		}
	}

	private synchronized IMqManager manager() throws JmsAdminException {
		if (manager == null) {
			manager = new MqAdminObjectFactory(new ServerLoginer(server)).createMqManager();
		}
		return manager;
	}

	/**
	 * Logged in to the router in-process: its own MBeans, connections over the VM transport.
	 */
	private static class ServerLoginer extends AbstractMqLoginer implements MQMBeanHolder {
		private final MQServer server;

		ServerLoginer(MQServer server) {
			super(server.getServerIP(), server.getServerPort(), null, null, false, false);
			this.server = server;
			this.mbeanHolder = this;
			login.set(true);
		}

		@Override
		protected Context createInitialContext() throws JmsAdminException {
			throw new JmsAdminException("The router answers from its MBeans, without JNDI.");
		}

		@Override
		protected Connection internalCreateConnection(int type, String jndiName) throws JmsAdminException {
			try {
				// as the client's: a waiting queue message is found by receiveNoWait
				ActiveMQConnectionFactory factory = server.createInternalFactory();
				factory.getPrefetchPolicy().setQueuePrefetch(0);
				return factory.createConnection();
			} catch (Exception e) {
				throw new JmsAdminException(e);
			}
		}

		@Override
		public MQServerMBean getServerMBean() {
			return server;
		}

		@Override
		public ResourceManagerMBean getResourceMgrMBean() {
			return server.getResourceManager();
		}

		@Override
		public RoutingManagerMBean getRoutingMgrMBean() {
			return server.getRoutingManager();
		}

		@Override
		public JMSServerChannelManagerMBean getJMSServerChannelMgrMBean() {
			return server.getChannelManager();
		}

		@Override
		public TopicManagerMBean getTopicMgrMBean() {
			return server.getTopicManager();
		}

		@Override
		public MBeanServerConnection getMBeanServerConnection() {
			return server.getMBeanServer();
		}
	}
}
