package com.fensalor.jms.client.admin;

import java.util.Collection;

import javax.jms.Message;

/**
 * 对一个队列或主题或临时队列进行管理。
 */
public interface IDestinationManager extends IStateManageable{
	/**
	 * 获得该队列或主题中消息的数量
	 * @return
	 * @throws JmsAdminException
	 */
	public long getMessageCount() throws JmsAdminException;

	/**
	 * 向该队列或主题中加入一条文本消息。
	 * @param msg 消息
	 * @return 消息标识
	 * @throws JmsAdminException
	 */
	public MessageIdentifier putMessage(String msg)
			throws JmsAdminException;
	
	/**
	 * 从该队列或主题中获取一条消息
	 * @param id 消息的标识
	 * @return 消息
	 * @throws JmsAdminException
	 */
	public Message getMessage(String id) throws JmsAdminException;

	/**
	 * 返回该队列或主题中的一条消息，但并不该队列或主题中取出该消息。 要当返回消息后，并在队列中移去该消息，则使用{@link #getMessage(String)}.
	 * 
	 * @param id
	 *            消息标识
	 * @return 消息
	 * @throws JmsAdminException
	 */
	public Message peekMessage(String id) throws JmsAdminException;

	/**
	 * 探测并返回该队列或主题中最老的消息，但并不从队列或主题中移去。 为了从队列或主题中移去该消息，应使用{@link #removeOldestMessage()}
	 * 
	 * @return 消息
	 * @throws JmsAdminException
	 */
	public Message getOldestMessage() throws JmsAdminException;

	/**
	 * 由客户端用户工具调用的方法，返回队列或主题中的所有消息。为了从队列或主题中移去这些消息，应先调用该方法，
	 * 然后当确定这些消息被处理后，再调用{@link #clearAllMessages()}。
	 * 
	 * @return 消息列表
	 */
	public Collection getAllMessages() throws JmsAdminException;

	/**
	 * 返回该队列或主题中所有消息，并不显示每条消息的内容。
	 * 
	 * @throws JmsAdminException
	 */
	public Collection browseMessages() throws JmsAdminException;
	
	/**
	 * 返回该队列或主题中一定范围的消息
	 * 
	 * @param from
	 *            指定从第几条消息开始，第一条为0，第二条为1，依次类推。
	 * @param howMuch
	 *            指定返回多少条消息
	 * @return
	 * @throws JmsAdminException
	 */
	public Collection browseMessages(int from, int howMuch)
			throws JmsAdminException;

	/**
	 * 根据消息标识从队列或主题中移去该消息。
	 * 
	 * @param msgId
	 *            消息标识
	 * @return 移去成功，返回 true
	 * @throws JmsAdminException
	 */
	public boolean removeMessage(String msgId) throws JmsAdminException;
	
	/**
	 * 从队列或主题中移去最老的消息。
	 * 
	 * @return 移去成功，返回 true
	 * @throws JmsAdminException
	 */
	public boolean removeOldestMessage() throws JmsAdminException;
	
	/**
	 * 从队列或主题中清除所有当前消息
	 * @return 清除成功，返回 true
	 * @throws JmsAdminException
	 */
	public boolean clearAllMessages() throws JmsAdminException;
}
