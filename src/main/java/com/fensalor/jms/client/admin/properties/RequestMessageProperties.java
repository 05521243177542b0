/*
 * Property names for admin request messages: the request type key and the request content format
 * key with its JSON value.
 */
package com.fensalor.jms.client.admin.properties;

/**
 * Private constructor: static use only.
 */
public abstract class RequestMessageProperties {

	/**
	 * 请求消息类型key
	 */
	public static final String ADMIN_REQUEST_TYPE = "admin_request_type";
	
	/**
	 * 消息请求内容格式
	 */
	public static final String ADMIN_REQUEST_FORMAT = "admin_request_format";
	
	/**
	 * 消息请求内容格式，Json
	 */
	public static final String JSON_ADMIN_REQUEST_FORMAT = "json";

	/**
	 * 私有的构造函数防止实例化.
	 */
	private RequestMessageProperties() {}

}
