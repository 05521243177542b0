package com.fensalor.jms.client.transport.reply;

import com.fensalor.jms.client.transport.Reply;

/**
 * The failure a router answers for a request.
 */
public final class ExceptionReply implements Reply {
	private static final long serialVersionUID = 1L;

	private final Throwable cause;

	public ExceptionReply(Throwable cause) {
		this.cause = cause;
	}

	public Throwable getCause() {
		return cause;
	}
}
