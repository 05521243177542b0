package com.fensalor.jms.client.admin;

import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.routing.RemoteRouteInfo;

import java.util.Collection;

/**
 * 消息队列服务（路由器）的管理引用。
 */
public interface IMqManager{
	
	/**
	 * 获取当前所管理的路由器的名称
	 */
	public String getRouterName();
	
	/**
	 * 获取超时时间
	 */
	public long getTimeout();
	
	/******************************************************管理队列*****************************************************/
	
	/**
	 * 判断是否存在指定名称（任意类型）的队列。
	 * 
	 */
	public boolean isQueueExistent(String name) throws JmsAdminException;

	/**
	 * 判断是否存在指定名称和类型的队列。
	 * 
	 * @param name
	 *            队列名称.
	 * @param type
	 *            队列类型: {@link QueueType}.
	 * @return
	 */
	public boolean isQueueExistent(String name, QueueType type)
			throws JmsAdminException;

	/**
	 * 创建一个队列，并以配置好的{@link QueueConfigureInfo}对象来设置队列的配置。
	 * @param config 配置好参数的对象
	 * @throws JmsAdminException
	 */
	public IQueueManager createQueue(QueueConfigureInfo config)
			throws JmsAdminException;

	/**
	 *创建一个简单的队列。
	 * @param name 队列的名称
	 * @param jndiName 队列的JNDI名称
	 * @param cacheSize 队列缓存的大小
	 * @param expiryCheckInterval 过期消息的检查时间间隔
	 * @throws JmsAdminException
	 */
	public IQueueManager createQueue(String name, String jndiName,
									int cacheSize, int expiryCheckInterval)
			throws JmsAdminException;

	/**
	 * 移去一个队列。
	 */
	public boolean removeQueue(String queueName) throws JmsAdminException;
	
	/**
	 * 移去一个指定类型的队列。
	 */
	public boolean removeQueue(String queueName, QueueType queueType) throws JmsAdminException;

	/**
	 * 为指定的队列创建一个队列管理器。
	 * 
	 * @param name
	 *            创建队列的名称。
	 * @return 对应于该队列的对象
	 */
	public IQueueManager createQueueManager(String name)
			throws JmsAdminException;
	
	/**
	 * 为指定的队列创建一个队列管理器。
	 * 
	 * @param name
	 *            创建队列的名称。
	 * @param queueType
	 *            队列的类型
	 * @return 对应于该队列的对象
	 */
	public IQueueManager createQueueManager(String name, QueueType queueType) throws JmsAdminException;
	
	/**
	 * 为指定的传输队列创建一个队列管理器。
	 * 
	 */
	public IQueueManager createTransportQueueManager(String queueName) throws JmsAdminException;

	/**
	 * 获取所有队列的状态信息。
	 */
	public Collection getAllQueueState() throws JmsAdminException;
	
	/**
	 * 获取指定类型的所有队列的状态信息。
	 */
	public Collection getAllQueueState(QueueType type) throws JmsAdminException;

	/******************************************************管理主题*****************************************************/
	
	/**
	 * 判断是否存在指定名称的主题。
	 */
	public boolean isTopicExistent(String name) throws JmsAdminException;

	/**
	 * 创建一个主题，并以配置好的 {@link TopicConfigureInfo}对象
	 * 来设置主题的配置。
	 */
	public ITopicManager createTopic(TopicConfigureInfo config)
			throws JmsAdminException;
	
	/**
	 * 创建一个普通的主题。
	 * @param name 主题的名称
	 * @param jndiName 主题的JNDI名称
	 * @param cacheSize 主题的缓存大小
	 * @param epirtryCheckInterval 过期消息的检查时间间隔
	 * @throws JmsAdminException
	 */
	public ITopicManager createTopic(String name, String jndiName,
									int cacheSize, int epirtryCheckInterval)
			throws JmsAdminException;

	/**
	 * 移去一个已有的主题
	 */
	public boolean removeTopic(String name) throws JmsAdminException;

	/**
	 * 为指定的主题创建一个主题管理器。
	 * 
	 * @param name
	 *            主题的名称。
	 */
	public ITopicManager createTopicManager(String name)
			throws JmsAdminException;

	/**
	 * 获取所有主题的状态
	 */
	public Collection getAllTopicState() throws JmsAdminException;

	/*******************************************管理连接器***************************************************************/
	
	/**
	 * 判断是否存在指定名称连接器
	 * @param name 连接器的名称
	 * @throws JmsAdminException
	 */
	public boolean isConnectorExistent(String name) throws JmsAdminException;

	/***
	 * 获取所有扩展的连接器配置信息
	 * @param timeOut 超时时间
	 */
		public Collection<ExtendedConnectorConfigureInfo> getAllConnectors(long timeOut) throws JmsAdminException;
		
	/**
	 * 为配置好的对象创建一个连接器管理器。
	 */
	public IConnectorManager createConnector(ConnectorConfigureInfo config)
			throws JmsAdminException;
	
	/**
	 * 创建一个简单的连接器
	 * @param name        连接器的名称
	 * @param remoteHost  连接的远程主机
	 * @param remotePort   连接的远程端口
	 * @throws JmsAdminException
	 */
	public IConnectorManager createConnector(String name, String remoteHost, int remotePort)
			throws JmsAdminException;

	/**
	 * 移去指定名称的连接器
	 */
	public boolean removeConnector(String name) throws JmsAdminException;

	/**
	 * 为指定名称的连接器创建一个连接器管理器。
	 * 
	 */
	public IConnectorManager createConnectorManager(String name)
			throws JmsAdminException;

	/**
	 * 取得所有连接器的状态
	 */
	public Collection getAllConnectorState() throws JmsAdminException;
	
	
	/*****************************************************管理连接工厂*************************************************************/
	/**
	 * 判断是否存在指定名称连接工厂
	 * @param name 连接工厂的名称
	 * @throws JmsAdminException
	 */
	public boolean isConnectionFactoryExistent(String name)
			throws JmsAdminException;

	/**
	 * 创建一个连接工厂，并以配置好的 {@link ConnectionFactoryConfigureInfo}对象来设置连接工厂的配置。
	 */
	public IConnectionFactoryManager createConnectionFactory(
			ConnectionFactoryConfigureInfo config) throws JmsAdminException;

	/**
	 * 创建简单的连接工厂
	 * @param name 连接工厂的名称
	 * @param disp 连接工厂的描述
	 * @param serverName 连接工厂创建的服务端连接名称
	 * @param serverPort  连接工厂创建的服务端连接端口
	 * @throws JmsAdminException
	 */
	public IConnectionFactoryManager createConnectionFactory(String name, String disp,
															String serverName, int serverPort)
			throws JmsAdminException;

	/**
	 * 移去一个连接工厂
	 * 
	 * @param name 连接工厂的名称
	 */
	public boolean removeConnectionFactory(String name) throws JmsAdminException;

	/**
	 * 获取所有连接工厂的状态信息。
	 */
	public Collection getAllConnectionFactoryState() throws JmsAdminException;

	/**
	 * 为指定名称的连接工厂创建一个管理器
	 */
	public IConnectionFactoryManager createConnectionFactoryManager(String name)
			throws JmsAdminException;

	/*********************************************路由表信息***********************************************************/
	/**
	 * 显示远程路由表中信息
	 */
	public Collection getRoutingTable() throws JmsAdminException;

	/**
	 * 获取所有远程路由器的名称
	 */
	public String[] getNetworkRemoteServerNames() throws JmsAdminException;

	/**
	 * 为该路由器得到一个服务管理器
	 */
	public IMqServiceManager getMqServiceManager() throws JmsAdminException;

	/**********************************************持久订阅者*********************************************************************/
	/**
	 * 判断是否存在指定名称和订阅者名称的持久化订阅者。
	 * 
	 * @param durableName
	 *            订阅者名称
	 * @param clientId
	 *            订阅者标识
	 * @return
	 */
	public boolean isDurableSubscriberExistent(String durableName,
			String clientId) throws JmsAdminException;

	/**
	 * 创建一个对持久订阅者进行监控的对象。
	 * 
	 * @param durableName
	 *            订阅者的名称
	 * @param clientId
	 *            订阅者的标识
	 * @return
	 * @throws JmsAdminException
	 */
	public IDurableSubscriberMonitor createDurableSubscriberMonitor(
			String durableName, String clientId) throws JmsAdminException;

	/**
	 * 得到所有的持久订阅者的摘要描述。
	 * 
	 * @return 持久订阅者列表
	 * @throws JmsAdminException
	 */
	public Collection getAllDurableSubscriberBriefs() throws JmsAdminException;

	/**
	 * 获取连接的ip
	 * 
	 * @return ip
	 */
	public String getServerIP() throws JmsAdminException;

	/**
	 * 获取连接的端口
	 */
	public int getServerPort() throws JmsAdminException;

	/**
	 * 获取和本地路由有联系的远程路由的状态
	 * @param containBlockState true:表示包含断链的路由状态
	 */
	public Collection<RemoteRouteInfo> getRemoteRouteInfos(boolean containBlockState) throws JmsAdminException;
}
