package com.fensalor.jms.client.transport.helper;

import static org.junit.Assert.assertEquals;

import com.fensalor.jms.client.transport.reply.IntReply;
import com.fensalor.jms.client.transport.reply.StringReply;

import org.junit.Test;

public class ProtocolHelperTest {
	@Test
	public void readsTheReplyOfItsType() {
		assertEquals(7, ProtocolHelper.getIntFromReply(new IntReply(7)));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAReplyOfAnotherType() {
		ProtocolHelper.getIntFromReply(new StringReply("7"));
	}
}
