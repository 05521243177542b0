// Stand-in: a queue resource MBean of the stand-in router.
package com.fensalor.mq.resource;

public interface QueueResourceMBean extends ResourceMBean {
	Long getMessageCount() throws Exception;

	/**
	 * Returns how many messages went.
	 */
	Integer clearAllMessages() throws Exception;
}
