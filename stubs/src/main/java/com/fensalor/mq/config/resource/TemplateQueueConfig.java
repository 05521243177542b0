// Stand-in for the router's TemplateQueueConfig: a QueueConfig of type Template.
package com.fensalor.mq.config.resource;

public class TemplateQueueConfig extends QueueConfig {
	private static final long serialVersionUID = 1L;

	public TemplateQueueConfig(String name) {
		super(name, QueueType.Template);
	}
}
