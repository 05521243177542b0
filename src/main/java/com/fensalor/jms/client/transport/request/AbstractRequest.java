package com.fensalor.jms.client.transport.request;

import com.fensalor.jms.client.admin.properties.RequestMessageProperties;
import com.fensalor.jms.client.transport.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every request: a reply is wanted, and the request type travels as a message property.
 */
public abstract class AbstractRequest implements Request {
	private static final long serialVersionUID = 1L;

	public abstract String getRequestName();

	public abstract String getRequestType();

	public boolean isReplyRequired() {
		return true;
	}

	public Map getLoadRequestMessageProperties() {
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put(RequestMessageProperties.ADMIN_REQUEST_TYPE, getRequestType());
		return properties;
	}
}
