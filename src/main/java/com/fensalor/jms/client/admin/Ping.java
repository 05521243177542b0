/*
 * Checks that a message server is reachable by sending one non-persistent text message to a ping
 * queue and receiving that same message back through a JMSMessageID selector. The shorter
 * overloads fill in DEF_ADMIN_QUEUE, or open a system QueueConnection from a loginer and close it
 * afterwards. The QueueConnection overloads leave the caller's connection open. The core method
 * returns the milliseconds spent waiting in receive, and turns bad arguments, a timeout or any
 * JMSException into JmsAdminException.
 */
package com.fensalor.jms.client.admin;

import com.fensalor.jms.client.JMSClientUtils;
import com.fensalor.jms.client.admin.loginer.IMqLoginer;
import com.fensalor.mq.util.StringUtils;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * ping远程管理消息服务器的工具
 */
public final class Ping {

  /**
   * 默认的Ping用的队列名.
   * 队列内的消息被消息消息服务器配置了MessageExpiredDeatLetterPolicy为DIE,也就是所以作为ping用的消息，
   * 在指定的ping
   * 时间后没有被消息服务器接收，必须消息服务器不会进入系统的死信队列中.
   */
  public static final String DEF_ADMIN_QUEUE = "SYSTEM.ADMIN_REQUEST_LETTER";

  /**
   * 工具类，不允许实例化.
   */
  private Ping() {
  }

  /**
   * 使用默认的队列DEF_ADMIN_QUEUE进行Ping探测.
   * 
   * @param loginer
   *                登录器
   * @param remoteHost
   *                远端消息服务器节点，为空代表消息本机服务器
   * @param timeout
   *                在此之间消息必须被服务器接收，否则认为ping超时
   * @return 返回ping所耗去的时间，单位毫秒
   * @throws JmsAdminException
   *                 <li>参数错误.</li>
   *                 <li>无法连接到指定的远程主机</li>
   *                 <li>超时</li>
   */
  public static long pingRemoteHost(IMqLoginer loginer, String remoteHost,
      long timeout) throws JmsAdminException {
    return pingRemoteHost(loginer, remoteHost, timeout, DEF_ADMIN_QUEUE);
  }

  /**
   * 从本机向指定的消息服务器发送限制超时的消息包，在指定的时间为服务器接收与否相应的代表连接与否或者超时.
   * 
   * @param loginer
   *                登录器
   * @param remoteHost
   *                远端消息服务器节点，为空代表消息本机服务器
   * @param timeout
   *                在此之间消息必须被服务器接收，否则认为ping超时
   * @param pingQueue
   *                ping用的队列名.队列内的消息被消息消息服务器配置了MessageExpiredDeatLetterPolicy
   *                为DIE 也就是所以作为ping用的消息，在指定的ping
   *                时间后没有被消息服务器接收，必须消息服务器不会进入系统的死信队列中.
   * @return 返回ping所耗去的时间，单位毫秒
   * @throws JmsAdminException
   *                 <li>参数错误.</li>
   *                 <li>无法连接到指定的远程主机</li>
   *                 <li>超时</li>
   */
  public static long pingRemoteHost(IMqLoginer loginer, String remoteHost,
      long timeout, String pingQueue) throws JmsAdminException {

    // This connection is owned here and closed in finally whatever the outcome. A failure to close
    // is swallowed so it cannot replace the ping result or the ping's own exception.
    QueueConnection connection = (QueueConnection) loginer
        .createSystemConnection(IMqLoginer.QUEUE_CONNECTION);
    try {
      return pingRemoteHost(connection, remoteHost, timeout, pingQueue);
    } finally {
      try {
        connection.close();
      }
      catch (JMSException jmsE) {
        ;
      }
    }
  }

  /**
   * 从本机向指定的消息服务器发送限制超时的消息包，在指定的时间为服务器接收与否相应的代表连接与否或者超时.该方法尽量采用一个长连接.
   * 
   * @param connection
   *                JMS Connecction.解释不关闭该连接且
   *                该连接必须是本地或者可以连接到远程消息服务器.
   * @param remoteHost
   *                远端消息服务器节点，为空代表消息本机服务器
   * @param timeout
   *                在此之间消息必须被服务器接收，否则认为ping超时
   * @param pingQueue
   *                ping用的队列名.队列内的消息被消息消息服务器配置了MessageExpiredDeatLetterPolicy
   *                为DIE 也就是所以作为ping用的消息，在指定的ping
   *                时间后没有被消息服务器接收，必须消息服务器不会进入系统的死信队列中.
   * @return 返回ping所耗去的时间，单位毫秒
   * @throws JmsAdminException
   *                 <li>参数错误.</li>
   *                 <li>无法连接到指定的远程主机</li>
   *                 <li>超时</li>
   */
  public static long pingRemoteHost(QueueConnection connection,
      String remoteHost, long timeout, String pingQueue)
      throws JmsAdminException {

    if (connection == null)
      throw new JmsAdminException(
          "Connection can not be null.");
    // In JMS, receive(0) blocks with no limit, so zero is rejected along with negative values.
    if (timeout <= 0)
      throw new JmsAdminException(
          "pingTimeout can not be small than zero.");

    QueueSession sendQueueSession = null;
    QueueSession receiverQueueSession = null;
    QueueSender sender = null;
    QueueReceiver receiver = null;
    Queue sendQueue = null;
    Queue receiverQueue = null;
    // The -1 values are never returned: both timestamps are set before any path reaches the
    // return.
    long sTime = -1;
    long eTime = -1;
    
    try {
      sendQueueSession = connection.createQueueSession(false,
          Session.AUTO_ACKNOWLEDGE);
      receiverQueueSession = connection.createQueueSession(false,
          Session.AUTO_ACKNOWLEDGE);

      // With remoteHost "nodeB" and the default queue, the target is
      // "SYSTEM.ADMIN_REQUEST_LETTER@nodeB". A null or empty host addresses the plain queue name.
      String targetQueueName = StringUtils.isEmpty(remoteHost) ? pingQueue
          : pingQueue + "@" + remoteHost;
      sendQueue = sendQueueSession.createQueue(targetQueueName);
      receiverQueue = receiverQueueSession.createQueue(targetQueueName);

      sender = sendQueueSession.createSender(sendQueue);
      sender.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
      // The message expires after twice the wait time, for example 6000 ms for a timeout of 3000,
      // so an unanswered ping does not stay in the queue for long.
      sender.setTimeToLive(timeout * 2);

      TextMessage pingMessage = sendQueueSession.createTextMessage();
      pingMessage.setText("timeout=" + timeout);

      // 发送消息包
      sender.send(pingMessage);

      // The receiver is created after send because the JMSMessageID is only assigned by sending.
      // The selector then consumes this ping alone and leaves any other messages in the queue
      // untouched.
      receiver = receiverQueueSession.createReceiver(receiverQueue,
          String.format("JMSMessageID='%s'", pingMessage.getJMSMessageID()));
      // No messages are delivered to receivers until the connection is started, so this call must
      // come before receive.
      connection.start();

      // Only the receive call is timed; session setup and the send are excluded.
      sTime = System.currentTimeMillis();
      Message message = receiver.receive(timeout);
      eTime = System.currentTimeMillis();

      // receive returns null when nothing matched within the timeout. This JmsAdminException is
      // not a JMSException, so it passes the catch below and reaches the caller unchanged.
      if (message == null) {
        throw new JmsAdminException("Ping time out.");
      }

    }
    catch (JMSException aex) {
      // Every JMS failure, whether in creating sessions, sending or receiving, is reported as a
      // connection failure naming the host.
      throw new JmsAdminException("Can not connect to Remote host : "
          + remoteHost + " now", aex);
    } finally {
      // Closing the sessions also closes the sender and receiver created from them. The connection
      // itself is left open for the caller.
      JMSClientUtils.closeJMSResource(sendQueueSession, receiverQueueSession);
    }
    
    // For example, sTime 1000 and eTime 1042 give a ping time of 42 ms.
    return eTime - sTime;
  }

  /**
   * 从本机向指定的消息服务器发送限制超时的消息包，在指定的时间为服务器接收与否相应的代表连接与否或者超时.该方法尽量采用一个长连接.
   * 
   * @param connection
   *                JMS Connecction.解释不关闭该连接且
   *                该连接必须是本地或者可以连接到远程消息服务器.
   * @param remoteHost
   *                远端消息服务器节点，为空代表消息本机服务器
   * @param timeout
   *                在此之间消息必须被服务器接收，否则认为ping超时
   * @return 返回ping所耗去的时间，单位毫秒
   * @throws JmsAdminException
   *                 <li>参数错误.</li>
   *                 <li>无法连接到指定的远程主机</li>
   *                 <li>超时</li>
   */
  public static long pingRemoteHost(QueueConnection connection,
      String remoteHost, long timeout) throws JmsAdminException {

    return pingRemoteHost(connection, remoteHost, timeout, DEF_ADMIN_QUEUE);
  }

}
