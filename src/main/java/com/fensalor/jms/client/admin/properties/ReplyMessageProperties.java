/*
 * Property names for admin reply messages: the admin message id key, the reply type key, and the
 * reply content format key with its JSON value.
 */
package com.fensalor.jms.client.admin.properties;

/**
 * Private constructor: the class can't be instantiated or subclassed.
 */
public abstract class ReplyMessageProperties {

	public static final String ORG_ADMIN_MESSAGE_ID_KEY = "admin_message_id";

	/**
	 * 回复消息类型key
	 */
	public static final String ADMIN_REPLY_TYPE = "admin_reply_type";
	
	/**
	 * 消息回复内容格式
	 */
	public static final String ADMIN_REPLY_FORMAT = "admin_reply_format";
	
	/**
	 * 消息回复内容格式，Json
	 */
	public static final String JSON_ADMIN_REPLY_FORMAT = "json";

	/**
	 * 私有的构造函数防止实例化.
	 */
	private ReplyMessageProperties() {}
}
