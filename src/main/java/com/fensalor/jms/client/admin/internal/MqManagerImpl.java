/*
 * Carries out admin work on a remote MQ server over a loginer that is already set up: queues,
 * topics, routing connectors, connection factories, durable subscriptions and server details. Most
 * calls either query MBean names and invoke operations through the loginer's
 * MBeanServerConnection, or call a typed manager MBean taken from loginer.getMbeanHolder(). The
 * create methods follow one order: validate the config, usually check for a duplicate, have the
 * resource or routing manager MBean create the object, then wrap the returned ObjectName in a
 * per-resource manager. The constructor opens one started JMS connection, and every queue and
 * topic manager made here reuses it. Nearly every failure is rethrown as JmsAdminException.
 */
package com.fensalor.jms.client.admin.internal;

import com.fensalor.jms.client.admin.ComponentState;
import com.fensalor.jms.client.admin.ConnectionFactoryConfigureInfo;
import com.fensalor.jms.client.admin.ConnectorConfigureInfo;
import com.fensalor.jms.client.admin.DurableSubscriberBrief;
import com.fensalor.jms.client.admin.ExtendedConnectorConfigureInfo;
import com.fensalor.jms.client.admin.IConnectionFactoryManager;
import com.fensalor.jms.client.admin.IConnectorManager;
import com.fensalor.jms.client.admin.IDurableSubscriberMonitor;
import com.fensalor.jms.client.admin.IMqManager;
import com.fensalor.jms.client.admin.IMqServiceManager;
import com.fensalor.jms.client.admin.IQueueManager;
import com.fensalor.jms.client.admin.ITopicManager;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.QueueConfigureInfo;
import com.fensalor.jms.client.admin.TopicConfigureInfo;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.jms.client.admin.loginer.IMqLoginer;
import com.fensalor.mq.config.resource.ConnectionFactoryConfig;
import com.fensalor.mq.config.resource.DurableSubscriberConfig;
import com.fensalor.mq.config.resource.QueueConfig;
import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.config.resource.ResourceType;
import com.fensalor.mq.config.resource.TopicConfig;
import com.fensalor.mq.config.resource.TopicType;
import com.fensalor.mq.mbeans.MBeanUtils;
import com.fensalor.mq.mbeans.MQType;
import com.fensalor.mq.routing.RemoteRouteInfo;
import com.fensalor.mq.routing.RoutingConnectorConfig;
import com.fensalor.mq.server.MQServerMBean;
import com.fensalor.mq.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.jms.Connection;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * <ol>
 * <li> 在AbstractMqLoginer基础上封装所需的MBeanServerConnection。
 * <li> 封装了队列、主题、连接工厂和路由连接器的管理操作。
 * <li> 在构造器中创建一个Connection，供队列和主题的管理对象复用。
 * </ol>
 */
public class MqManagerImpl implements IMqManager {
    /**
     * Stays null until the first getMqServiceManager call, which fills it under double-checked
     * locking. It is volatile so that other threads see a fully built manager.
     */
    private volatile IMqServiceManager mqServiceMgr = null;
    /**
     * Source of the MBeanServerConnection, the MBean holder, the router name and JMS connections.
     * Every remote call in this class goes through it.
     */
    private final AbstractMqLoginer loginer;
    /**
     * Started JMS connection shared by every QueueManagerImpl, ForwardQueueManagerImpl and
     * TopicManagerImpl built here, including the short-lived ones made only to read a state.
     * Nothing in this class closes it.
     */
    private final Connection operConn;
    /**
     * Read from the loginer once at construction. getRouterName returns this cached value and
     * never asks the server again.
     */
    private final String routerName;

    /**
     * Fails with JmsAdminException when the JMS connection cannot be created or started, so no
     * instance exists without a started operConn.
     */
    public MqManagerImpl(AbstractMqLoginer loginer) throws JmsAdminException {
        super();
        // Must be assigned before createConnection runs, because createConnection reads this field
        // to obtain the connection.
        this.loginer = loginer;
        this.routerName = loginer.getLoginedMqRouterName();
        this.operConn = createConnection();
    }

    public IMqLoginer getLoginer() {
        return loginer;
    }

    // ================================================================================

    @Override
    public boolean isQueueExistent(String queueName) throws JmsAdminException {
        // Local is the default type for every queue overload that takes no QueueType.
        return isQueueExistent(queueName, QueueType.Local);
    }

    @Override
    public boolean isQueueExistent(String queueName, QueueType qt)
            throws JmsAdminException {
        // Null or empty names are rejected before any remote call is made.
        checkName(queueName);
        try {
            MBeanServerConnection mbsc = loginer.getMBeanServerConnection();
            // Asks for MBeans that match the resource kind, queue type and name. A non-empty
            // result counts as existence, so two or more matches also return true.
            Set names = MBeanUtils.queryResourceObjectName(ResourceType.Queue, qt,
                    queueName, mbsc);
            return names.size() != 0;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to check the queue is exist.", e);
        }
    }

    @Override
    public IQueueManager createQueue(QueueConfigureInfo queueInfo)
            throws JmsAdminException {
        // The cast sits outside the try, so a configure info whose config is not a QueueConfig
        // fails with ClassCastException and is not wrapped.
        QueueConfig config = (QueueConfig) queueInfo.getConfig();
        try {
            // check queue info
            config.validate();
            // The duplicate check uses the name and queue type taken from the config, not the ones
            // on queueInfo.
            if (isQueueExistent(config.getName(), config.getQueueType())) {
                // This exception is raised inside the try, so the catch below wraps it again in a
                // "Failed to create a queue" exception that keeps this one as its cause.
                throw new JmsAdminException("The queue:name=" + config.getName()
                        + ",type=" + config.getQueueType() + " has exist.");
            }
            // The resource manager MBean creates the queue on the server and returns the
            // ObjectName that the new manager will address.
            ObjectName objectName = loginer.getMbeanHolder().getResourceMgrMBean()
                    .createResource(config);
            // The manager is handed the validated config as well, unlike the managers built by
            // createQueueManager, which get only the ObjectName.
            return new QueueManagerImpl(objectName, loginer, config, operConn);
        } catch (Exception e) {
            throw new JmsAdminException("Failed to create a queue="
                    + queueInfo.getName() + ",type=" + config.getQueueType(), e);
        }
    }

    @Override
    public IQueueManager createQueue(String queueName, String jndiName,
            int maxCacheSize, int checkExpiryInterval) throws JmsAdminException {
        QueueConfigureInfo queueInfo = new QueueConfigureInfo(queueName);
        queueInfo.setJndiName(jndiName);
        queueInfo.setCacheSize(maxCacheSize);
        queueInfo.setExpiryCheckInterval(checkExpiryInterval);
        // Queues made through this shortcut are always non-clustered. The topic shortcut below
        // sets no clustered flag at all.
        queueInfo.setClustered(false);
        return createQueue(queueInfo);
    }

    @Override
    public boolean removeQueue(String queueName, QueueType qt)
            throws JmsAdminException {
        checkName(queueName);
        try {
            // The ObjectName is built from the kind, type and name without checking that the queue
            // exists. If nothing is registered under that name, the JMX invoke fails and the
            // failure is wrapped below.
            ObjectName resObjName = MBeanUtils.createResourceObjectName(
                    ResourceType.Queue, qt, queueName);
            loginer.getMBeanServerConnection().invoke(resObjName, "remove",
                    new Object[] {}, new String[] {});
            // The method returns true on success and throws on every failure, so it never returns
            // false.
            return true;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to remove queue.", e);
        }
    }

    @Override
    public boolean removeQueue(String queueName) throws JmsAdminException {
        return removeQueue(queueName, QueueType.Local);
    }

    @Override
    public IQueueManager createQueueManager(String queueName)
            throws JmsAdminException {
        return createQueueManager(queueName, QueueType.Local);
    }

    @Override
    public IQueueManager createQueueManager(String queueName, QueueType type)
            throws JmsAdminException {
        checkName(queueName);
        // The existence check sits outside the try, so its "is not exist" exception reaches the
        // caller without being wrapped again.
        if (!isQueueExistent(queueName, type)) {
            throw new JmsAdminException("The queue:name=" + queueName + ",type="
                    + type + " is not exist.");
        }
        try {
            ObjectName objectName = MBeanUtils.createResourceObjectName(
                    ResourceType.Queue, type, queueName);
            // Forward-type queues get a ForwardQueueManagerImpl and all other types get a plain
            // QueueManagerImpl. Both share operConn.
            if (!type.equals(QueueType.Forward)) {
                return new QueueManagerImpl(objectName, loginer, operConn);
            } else {
                return new ForwardQueueManagerImpl(objectName, loginer, operConn);
            }
        } catch (Exception e) {
            throw new JmsAdminException("Failed to create queue.", e);
        }
    }

    @Override
    public IQueueManager createTransportQueueManager(String queueName) throws JmsAdminException {
        // A transport queue is simply a queue of type Forward.
        return createQueueManager(queueName, QueueType.Forward);
    }

    @Override
    public Collection getAllQueueState() throws JmsAdminException {
        return getAllQueueState(QueueType.Local);
    }

    @Override
    public Collection getAllQueueState(QueueType qt) throws JmsAdminException {
        try {
            MBeanServerConnection mbsc = loginer.getMBeanServerConnection();
            // A null name asks for every queue of the given type.
            Set resObjNames = MBeanUtils.queryResourceObjectName(
                    ResourceType.Queue, qt, null, mbsc);
            List result = new ArrayList();
            for (ObjectName resObjName : (Set<ObjectName>) resObjNames) {
                // A temporary manager is built for each queue only to read its running state. It
                // reuses the shared connection, so no new JMS connection is opened per queue.
                String state = new QueueManagerImpl(resObjName, loginer, operConn)
                        .getRunningState();
                // Each entry's name comes from the ObjectName's "name" key. One failing queue
                // aborts the whole listing through the catch below.
                result.add(new ComponentState(ComponentState.TYPE_JMS_QUEUE, resObjName
                        .getKeyProperty("name"), state));
            }
            return result;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to get all queue state:type=" + qt, e);
        }
    }

    // ================================================================================
    /**
     * 创建主题
     */
    @Override
    public ITopicManager createTopic(TopicConfigureInfo topicInfo)
            throws JmsAdminException {
        // As with queues, this cast runs outside the try, so a config of the wrong class surfaces
        // as an unwrapped ClassCastException.
        TopicConfig config = (TopicConfig) topicInfo.getConfig();
        try {
            // check topic info
            config.validate();
            // Topics are checked by name alone, with no type argument. Raising this inside the try
            // means it is wrapped again below.
            if (isTopicExistent(config.getName())) {
                throw new JmsAdminException("The topic:name=" + config.getName()
                        + " has exist.");
            }
            ObjectName objectName = loginer.getMbeanHolder().getResourceMgrMBean()
                    .createResource(config);
            // The new topic manager shares operConn, like the queue managers.
            return new TopicManagerImpl(objectName, loginer, config, operConn);
        } catch (Exception e) {
            throw new JmsAdminException("Failed to create a topic="
                    + topicInfo.getName(), e);
        }
    }

    @Override
    public ITopicManager createTopic(String topicName, String jndiName,
            final int maxCacheSize, final int checkExpiryInterval)
            throws JmsAdminException {
        TopicConfigureInfo topicInfo = new TopicConfigureInfo(topicName);
        topicInfo.setJndiName(jndiName);
        topicInfo.setCacheSize(maxCacheSize);
        topicInfo.setExpiryCheckInterval(checkExpiryInterval);
        return this.createTopic(topicInfo);
    }

    @Override
    public ITopicManager createTopicManager(String topicName)
            throws JmsAdminException {
        // Validates the name first, then requires the topic to exist before any ObjectName is
        // built.
        checkName(topicName);
        if (!isTopicExistent(topicName)) {
            throw new JmsAdminException("The topic:name=" + topicName + " is not exist.");
        }
        try {
            ObjectName objectName = MBeanUtils.createResourceObjectName(
                    ResourceType.Topic, TopicType.Publisher, topicName);// 主题类型规定TopicType为Publisher
            // The same Publisher-typed ObjectName is used for create-manager and remove, so both
            // address the same MBean.
            return new TopicManagerImpl(objectName, loginer, operConn);
        } catch (Exception e) {
            throw new JmsAdminException("Failed to create topic.", e);
        }
    }

    @Override
    public Collection getAllTopicState() throws JmsAdminException {
        try {
            MBeanServerConnection mbsc = loginer.getMBeanServerConnection();
            // A null name lists every topic; the query takes no topic type.
            Set resObjNames = MBeanUtils.queryResourceObjectName(
                    ResourceType.Topic, null, mbsc);

            List result = new ArrayList();
            for (ObjectName resObjName : (Set<ObjectName>) resObjNames) {
                // As with queues, a throwaway manager is built per topic just to read its running
                // state.
                String state = new TopicManagerImpl(resObjName, loginer, operConn)
                        .getRunningState();
                result.add(new ComponentState(ComponentState.TYPE_JMS_TOPIC, resObjName
                        .getKeyProperty("name"), state));
            }
            return result;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to get all topic state", e);
        }
    }

    @Override
    public boolean isTopicExistent(String topicName) throws JmsAdminException {
        checkName(topicName);
        try {
            MBeanServerConnection mbsc = loginer.getMBeanServerConnection();
            // Any non-empty match set means the topic exists.
            Set names = MBeanUtils.queryResourceObjectName(ResourceType.Topic,
                    topicName, mbsc);
            return names.size() != 0;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to check the topic is exist.", e);
        }
    }

    @Override
    public boolean removeTopic(String topicName) throws JmsAdminException {
        checkName(topicName);
        try {
            ObjectName resObjName = MBeanUtils.createResourceObjectName(
                    ResourceType.Topic, TopicType.Publisher, topicName);// 主题类型规定TopicType为Publisher
            // Removal invokes the no-argument "remove" operation on the topic's own MBean, not on
            // the resource manager.
            loginer.getMBeanServerConnection().invoke(resObjName, "remove",
                    new Object[] {}, new String[] {});
            return true;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to remove topic.", e);
        }
    }

    // ================================================================================
    @Override
    public Collection<ExtendedConnectorConfigureInfo> getAllConnectors(long timeout)
            throws JmsAdminException {
        try {
            // Connectors are found by MBean type (MQType.RoutingConnector), not by resource type.
            // A null name matches all of them.
            Set routingObjNames = MBeanUtils.queryObjectName(MQType.RoutingConnector,
                    null, loginer.getMBeanServerConnection());
            Collection<ExtendedConnectorConfigureInfo> result = new ArrayList<ExtendedConnectorConfigureInfo>();
            for (ObjectName objName : (Set<ObjectName>) routingObjNames) {

                // Connector managers are not given operConn; they work only through the loginer's
                // MBean access.
                ConnectorManagerImpl manager = new ConnectorManagerImpl(objName,
                        loginer);
                // Each connector costs several remote reads (config, destination router, remote
                // state, local state). Any one failure aborts the whole result.
                RoutingConnectorConfig config = manager.getConfig();
                ExtendedConnectorConfigureInfo info = new ExtendedConnectorConfigureInfo(
                        config);

                info.setRemoteRouterName(manager.getDestinationRouterName());
                info.setRemoteServerState(manager.getRemoteServerState());
                info.setLocalConnectorState(manager.getRunningState());
                result.add(info);
            }
            return result;
        } catch (Exception e) {
            throw new JmsAdminException(
                    "Failed to get all routing connector states.", e);
        }
    }

    @Override
    public boolean isConnectorExistent(String connectorName)
            throws JmsAdminException {
        checkName(connectorName);
        try {
            // Looks the connector up by its exact name; one or more matches means it exists.
            Set names = MBeanUtils.queryObjectName(MQType.RoutingConnector,
                    connectorName, loginer.getMBeanServerConnection());
            return names.size() != 0;
        } catch (Exception e) {
            throw new JmsAdminException(
                    "Failed to check the routing connector is exist.", e);
        }
    }

    /**
     * 创建到远程服务器的路由
     */
    @Override
    public IConnectorManager createConnector(ConnectorConfigureInfo connectorInfo)
            throws JmsAdminException {
        RoutingConnectorConfig config = connectorInfo.getConfig();
        try {
            // check connector info
            config.validate();
            // A plain Exception is enough here because the catch turns it into a JmsAdminException
            // whose cause carries this message.
            if (isConnectorExistent(config.getName())) {
                throw new Exception("Dups name of routing connector:"
                        + config.getName());
            }
            // Connectors are created by the routing manager MBean rather than the resource manager
            // used for queues, topics and connection factories.
            ObjectName objectName = loginer.getMbeanHolder().getRoutingMgrMBean()
                    .createRoutingConnector(config);
            return new ConnectorManagerImpl(objectName, loginer, config);
        } catch (Exception e) {
            throw new JmsAdminException("Failed to create routing connector.", e);
        }
    }

    @Override
    public IConnectorManager createConnector(String connectorName,
            String remoteHost, int remotePort) throws JmsAdminException {
        // Builds the configure info from the name and remote address only, so every other setting
        // keeps the defaults of ConnectorConfigureInfo.
        ConnectorConfigureInfo connectorInfo = new ConnectorConfigureInfo(connectorName,
                remoteHost, remotePort);
        return createConnector(connectorInfo);

    }

    /**
     * 删除到远程服务器的路由
     */
    @Override
    public boolean removeConnector(String connectorName) throws JmsAdminException {
        checkName(connectorName);
        try {
            // Removal goes by name through the routing manager MBean, unlike queues and topics,
            // which invoke "remove" on their own MBean.
            loginer.getMbeanHolder().getRoutingMgrMBean()
                    .removeRoutingConnector(connectorName);
            return true;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to remove routing connector.", e);
        }
    }

    @Override
    public IConnectorManager createConnectorManager(String connectorName)
            throws JmsAdminException {
        checkName(connectorName);
        // No existence check is made here, unlike the queue and topic variants. The manager is
        // built directly from the name.
        ObjectName objectName = MBeanUtils.createObjectName(MQType.RoutingConnector,
                connectorName);
        return new ConnectorManagerImpl(objectName, loginer);
    }

    @Override
    public Collection getAllConnectorState() throws JmsAdminException {
        try {
            MBeanServerConnection mbsc = loginer.getMBeanServerConnection();
            Set resObjNames = MBeanUtils.queryObjectName(MQType.RoutingConnector,
                    null, mbsc);

            List result = new ArrayList();
            for (ObjectName resObjName : (Set<ObjectName>) resObjNames) {
                // No shared connection is passed; connector state is read over MBeans only.
                String state = new ConnectorManagerImpl(resObjName, loginer)
                        .getRunningState();
                // Entries are tagged as routing connectors, with the name taken from the
                // ObjectName's "name" key.
                result.add(new ComponentState(ComponentState.TYPE_ROUTING_CONNECTOR, resObjName
                        .getKeyProperty("name"), state));
            }
            return result;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to get all routing connector state.", e);
        }
    }

    // ================================================================================

    @Override
    public boolean isConnectionFactoryExistent(String resName)
            throws JmsAdminException {
        // The same emptiness test as checkName, but with its own message text.
        if (StringUtils.isEmpty(resName)) {
            throw new JmsAdminException("Name can not be null or empty string");
        }
        try {
            // Existence means the resource manager returns a non-null resource for this name,
            // rather than a match from an MBean-name query.
            return loginer.getMbeanHolder().getResourceMgrMBean()
                    .getResource(ResourceType.ConnectionFactory, resName) != null;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to check the connection factory is exist.", e);
        }
    }

    /**
     * 创建连接工厂
     */
    @Override
    public IConnectionFactoryManager createConnectionFactory(
            ConnectionFactoryConfigureInfo factoryInfo)
            throws JmsAdminException {
        ConnectionFactoryConfig config = factoryInfo.getConfig();
        try {
            // check connection factory info
            config.validate();
            // Unlike queues, topics and connectors, no duplicate check runs before creation, so
            // rejecting a duplicate name is left to the resource manager MBean.
            ObjectName objectName = loginer.getMbeanHolder().getResourceMgrMBean()
                    .createResource(config);
            return new ConnectionFactoryManagerImpl(objectName, loginer, config);
        } catch (Exception e) {
            throw new JmsAdminException("Failed to create ConnectionFactory.", e);
        }
    }

    @Override
    public IConnectionFactoryManager createConnectionFactory(String resName,
            String description, String serverName, int serverPort)
            throws JmsAdminException {
        // Only the name, description, server name and port are set; everything else keeps the
        // defaults of ConnectionFactoryConfigureInfo.
        ConnectionFactoryConfigureInfo factoryInfo = new ConnectionFactoryConfigureInfo(
                resName);
        factoryInfo.setDescription(description);
        factoryInfo.setServerName(serverName);
        factoryInfo.setServerPort(serverPort);
        return createConnectionFactory(factoryInfo);
    }

    /**
     * 删除连接工厂
     */
    @Override
    public boolean removeConnectionFactory(String resName) throws JmsAdminException {
        if (StringUtils.isEmpty(resName)) {
            throw new JmsAdminException("Name can not be null or empty string");
        }
        try {
            // Connection-factory ObjectNames are built without a subtype, unlike queues and
            // topics.
            ObjectName objName = MBeanUtils.createResourceObjectName(
                    ResourceType.ConnectionFactory, resName);
            // Uses the same no-argument "remove" invoke pattern as queue and topic removal.
            loginer.getMBeanServerConnection().invoke(objName, "remove",
                    new Object[] {}, new String[] {});
            return true;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to remove connection factory.", e);
        }
    }

    @Override
    public Collection getAllConnectionFactoryState() throws JmsAdminException {
        try {
            MBeanServerConnection mbsc = loginer.getMBeanServerConnection();
            // A null name lists every connection factory.
            Set resObjNames = MBeanUtils.queryResourceObjectName(
                    ResourceType.ConnectionFactory, null, mbsc);

            List result = new ArrayList();
            for (ObjectName resObjName : (Set<ObjectName>) resObjNames) {
                // Each factory's state comes from a temporary manager; a failure on any one aborts
                // the listing.
                String state = new ConnectionFactoryManagerImpl(resObjName, loginer)
                        .getRunningState();
                result.add(new ComponentState(ComponentState.TYPE_JMS_RESOURCE, resObjName
                        .getKeyProperty("name"), state));
            }
            return result;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to get all connection factory state", e);
        }
    }

    @Override
    public IConnectionFactoryManager createConnectionFactoryManager(
            final String poolName) throws JmsAdminException {
        if (StringUtils.isEmpty(poolName)) {
            throw new JmsAdminException("Name can not be null or empty string");
        }
        // Runs outside the try, so a missing factory is reported directly rather than wrapped in
        // "Failed to create connection factory".
        if (!isConnectionFactoryExistent(poolName)) {
            throw new JmsAdminException("The connection factory:name=" + poolName
                    + " is not exist.");
        }
        try {
            ObjectName objectName = MBeanUtils.createResourceObjectName(
                    ResourceType.ConnectionFactory, poolName);
            return new ConnectionFactoryManagerImpl(objectName, loginer);
        } catch (Exception e) {
            throw new JmsAdminException("Failed to create connection factory.", e);
        }
    }

    // ================================================================================
    @Override
    public Collection getRoutingTable() throws JmsAdminException {
        try {
            // The routing manager MBean supplies the routing tables as-is.
            return loginer.getMbeanHolder().getRoutingMgrMBean().getRoutingTables();
        } catch (Exception e) {
            throw new JmsAdminException("Failed to get routing tables.", e);
        }
    }

    @Override
    public String[] getNetworkRemoteServerNames() throws JmsAdminException {
        // Goes through the lazily created service manager, so the first call here also builds it.
        return getMqServiceManager().getServiceConfigure().getRemoteRouters();
    }

    @Override
    public IMqServiceManager getMqServiceManager() throws JmsAdminException {
        // The first unsynchronized check skips the lock once the manager exists. The second check,
        // inside the lock, stops two racing threads from each building one.
        if (mqServiceMgr == null) {
            synchronized (this) {
                if (mqServiceMgr == null) {
                    mqServiceMgr = new MqServiceManagerImpl(loginer);
                }
            }
        }
        return mqServiceMgr;
    }

    @Override
    public IDurableSubscriberMonitor createDurableSubscriberMonitor(
            final String durableName, final String clientId)
            throws JmsAdminException {
        checkName(durableName);
        // The client ID must also be non-empty.
        checkString(clientId, "ClientId");
        // Existence is checked through the topic manager MBean before the monitor's queue name is
        // derived.
        if (!isDurableSubscriberExistent(durableName, clientId)) {
            throw new JmsAdminException("The durable subscriber is not exist.");
        }
        // The subscription's backing queue name comes from the durable name and client ID.
        // The monitor is addressed through that Subscriber-type queue MBean.
        String queueName = DurableSubscriberConfig.makeSubscriptionName(durableName,
                clientId);
        ObjectName objectName = MBeanUtils.createResourceObjectName(
                ResourceType.Queue, QueueType.Subscriber, queueName);
        // The monitor keeps the original durable name and client ID alongside the derived
        // ObjectName.
        return new DurableSubscriberMonitorImpl(loginer, objectName, durableName,
                clientId);
    }

    @Override
    public Collection getAllDurableSubscriberBriefs() throws JmsAdminException {
        try {
            MBeanServerConnection mbsc = loginer.getMBeanServerConnection();
            // Durable subscriptions are listed as Subscriber-type queues; a null name returns all
            // of them.
            Set resObjNames = MBeanUtils.queryResourceObjectName(
                    ResourceType.Queue, QueueType.Subscriber, null, mbsc);

            List result = new ArrayList();
            for (ObjectName resObjName : (Set<ObjectName>) resObjNames) {
                String resName = resObjName.getKeyProperty("name");
                // Splits on a literal '$'; it is escaped because split takes a regex. For example,
                // "sub$c1" gives name "sub" and client ID "c1". Any name that does not split into
                // exactly two parts aborts the whole listing.
                String[] nameAndId = resName.split("\\$");
                if (nameAndId.length != 2)
                    throw new Exception("Bad format name of durable sunscriber:" + resName);
                result.add(new DurableSubscriberBrief(nameAndId[0], nameAndId[1]));
            }
            return result;
        } catch (Exception e) {
            throw new JmsAdminException("Failet to get all durable subscriber briefs.", e);
        }
    }

    @Override
    public boolean isDurableSubscriberExistent(String durableName, String clientId)
            throws JmsAdminException {
        checkName(durableName);
        checkString(clientId, "ClientId");
        try {
            // The existence check is delegated to the topic manager MBean, which receives the name
            // and client ID separately.
            return loginer.getMbeanHolder().getTopicMgrMBean()
                    .isDurableSubscriberExist(durableName, clientId);
        } catch (Exception e) {
            throw new JmsAdminException("Failed to check DurableSubscriber is exist.", e);
        }
    }

    // ================================================================================
    @Override
    public String getServerIP() throws JmsAdminException {
        try {
            // Reads the "ServerIP" attribute and converts it with toString. A missing or null
            // value fails and is wrapped by the catch.
            return loginer.getMBeanServerConnection()
                    .getAttribute(MQServerMBean.OBJECT_NAME, "ServerIP").toString();
        } catch (Exception e) {
            throw new JmsAdminException("Failed to get server ip.", e);
        }
    }

    @Override
    public int getServerPort() throws JmsAdminException {
        try {
            // The attribute is cast to Integer and unboxed, so a value of another type, or null,
            // ends up in the catch and is wrapped.
            return (Integer) loginer.getMBeanServerConnection().getAttribute(
                    MQServerMBean.OBJECT_NAME, "ServerPort");
        } catch (Exception e) {
            throw new JmsAdminException("Failed to get server port.", e);
        }
    }

    /**
     * Each call returns a new connection, obtained through the loginer under the
     * "jms/ConnectionFactory" name. It is started before return so that messages can be delivered
     * over it.
     */
    public Connection createConnection() throws JmsAdminException {
        try {
            Connection conn = loginer.createConnection(IMqLoginer.CONNECTION, "jms/ConnectionFactory");
            conn.start();
            return conn;
        } catch (Exception e) {
            throw new JmsAdminException("Failed to create jms connection.", e);
        }
    }

    /**
     * 检查名字值是否可用，即非空串或null.
     */
    protected void checkName(String value) throws JmsAdminException {
        // Passes "Name" as the field label, so the message reads "Name could not be null or empty
        // string".
        checkString(value, "Name");
    }

    /**
     * The label goes at the start of the message; for example, checkString(null, "ClientId")
     * throws "ClientId could not be null or empty string".
     */
    protected void checkString(String value, String filedName) throws JmsAdminException {
        if (StringUtils.isEmpty(value)) {
            throw new JmsAdminException(filedName + " could not be null or empty string");
        }
    }

    @Override
    public String getRouterName() {
        // Returns the name captured in the constructor, even if the loginer would report a
        // different one later.
        return routerName;
    }

    @Override
    public long getTimeout() {
        // Always 0, whatever the server or loginer state.
        return 0;
    }

    @Override
    public Collection<RemoteRouteInfo> getRemoteRouteInfos(boolean containBlockState)
            throws JmsAdminException {
        // Delegates to the routing manager MBean and wraps any failure, including remote I/O
        // errors.
        try {
            // The containBlockState flag is passed through unchanged.
            return loginer.getMbeanHolder().getRoutingMgrMBean()
                    .getRemoteRouteInfos(containBlockState);
        } catch (Exception e) {
            throw new JmsAdminException("Failed to get remote route infos.", e);
        }
    }

}
