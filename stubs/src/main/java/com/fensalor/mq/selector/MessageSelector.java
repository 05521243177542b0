// Stand-in for the router's MessageSelector: a checked JMS message selector.
package com.fensalor.mq.selector;

public class MessageSelector {
	private final String text;

	MessageSelector(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
