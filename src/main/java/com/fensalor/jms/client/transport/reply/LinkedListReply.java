/*
 * Wraps one LinkedList answer in a serializable Reply; getResults hands back the very list given
 * to the constructor, so its holders share it.
 */
package com.fensalor.jms.client.transport.reply;

import com.fensalor.jms.client.transport.Reply;
import java.util.LinkedList;

/**
 * A reply carrying one LinkedList.
 */
public final class LinkedListReply implements Reply {
	private static final long serialVersionUID = 1L;

	private final LinkedList results;

	public LinkedListReply(LinkedList results) {
		this.results = results;
	}

	public LinkedList getResults() {
		return results;
	}
}
