package com.fensalor.jms.client.admin;

/**
 * 对持久订阅者的状态进行监控。获得该对象的方法为：
 * {@link IMqManager#createDurableSubscriberMonitor(String, String)}.
 * 
 */
public interface IDurableSubscriberMonitor{
	/**
	 * 返回该持久订阅者所指定的名称。
	 * 
	 * @return
	 */
	public String getDurableName();
	
	/**
	 * 返回该持久订阅者所指定的客户端ID。
	 * 
	 * @return
	 */
	public String getClientID();

	/**
	 * 返回该持久订阅者正在订阅的主题名称。
	 * 
	 * @return
	 * @throws JmsAdminException
	 */
	public String[] getTopicNames() throws JmsAdminException;
	
	/**
	 * 判断该订阅者是否正在订阅某主题
	 * 
	 * @param topicName
	 *            主题名。
	 * @return
	 * @throws JmsAdminException
	 */
	public boolean isTopicSubscribed(String topicName)
			throws JmsAdminException;

	/**
	 * 返回该持久订阅者正在使用的消息选择器表达式。
	 * 
	 * @return
	 */
	public String getMessageSelector() throws JmsAdminException;
}
