/*
 * getIntFromReply must reject a StringReply even when its text, "7", reads as a number.
 */
package com.fensalor.jms.client.transport.helper;

import com.fensalor.jms.client.transport.reply.StringReply;

import org.junit.Test;

public class ProtocolHelperTest {
	@Test(expected = IllegalArgumentException.class)
	public void refusesAReplyOfAnotherType() {
		ProtocolHelper.getIntFromReply(new StringReply("7"));
	}
}
