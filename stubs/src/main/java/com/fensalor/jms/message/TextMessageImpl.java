// Stand-in for the maker's TextMessageImpl: a MessageImpl copied from a TextMessage.
package com.fensalor.jms.message;

import javax.jms.JMSException;
import javax.jms.TextMessage;

public class TextMessageImpl extends MessageImpl {
	public TextMessageImpl(TextMessage source) throws JMSException {
		super(source);
	}
}
