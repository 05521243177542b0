// Stand-in for the router's QueueType: the kinds of queue resource.
package com.fensalor.mq.config.resource;

public enum QueueType {
	Local, Remote, DeadLetter, Template, Forward, Subscriber
}
