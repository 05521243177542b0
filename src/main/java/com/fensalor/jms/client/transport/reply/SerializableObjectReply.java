/*
 * Wraps one Serializable answer in a Reply; the constructor does no null check, and getResult
 * returns whatever object was given, uncopied.
 */
package com.fensalor.jms.client.transport.reply;

import com.fensalor.jms.client.transport.Reply;
import java.io.Serializable;

/**
 * A reply carrying one Serializable.
 */
public final class SerializableObjectReply implements Reply {
	private static final long serialVersionUID = 1L;

	private final Serializable result;

	public SerializableObjectReply(Serializable result) {
		this.result = result;
	}

	public Serializable getResult() {
		return result;
	}
}
