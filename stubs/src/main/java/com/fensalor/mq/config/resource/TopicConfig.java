// Stand-in for the router's TopicConfig: a topic resource of one TopicType.
package com.fensalor.mq.config.resource;

public abstract class TopicConfig extends DestinationConfig {
	private static final long serialVersionUID = 1L;

	protected TopicConfig(String name) {
		super(name);
	}

	public abstract TopicType getTopicType();

	@Override
	public String getType() {
		return getTopicType() + "Topic";
	}
}
