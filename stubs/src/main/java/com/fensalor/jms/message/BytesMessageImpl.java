// Stand-in for the maker's BytesMessageImpl: a MessageImpl copied from a BytesMessage.
package com.fensalor.jms.message;

import javax.jms.JMSException;
import javax.jms.BytesMessage;

public class BytesMessageImpl extends MessageImpl {
	public BytesMessageImpl(BytesMessage source) throws JMSException {
		super(source);
	}
}
