/*
 * String constants for tagging JMS messages: the msgType property key with one value per message
 * kind, the message_timeout property key, and a CRLF separator.
 */
package com.fensalor.jms.client.admin.properties;

/**
 * Abstract with a private constructor, so it can be neither instantiated nor subclassed.
 */
public abstract class MessageCommonProperties {

	/**
	 * Message property key
	 */
	public static final String KEY_MESSAGE_TYPE = "msgType";

	/**
	 * 事件消息
	 */
	public static final String VALUE_MESSAGE_TYPE_EVENT = "msgType_event";

	public static final String VALUE_MESSAGE_TYPE_ADMIN = "msgType_admin";
	
	public static final String VALUE_MESSAGE_TYPE_CHECK = "msgType_check";

	/**
	 * 文件传输消息
	 */
	public static final String VALUE_MESSAGE_TYPE_FILE_TRANSPORT = "msgType_file_transport";
	
	public static final String VALUE_MESSAGE_TYPE_CYNOSURE = "msgType_cynosure";
	
	/**
	 * 消息发送后等待时间的属性key
	 */
	public static final String MESSAGE_TIMEOUT = "message_timeout";


	/**
	 * 回车换行
	 */
	public static final String ENTER_SYMBOL = "\r\n";

	/**
	 * 私有的构造函数防止实例化.
	 */
	private MessageCommonProperties() {}
}
