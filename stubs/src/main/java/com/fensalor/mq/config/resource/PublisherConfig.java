// Stand-in for the router's PublisherConfig: the configuration of a topic that clients publish to.
package com.fensalor.mq.config.resource;

public class PublisherConfig extends TopicConfig {
	private static final long serialVersionUID = 1L;

	public PublisherConfig(String name) {
		super(name);
	}

	@Override
	public TopicType getTopicType() {
		return TopicType.Publisher;
	}
}
