/*
 * Enumeration of the event categories a listener can be registered for. It has six shared
 * constants, each wrapping a label string, and a private constructor so that no other instances
 * can be made.
 */
package com.fensalor.jms.client.event;

public final class ListenerType {
	public final static ListenerType ROUTE_EVENT_LISTENER = new ListenerType(
			"RouteEventListener");

	public final static ListenerType QUEUE_EVENT_LISTENER = new ListenerType(
			"QueueEventListener");

	public final static ListenerType QUEUE_MESSAGE_EVENT_LISTENER = new ListenerType(
			"QueueMessageEventListener");

	public final static ListenerType TOPIC_EVENT_LISTENER = new ListenerType(
			"TopicEventListener");

	public final static ListenerType CONN_FACTORY_EVENT_LISTENER = new ListenerType(
			"ConnectionFactoryEventListener");

	public final static ListenerType FILE_TRANSPORT_EVENT_LISTENER = new ListenerType(
			"FileTransportEventListener");
	
	private final String type;

	/**
	 * Private, so the six constants above are the only instances; since equals is not overridden,
	 * two values match only when they are the same object.
	 */
	private ListenerType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	@Override
	public String toString() {
		return "Listener Type = " + this.type;
	}
}
