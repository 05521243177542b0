/*
 * Wraps one HashSet answer in a serializable Reply; getResults returns the same set the
 * constructor got, neither copied nor wrapped.
 */
package com.fensalor.jms.client.transport.reply;

import com.fensalor.jms.client.transport.Reply;
import java.util.HashSet;

/**
 * A reply carrying one HashSet.
 */
public final class HashSetReply implements Reply {
	private static final long serialVersionUID = 1L;

	private final HashSet results;

	public HashSetReply(HashSet results) {
		this.results = results;
	}

	public HashSet getResults() {
		return results;
	}
}
