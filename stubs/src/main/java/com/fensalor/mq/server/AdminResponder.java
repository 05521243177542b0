// Stand-in for the router's admin responder: answers the admin requests put on
// SYSTEM.ADMIN_REQUEST_LETTER (messages of type msgType_admin; pings stay for the pinger) with a
// Reply on SYSTEM.ADMIN_REPLY_LETTER, property admin_message_id = the request's JMSMessageID; a
// failure is answered with an ExceptionReply. Requests for a reachable router are relayed to it.
package com.fensalor.mq.server;

import com.fensalor.jms.client.admin.Ping;
import com.fensalor.jms.client.admin.properties.MessageCommonProperties;
import com.fensalor.jms.client.admin.properties.ReplyMessageProperties;
import com.fensalor.jms.client.transport.Reply;
import com.fensalor.jms.client.transport.Request;
import com.fensalor.jms.client.transport.TransportException;
import com.fensalor.jms.client.transport.internal.QueueBaseProtocolRequestor;
import com.fensalor.jms.client.transport.reply.ExceptionReply;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.Session;

public class AdminResponder {
	public static final String REPLY_QUEUE = "SYSTEM.ADMIN_REPLY_LETTER";

	public interface Handler {
		void handle(Message request) throws Exception;
	}

	private final MQServer server;
	private final Session session;
	private final AdminRequests requests;

	AdminResponder(MQServer server) throws JMSException {
		this.server = server;
		this.requests = new AdminRequests(server);
		this.session = server.getInternalConnection().createSession(false, Session.AUTO_ACKNOWLEDGE);
		listen(session, Ping.DEF_ADMIN_QUEUE, new Handler() {
			@Override
			public void handle(Message request) throws Exception {
				answer(request);
			}
		});
	}

	/**
	 * Hands each admin request put on that queue to the handler.
	 */
	public static void listen(Session session, String queue, final Handler handler) throws JMSException {
		MessageConsumer consumer = session.createConsumer(session.createQueue(queue),
				MessageCommonProperties.KEY_MESSAGE_TYPE + " = '" + MessageCommonProperties.VALUE_MESSAGE_TYPE_ADMIN + "'");
		consumer.setMessageListener(message -> {
			try {
				handler.handle(message);
			} catch (Exception e) {
				// a message that holds no request gets no reply
			}
		});
	}

	private void answer(Message message) throws Exception {
		Request request = (Request) ((ObjectMessage) message).getObject();
		Reply reply;
		try {
			reply = requests.handle(request);
		} catch (Exception e) {
			reply = failure(e);
		}
		if (request.isReplyRequired()) {
			reply(message, REPLY_QUEUE, reply);
		}
	}

	/**
	 * Sends the request to the router at the other end of the connection and puts its reply on
	 * SYSTEM.ADMIN_REPLY_LETTER@router here.
	 */
	public void relay(Message message, String router, Connection connection) throws Exception {
		Request request = (Request) ((ObjectMessage) message).getObject();
		Reply reply;
		try {
			reply = new QueueBaseProtocolRequestor(null, message.getLongProperty(MessageCommonProperties.MESSAGE_TIMEOUT),
					(QueueConnection) connection, Ping.DEF_ADMIN_QUEUE, REPLY_QUEUE,
					MessageCommonProperties.VALUE_MESSAGE_TYPE_ADMIN).sendRequest(request);
		} catch (TransportException e) {
			reply = failure(e.getCause() != null ? e.getCause() : e);
		}
		if (request.isReplyRequired()) {
			reply(message, REPLY_QUEUE + "@" + router, reply);
		}
	}

	/**
	 * The failure as an exception of java.lang, which every client can read back.
	 */
	private static ExceptionReply failure(Throwable e) {
		StringBuilder text = new StringBuilder();
		for (Throwable t = e; t != null; t = t.getCause()) {
			text.append(text.length() == 0 ? "" : " <- ").append(t.getMessage() != null ? t.getMessage() : t.toString());
		}
		return new ExceptionReply(new Exception(text.toString()));
	}

	private void reply(Message request, String queue, Reply reply) throws JMSException {
		Session replySession = server.getInternalConnection().createSession(false, Session.AUTO_ACKNOWLEDGE);
		try {
			ObjectMessage message = replySession.createObjectMessage(reply);
			message.setStringProperty(ReplyMessageProperties.ORG_ADMIN_MESSAGE_ID_KEY, request.getJMSMessageID());
			replySession.createProducer(replySession.createQueue(queue)).send(message);
		} finally {
			replySession.close();
		}
	}
}
