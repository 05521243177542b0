/*
 * Wraps one int answer in a serializable Reply; the constructor sets the final field once and
 * getResult returns it.
 */
package com.fensalor.jms.client.transport.reply;

import com.fensalor.jms.client.transport.Reply;

/**
 * A reply carrying one int.
 */
public final class IntReply implements Reply {
	private static final long serialVersionUID = 1L;

	private final int result;

	public IntReply(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
