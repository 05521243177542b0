/*
 * Wraps one List answer in a serializable Reply; getResults returns the reference the constructor
 * got, with no copy made.
 */
package com.fensalor.jms.client.transport.reply;

import com.fensalor.jms.client.transport.Reply;
import java.util.List;

/**
 * A reply carrying one List.
 */
public final class ListReply implements Reply {
	private static final long serialVersionUID = 1L;

	private final List results;

	public ListReply(List results) {
		this.results = results;
	}

	public List getResults() {
		return results;
	}
}
