// Stand-in for the maker's StreamMessageImpl: a MessageImpl copied from a StreamMessage.
package com.fensalor.jms.message;

import javax.jms.JMSException;
import javax.jms.StreamMessage;

public class StreamMessageImpl extends MessageImpl {
	public StreamMessageImpl(StreamMessage source) throws JMSException {
		super(source);
	}
}
