// Stand-in for the router's TopicType: the kinds of topic resource.
package com.fensalor.mq.config.resource;

public enum TopicType {
	Publisher
}
