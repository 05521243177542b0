// Stand-in for the maker's MapMessageImpl: a MessageImpl copied from a MapMessage.
package com.fensalor.jms.message;

import javax.jms.JMSException;
import javax.jms.MapMessage;

public class MapMessageImpl extends MessageImpl {
	public MapMessageImpl(MapMessage source) throws JMSException {
		super(source);
	}
}
