/*
 * Sends a Request to the server as a JMS object message on a request queue. When a reply is
 * needed, it waits on a reply queue for the answer, matched to the request by message id.
 * sendRequest drives the sequence: an optional ping, then snd to build and send the message, then
 * rcv to select, unwrap and check the Reply. Each send and receive opens its own short-lived
 * session on the shared connection, which is started in the constructor, and closes it in a
 * finally block. The two flags are read and written under the instance lock, so they can be
 * changed from other threads between requests.
 */
package com.fensalor.jms.client.transport.internal;

import com.fensalor.jms.client.JMSClientUtils;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.Ping;
import com.fensalor.jms.client.admin.properties.MessageCommonProperties;
import com.fensalor.jms.client.admin.properties.ReplyMessageProperties;
import com.fensalor.jms.client.transport.IProtocolRequestor;
import com.fensalor.jms.client.transport.Reply;
import com.fensalor.jms.client.transport.Request;
import com.fensalor.jms.client.transport.TransportException;
import com.fensalor.jms.client.transport.reply.ExceptionReply;
import com.fensalor.mq.util.StringUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.Session;

/**
 * 基于mq队列的协议请求者
 */
public class QueueBaseProtocolRequestor implements IProtocolRequestor {
	/**队列请求发送到的mq服务器上的路由器名称*/
	private final String routerName;
	
	/**请求中允许的超时时间。单位为毫秒*/
	private final long timeout;
	
	/**用于与mq服务器进行队列操作的mq队列连接*/
	private final QueueConnection qConn;
	
	/**
	 * 发送请求的消息类型，作为请求消息的属性发送
	 */
	private final String messageType;
	
	/**处理该requestor的请求时所需要的的请求队列*/
	private final Queue requestQ;
	
	/**处理该requestor的请求时所需要的的应答队列*/
	private final Queue replyQ;
	
	/**在发送请求之前，是否需要检测mq服务器是否已经启动，默认为true*/
	private boolean checkServerAlive = true;
	
	/**发送请求的消息是否为持久消息，默认为非持久化*/
	private boolean sendPersistentMessage = false;
	
	/**
	 * 使用路由器名称，超时时间，JMS 队列连接，系统队列名称和消息类型来构造一个<code>QueueBaseProtocolRequestor</code>实例
	 * @param routerName 路由器名称
	 * @param timeout 请求的超时时间。接收应答超过该时间时，将抛出
	 * 	{@link TransportException}
	 * @param qConn 与路由器的队列连接
	 * @param systemInQueueName 系统内定的用于接收命令的队列
	 * @param systemOutQueueName 系统内定的用于发送应答的队列
	 * @param messageType 请求消息的类型
	 */
	public QueueBaseProtocolRequestor(final String routerName, final long timeout, 
			final QueueConnection qConn, final String systemInQueueName, 
			final String systemOutQueueName, final String messageType) {
		// The router name is not checked: if it is null or empty, the bare queue names are used
		// without a router suffix.
		if(StringUtils.isEmpty(systemInQueueName))
			throw new IllegalArgumentException("'systemInQueueName' can not be null or empty");
		if(StringUtils.isEmpty(messageType))
			throw new IllegalArgumentException("'messageType' can not be null or empty");
		if(qConn == null)
			throw new IllegalArgumentException("'qConn' can not be null");
		
		this.timeout = timeout;
		this.routerName = routerName;
		this.messageType = messageType;
		
		try {
			// Starting the connection is what lets the consumers created later in rcv receive
			// messages; a failure is reported as IllegalArgumentException with the JMSException as
			// its cause.
			qConn.start();
		} catch (JMSException e) {
			throw new IllegalArgumentException("Start request queue connection failed.", e);
		}
		this.qConn = qConn;
		Session session = null;
		try {
			// A temporary session is used here only to create the Queue objects; the session is
			// closed in the finally block, while the queues are kept in fields.
			session = qConn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// Queue names are qualified with the router as name@router; for example, queue "admin"
			// with router "r1" becomes "admin@r1", and with an empty router it stays "admin".
			String systemInQueueFullName = StringUtils.isEmpty(routerName) ? systemInQueueName : 
				systemInQueueName + "@" + routerName;
			this.requestQ = session.createQueue(systemInQueueFullName);
			
			// An empty out-queue name leaves replyQ null; such a requestor can still send requests
			// that need no reply, but rcv throws for any request that does.
			String systemOutQueueFullName = StringUtils.isEmpty(systemOutQueueName) ? 
					null : StringUtils.isEmpty(routerName) ? 
					systemOutQueueName : systemOutQueueName + "@" + routerName;
			replyQ = (systemOutQueueFullName != null) ? session.createQueue(systemOutQueueFullName) : null;
		} catch (Exception e) {
			// Any failure while creating the queues is wrapped in an unchecked RuntimeException;
			// the session is still closed by the finally block.
			throw new RuntimeException("Error occured when creating queue.", e);
		} finally {
			JMSClientUtils.closeJMSResource(session);
		}
	}
	
	/**
	 * 使用超时时间，JMS 队列连接，请求队列和应答队列来构造一个<code>QueueBaseProtocolRequestor</code>实例，
	 * 该requestor中的路由器名称属性为null
	 * @param timeout 请求的超时时间。接收应答超过该时间时，将抛出
	 * 	{@link TransportException}
	 * @param qConn 与路由器的队列连接
	 * @param requestQ 请求发送到的队列
	 * @param replyQ 应答的队列
	 * @param messageType 请求消息的类型
	 */
	public QueueBaseProtocolRequestor(final long timeout, final QueueConnection qConn,
			final Queue requestQ, final Queue replyQ, final String messageType) {
		// replyQ is allowed to be null here, with the same effect as an empty out-queue name in
		// the other constructor.
		if(requestQ == null)
			throw new IllegalArgumentException("'requestQueue' can not be null.");
		if(StringUtils.isEmpty(messageType))
			throw new IllegalArgumentException("'messageType' can not be null or empty");
		if(qConn == null)
			throw new IllegalArgumentException("'qConn' can not be null");
		
		this.timeout = timeout;
		try {
			qConn.start();
		} catch (JMSException e) {
			throw new IllegalArgumentException("Start request queue connection failed.", e);
		}
		this.qConn = qConn;
		
		this.requestQ = requestQ;
		this.replyQ = replyQ;
		this.messageType = messageType;
		// With no router name, ping passes null as the router to Ping.pingRemoteHost.
		this.routerName = null;
	}
	
	/**
	 * 返回该{@link QueueBaseProtocolRequestor}实例是否检测mq服务器能够连接
	 * <p>
	 * 如果为true，每次通过{@link QueueBaseProtocolRequestor#sendRequest}发送命令到mq服务器时
	 * 都会先发送一个探测请求，如果mq服务器连接成功，才发送真正的命令。
	 * @return boolean 如果为true，将检测mq服务器是否已经启动；如果为false，则不检测mq服务器是否已经启动
	 */
	public synchronized boolean isCheckServerAlive(){
		return this.checkServerAlive;
	}
	
	/**
	 * 设置该{@link QueueBaseProtocolRequestor}实例是否需检测mq服务器能够连接
	 * 默认的值为true
	 * @param checkServerAlive 如果为true，将检测mq服务器是否已经启动；如果为false，则不检测mq服务器是否已经启动
	 * @see QueueBaseProtocolRequestor#isCheckServerAlive
	 */
	public synchronized void setCheckServerAlive(boolean checkServerAlive){
		this.checkServerAlive = checkServerAlive;
	}
	
	/**
	 * 判断发送请求所使用的消息是否为持久消息
	 * @return 如果发送请求所使用的消息是否为持久消息返回true；否则返回false
	 */
	public synchronized boolean isSendPersistentMessage(){
		return this.sendPersistentMessage;
	}
	
	/**
	 * 设置发送请求所使用的消息是否为持久消息
	 * <p>默认为false
	 * @param sendPersistentMessage 设置发送请求所使用的消息是否为持久消息
	 */
	public synchronized void setSendPersistentMessage(boolean sendPersistentMessage){
		this.sendPersistentMessage = sendPersistentMessage;
	}

	@Override
	public Reply sendRequest(Request request) throws TransportException {
		// A null request is rejected as TransportException rather than NullPointerException, so it
		// surfaces as the same checked type as the other failures.
		if(request == null)
			throw new TransportException("Request can not be null.");
		
		// Every failure in the ping, the send or the receive, including a TransportException
		// thrown by rcv, is wrapped once more in a TransportException that names the request.
		try {
			//检测mq服务器是否启动，如果没有启动，则抛出异常
			checkServerAlive();
			//发送请求
			Message m = snd(request);
			// Requests that need no reply return null right after sending and never touch replyQ.
			if(!request.isReplyRequired())
				return null;
			//接收应答
			return rcv(m, request);
		} catch (Exception e) {
			throw new TransportException("Send request : '" + request.getRequestName() 
					+ "' failed.", e);
		}
	}
	
	/**
	 * snd
	 *
	 * @param request Request
	 * @return Message
	 * @throws Exception
	 */
	private Message snd(Request request) throws Exception {
		Session session = null;
		try {
			session = qConn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			ObjectMessage message = session.createObjectMessage();
			// The timeout travels to the server as a message property; the JMS time-to-live passed
			// to send is twice this value, so a 5000 ms timeout gives a 10000 ms expiry window,
			// and a timeout of 0 gives a time-to-live of 0, which JMS treats as never expiring.
			message.setLongProperty(MessageCommonProperties.MESSAGE_TIMEOUT, timeout);
			message.setStringProperty(MessageCommonProperties.KEY_MESSAGE_TYPE, messageType);
			// Request-specific properties are set after the two common ones, so a request key
			// equal to either of them overwrites it.
			addRequestProperties(request, message);
			message.setObject(request);
			
			int deliveryMode = isSendPersistentMessage() ? 
					DeliveryMode.PERSISTENT : DeliveryMode.NON_PERSISTENT;
			session.createProducer(requestQ).
				send(message, deliveryMode, 
						Message.DEFAULT_PRIORITY, timeout * 2);
			// After send, the returned message carries the JMSMessageID assigned by the provider;
			// rcv builds its reply selector from that id.
			return message;
		} finally {
			JMSClientUtils.closeJMSResource(session);
		}
	}

	/**
	 * rcv
	 *
	 * @param message Message
	 * @param request Request
	 * @return Reply
	 * @throws Exception
	 */
	private Reply rcv(Message message, Request request) throws Exception {
		if(replyQ == null)
			throw new Exception("ReplyQ is null.");
		
		// The selector matches only the reply whose property holds this request's message id; for
		// a sent id ID:abc it reads KEY = 'ID:abc', where KEY is the reply property name.
		String messageIdSelector = 
			ReplyMessageProperties.ORG_ADMIN_MESSAGE_ID_KEY + " = '" + message.getJMSMessageID() + "'";
		Session session = null;
		try {
			session = qConn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer consumer = 
				session.createConsumer(replyQ, messageIdSelector);
			
			Message m = null;
			// A timeout of zero or less waits without limit; otherwise receive returns null after
			// timeout milliseconds, and that is reported as a timeout in which the server-side
			// outcome is unknown.
			if(this.timeout <= 0)
				m = consumer.receive();
			else
				m = consumer.receive(timeout);
			if(m == null)
				throw new TransportException("Receive reply message overtime, " +
						"request maybe succeed or failed.");
			if(!(m instanceof ObjectMessage))
				throw new TransportException("Received unknown reply message.");
			Serializable data = ((ObjectMessage)m).getObject();
			// Only a serialized Reply object is accepted; any other payload is reported as an
			// unknown protocol.
			if(data == null || !(data instanceof Reply))
				throw new TransportException("Unknown reply protocol.");
			
			Reply reply = (Reply)data;
			// An ExceptionReply is never returned to the caller: it is turned into a
			// TransportException, which carries the server-side cause and its message when a cause
			// is present.
			if(reply instanceof ExceptionReply){
				Throwable cause = ((ExceptionReply)reply).getCause();
				if(cause != null)
					throw new TransportException("Request : '" + 
							request.getRequestName() +
							"' failed." + "Exception is : " + cause.getMessage(), 
							cause);
				else
					throw new TransportException("Request : '" 
							+ request.getRequestName() + "' failed.");
			}
			return reply;
		} finally {
			// Closing the session also closes the consumer, so each call works with a fresh
			// consumer bound to its own selector.
			JMSClientUtils.closeJMSResource(session);	
		}
	}
	
	/**
	 * 检测mq服务器是否启动，如果没有启动，则在发送真正的命令之前抛出异常
	 * @throws TransportException 如果在连接服务器时出现异常，则抛出该异常
	 */
	private void checkServerAlive() throws TransportException {
		// The flag is read through the synchronized getter, so a change made by another thread is
		// seen here.
		if(isCheckServerAlive())
			ping();
	}
	
	/**
	 * 与目标mq服务器进行一次通信，以确保该mq服务器当前是可以正常工作的。
	 * 
	 * @throws TransportException 如果与目标mq服务器通信出现问题，将抛出该异常
	 */
	protected void ping() throws TransportException {
		try {
			// The ping uses the same connection, router name and timeout as the real request.
			Ping.pingRemoteHost(qConn, routerName, timeout);
		} catch (JmsAdminException e) {
			throw new TransportException(e);
		}
	}
	
	/**
	 * 把请求消息中的请求属性信息加入到请求队列的请求消息中
	 * @param request 要发送的请求消息
	 * @param message 用于向mq服务器发送请求的队列消息
	 * @throws JMSException
	 */
	private void addRequestProperties(Request request, ObjectMessage message) throws JMSException{
		// Every entry of the request's property map is copied onto the message unchanged; an empty
		// map adds nothing.
		Map map = request.getLoadRequestMessageProperties();
		Set<String> keys = map.keySet();
		for(String key : keys)
			message.setObjectProperty(key, map.get(key));
	}
}
