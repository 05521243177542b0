/*
 * Wraps one long answer in a serializable Reply; the constructor sets the final field once and
 * getResult returns it.
 */
package com.fensalor.jms.client.transport.reply;

import com.fensalor.jms.client.transport.Reply;

/**
 * A reply carrying one long.
 */
public final class LongReply implements Reply {
	private static final long serialVersionUID = 1L;

	private final long result;

	public LongReply(long result) {
		this.result = result;
	}

	public long getResult() {
		return result;
	}
}
