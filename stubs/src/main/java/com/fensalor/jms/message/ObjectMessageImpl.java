// Stand-in for the maker's ObjectMessageImpl: a MessageImpl copied from a ObjectMessage.
package com.fensalor.jms.message;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

public class ObjectMessageImpl extends MessageImpl {
	public ObjectMessageImpl(ObjectMessage source) throws JMSException {
		super(source);
	}
}
