package com.fensalor.jms.client.event;

public interface IMqEventRegister {
	/**
	 * 注册事件监听器
	 * 
	 * @param listener
	 *            IMqEventListener 要注册的事件监听器
	 * @param eventType
	 *            ListenerType 要关注的事件类型
	 */
	void registeEventListener(IMqEventListener listener, ListenerType eventType);

	/**
	 * 反注册对给定类型事件的监听
	 * 
	 * @param eventType
	 *            ListenerType 类型
	 */
	boolean unregisteEventListener(ListenerType eventType);

	/**
	 * 清除所有的事件监听器
	 */
	void clearAllEventListeners();

	/**
	 * 开始监听服务器发送过来的事件消息
	 */
	void startListen();
	
	/**
	 * Counterpart of startListen; stops listening for event messages sent from the server.
	 */
	void stopListen();
}
