package com.fensalor.jms.client.admin;

/**
 * 对消息队列服务进行管理。
 * 
 * @see IMqManager#getMqServiceManager()
 */
public interface IMqServiceManager extends IStateManageable{
	/**
	 * 返回当前服务端配置。
	 * 
	 * @return 配置参数的副本
	 * @throws JmsAdminException
	 */
	public MqServiceConfigureInfo getServiceConfigure() throws JmsAdminException;
	
	/**
	 * 将变更的服务配置提交给服务端。
	 * 
	 * @param serviceConfigure
	 *            变更后的服务配置对象
	 * @throws JmsAdminException
	 */
	public void setServiceConfigure(MqServiceConfigureInfo serviceConfigure)
			throws JmsAdminException;

	/**
	 * 返回当前活动的客户端连接的数量。
	 * 
	 * @return 活动连接的数量
	 * @throws JmsAdminException
	 */
	public int getActiveConnectionCount() throws JmsAdminException;

	/**
	 * 返回当前活动的路由连接的数量。
	 * 
	 * @return 活动连接的数量
	 * @throws JmsAdminException
	 */
	public int getRouteConnectionCount() throws JmsAdminException;
}
