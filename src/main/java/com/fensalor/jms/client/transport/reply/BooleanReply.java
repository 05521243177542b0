/*
 * Wraps one boolean answer in a serializable Reply; the constructor sets the final field once and
 * getResult returns it unchanged.
 */
package com.fensalor.jms.client.transport.reply;

import com.fensalor.jms.client.transport.Reply;

/**
 * A reply carrying one boolean.
 */
public final class BooleanReply implements Reply {
	private static final long serialVersionUID = 1L;

	private final boolean result;

	public BooleanReply(boolean result) {
		this.result = result;
	}

	public boolean getResult() {
		return result;
	}
}
