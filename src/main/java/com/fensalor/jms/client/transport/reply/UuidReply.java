/*
 * Wraps one Uuid answer in a serializable Reply; the final field is set by the constructor and
 * returned by getResult.
 */
package com.fensalor.jms.client.transport.reply;

import com.fensalor.jms.client.transport.Reply;
import com.fensalor.util.Uuid;

/**
 * A reply carrying one Uuid.
 */
public final class UuidReply implements Reply {
	private static final long serialVersionUID = 1L;

	private final Uuid result;

	public UuidReply(Uuid result) {
		this.result = result;
	}

	public Uuid getResult() {
		return result;
	}
}
