package com.fensalor.jms.client.admin;

/**
 * 对连接工厂进行管理。<p/>
 * 通过{@link IMqManager#createConnectionFactoryManager(String)}获得该对象。
 * 
 * @see IMqManager
 */
public interface IConnectionFactoryManager extends IStateManageable {
	/**
	 * 从服务端得到当前连接工厂的参数和配置。
	 * 
	 * @return 连接工厂配置的副本
	 * @throws JmsAdminException
	 */
	ConnectionFactoryConfigureInfo getConfigure() throws JmsAdminException;
	
	/**
	 * 将变更的连接工厂配置提交到服务端。
	 * 
	 * @param configure 变更后的连接工厂配置
	 * @throws JmsAdminException
	 */
	void setConfigure(ConnectionFactoryConfigureInfo configure) throws JmsAdminException;
}
