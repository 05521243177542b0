package com.fensalor.jms.client.admin.helper;

import com.fensalor.mq.queue.LocalQueueManagerMBean;
import com.fensalor.mq.queue.RemoteQueueManagerMBean;
import com.fensalor.mq.server.MQServerMBean;
import com.fensalor.mq.util.JMX;

import javax.management.remote.JMXConnector;

/**
 * MQ相关MBean辅助类.
 */
public class MQMBeanHelper {
	/**
	 * Package-private instance. The public methods are static and do not use it.
	 */
	static final MQMBeanHelper instance = new MQMBeanHelper();

	private MQMBeanHelper() {
	}

	/**
	 * 获得mq server mbean代理对象.
	 * 
	 * @param connector
	 *            jmx connector.
	 * @return mq server mbean对象.
	 * @throws Exception
	 *             如果创建mq server mbean代理对象失败.
	 */
	public static MQServerMBean proxyMQServerMBean(JMXConnector connector) throws Exception {
		// Each call asks the connector for its connection and builds a new proxy. Nothing is
		// cached, unlike RemoteMQMBeanHolder. A closed or unconnected connector makes this throw.
		return (MQServerMBean) JMX.newMBeanProxy(connector.getMBeanServerConnection(), MQServerMBean.OBJECT_NAME, MQServerMBean.class);
	}

	/**
	 * 获得mq的本地队列管理器mbean代理对象.
	 * 
	 * @param connector
	 *            jmx connector.
	 * @return mq的本地队列管理器mbean对象.
	 * @throws Exception
	 *             如果创建本地队列管理器mbean代理对象失败.
	 */
	public static LocalQueueManagerMBean proxyLocalQueueManagerMBean(JMXConnector connector) throws Exception {
		return (LocalQueueManagerMBean) JMX.newMBeanProxy(connector.getMBeanServerConnection(), LocalQueueManagerMBean.OBJECT_NAME,
				LocalQueueManagerMBean.class);
	}

	/**
	 * 获得mq的远端队列管理器mbean代理对象.
	 * 
	 * @param connector
	 *            jmx connector.
	 * @return mq的远端队列管理器mbean对象.
	 * @throws Exception
	 *             如果创建远端队列管理器mbean代理对象失败.
	 */
	public static RemoteQueueManagerMBean proxyRemoteQueueManagerMBean(JMXConnector connector) throws Exception {
		return (RemoteQueueManagerMBean) JMX.newMBeanProxy(connector.getMBeanServerConnection(), RemoteQueueManagerMBean.OBJECT_NAME,
				RemoteQueueManagerMBean.class);
	}
}
