// Stand-in: answers each admin request from the router's live state, through the code its MBeans
// use.
package com.fensalor.mq.server;

import com.fensalor.jms.client.transport.Reply;
import com.fensalor.jms.client.transport.Request;

class AdminRequests {
	private final MQServer server;

	AdminRequests(MQServer server) {
		this.server = server;
	}

	Reply handle(Request request) throws Exception {
		throw new UnsupportedOperationException("Request " + request.getRequestName() + " is answered by a later issue.");
	}
}
