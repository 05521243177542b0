// Stand-in for the router's JmsUtils: checks a selector with ActiveMQ's selector parser.
package com.fensalor.mq.selector;

import javax.jms.InvalidSelectorException;

import org.apache.activemq.selector.SelectorParser;

public final class JmsUtils {
	private JmsUtils() {
	}

	public static MessageSelector createMessageSelector(String text) throws InvalidSelectorException {
		SelectorParser.parse(text);
		return new MessageSelector(text);
	}
}
