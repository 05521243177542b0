/*
 * Wraps one String answer in a serializable Reply; the constructor sets it once and getResult
 * returns it.
 */
package com.fensalor.jms.client.transport.reply;

import com.fensalor.jms.client.transport.Reply;

/**
 * A reply carrying one String.
 */
public final class StringReply implements Reply {
	private static final long serialVersionUID = 1L;

	private final String result;

	public StringReply(String result) {
		this.result = result;
	}

	public String getResult() {
		return result;
	}
}
