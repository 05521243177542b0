package com.fensalor.jms.client.transport;

import java.io.Serializable;
import java.util.Map;

/**
 * A request sent to a router over its admin request queue as the body of an ObjectMessage.
 */
public interface Request extends Serializable {
	String getRequestName();

	String getRequestType();

	/**
	 * Whether the sender waits for a reply. A one-way request returns null from sendRequest.
	 */
	boolean isReplyRequired();

	/**
	 * Properties set on the request message after its own ones, so an entry may override them.
	 */
	Map getLoadRequestMessageProperties();
}
