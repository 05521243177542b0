package com.fensalor.jms.client.admin;

/**
 * 对路由连接器进行管理。 获得该对象的方法：
 * {@link IMqManager#createConnectorManager(String)}
 * 
 */
public interface IConnectorManager extends IStateManageable{
	/**
	 * 从服务端获得该连接器的配置参数。
	 * 
	 * @return 连接器配置参数的副本。
	 * @throws JmsAdminException
	 */
	public ConnectorConfigureInfo getConfigure()
			throws JmsAdminException;

	/**
	 * 将变更的连接器配置提交到服务端。
	 * 
	 * @param config
	 *            变更配置后的连接器对象
	 * @throws JmsAdminException
	 */
	public void setConfigure(ConnectorConfigureInfo config)
			throws JmsAdminException;

	/**
	 * 获得目的端路由器的路由名称。
	 */
	public String getDestinationRouterName() throws JmsAdminException;

	/**
	 * 获得源端路由器的路由名称。
	 */
	public String getSourceRouterName() throws JmsAdminException;
}
