/*
 * Puts JMS messages onto a server's local queues or topics, removes a message from a local queue,
 * and forwards copies to remote servers through the routing manager's forwarding queues. Each put
 * or remove runs in its own transaction from a queue or topic transaction factory; it is committed
 * on success, or rolled back with the failure rethrown wrapped. The put paths reset priority to
 * the default and may stamp a new uid, from which the JMS id "ID:"+uid is built. The forwarding
 * paths copy each message, stamp routing fields, and swallow per-router failures so the remaining
 * routers are still tried.
 */
package com.fensalor.jms.util;

import com.fensalor.jms.message.BytesMessageImpl;
import com.fensalor.jms.message.MapMessageImpl;
import com.fensalor.jms.message.MessageImpl;
import com.fensalor.jms.message.ObjectMessageImpl;
import com.fensalor.jms.message.StreamMessageImpl;
import com.fensalor.jms.message.TextMessageImpl;
import com.fensalor.mq.message.WireMessage;
import com.fensalor.mq.queue.LocalQueue;
import com.fensalor.mq.queue.MessageQueue;
import com.fensalor.mq.routing.RoutingManager;
import com.fensalor.mq.selector.JmsUtils;
import com.fensalor.mq.selector.MessageSelector;
import com.fensalor.mq.server.MQServer;
import com.fensalor.mq.topic.TopicBroker;
import com.fensalor.mq.transaction.MQTransaction;
import com.fensalor.mq.transaction.MQTransactionFactory;
import com.fensalor.mq.transaction.QueueTransactionFactory;
import com.fensalor.mq.transaction.TopicTransactionFactory;
import com.fensalor.util.Uuid;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

/**
 * The operation facade of local queue and topic.
 *
 */
public class DestinationOptFacade {
    /**
     * Source of the local queue, topic and routing managers every operation goes through; set once
     * in the constructor.
     */
    private final MQServer server;

    /**
     * The null check is an assert, so it runs only with assertions enabled; otherwise a null
     * server fails at first use.
     */
    public DestinationOptFacade(MQServer server) {
        assert server != null;
        this.server = server;
    }

    /**
     * Succeeds only when the manager's result is a LocalQueue; a null result or another
     * MessageQueue type fails the instanceof test and ends in the exception.
     */
    public LocalQueue getLocalQueueByQeueuName(String queueName) throws Exception {
        MessageQueue q = server.getLocalQueueManager().getLocalQueue(queueName);

        if (q instanceof LocalQueue){
            return (LocalQueue)q;
        }

        throw new Exception("can not find a local queue with name : '"+queueName+"'.");
    }

    /**
     * Unlike the queue lookup, the result is cast straight to TopicBroker with no null or type
     * check.
     */
    public TopicBroker getTopicBrokerByTopicName(String topicName) throws Exception{
        return (TopicBroker) server.getTopicManager().getTopicBroker(topicName);
    }

    /**
     * The message must be a MessageImpl or the cast to get its WireMessage fails. With
     * needAssignUid false the existing uid and JMS id are kept unchanged.
     */
    public void putMessage2LocalQueue(String queueName, Message message, boolean needAssignUid) throws Exception {
        if ((queueName == null) || ("".equals(queueName.trim()))){
            throw new Exception("'queueName' can not be null or empty string.");
        }
        if (message == null){
            throw new Exception("'message' can not be null.");
        }

        message.setJMSPriority(Message.DEFAULT_PRIORITY);
        WireMessage wireMessage = ((MessageImpl)message).getControl();
        if (needAssignUid){
            wireMessage.setUid(Uuid.create());
            message.setJMSMessageID("ID:"+wireMessage.getUid().toString());
        }

        // The queue is looked up only after the message was changed, so an unknown queue name
        // still leaves the new priority and uid on the message.
        LocalQueue localQueue = getLocalQueueByQeueuName(queueName);
        putMessage2MessageQueue(localQueue, wireMessage);
    }

    /**
     * Runs one transaction per message: create, put, commit; on failure the original cause is kept
     * in the rethrown exception.
     */
    public void putMessage2MessageQueue(MessageQueue queue, WireMessage wireMessage) throws Exception{
        if (queue==null){
            throw new Exception("'queue' can not be null.");
        }
        if (wireMessage==null){
            throw new Exception("'message' can not be null.");
        }

        MQTransactionFactory factory = new QueueTransactionFactory(queue);
        MQTransaction transaction = null;
        try {
            transaction = factory.createTransaction(null);
            transaction.putMessage(wireMessage);
            transaction.commit(true);
        } catch (Exception e) {
            // The transaction is null when createTransaction itself threw, so there is nothing to
            // roll back.
            if (transaction != null) {
                try {
                    transaction.rollback();
                } catch (Exception ex) {
                    // When rollback also fails, the rollback error is dropped and only the
                    // original put failure is chained as the cause.
                    throw new Exception("Rollback failed. Put message to queue '"+ queue.getQueueName() + "' failed.", e);
                }
            }

            throw new Exception("Put message to queue '"+ queue.getQueueName() + "' failed.", e);
        }

    }

    /**
     * Same steps as the queue put, except the JMS id is rebuilt from the uid even when no new uid
     * is assigned, so an existing uid on the wire message is relied on in that case.
     */
    public void putMessage2Topic(String topicName, Message message, boolean needAssignUid) throws Exception {
        if ((topicName == null) || ("".equals(topicName.trim()))){
            throw new Exception("'topicName' can not be null or empty string.");
        }

        if (message == null){
            throw new Exception("'message' can not be null.");
        }

        message.setJMSPriority(Message.DEFAULT_PRIORITY);
        WireMessage wireMessage = ((MessageImpl)message).getControl();
        if (needAssignUid){
            wireMessage.setUid(Uuid.create());
        }
        // The connection id is cleared on every topic put, whatever needAssignUid is.
        wireMessage.setConnectionId(null);
        message.setJMSMessageID("ID:"+wireMessage.getUid().toString());

        TopicBroker topicBroker = getTopicBrokerByTopicName(topicName);
        MQTransactionFactory factory = new TopicTransactionFactory(topicBroker);
        MQTransaction transaction = null;
        try {
            transaction = factory.createTransaction(null);
            transaction.putMessage(wireMessage);
            transaction.commit(true);
        } catch (Exception e) {
            if (transaction != null) {
                try {
                    transaction.rollback();
                } catch (Exception ex) {
                    throw new Exception("Rollback failed. Put message to topic '"+ topicName + "' failed.", e);
                }
            }

            throw new Exception("Put message to topic '"+ topicName + "' failed.", e);
        }
    }

    /**
     * Only the queue name is checked; a null messageJmsId is passed on and handled by the
     * overload.
     */
    public void removeMessageFromLocalQueue(String queueName, String messageJmsId) throws Exception{
        if ((queueName == null) || ("".equals(queueName.trim()))){
            throw new Exception("'queueName' can not be null or empty string.");
        }

        LocalQueue localQueue = getLocalQueueByQeueuName(queueName);
        removeMessageFromLocalQueue(localQueue, messageJmsId);
    }

    /**
     * Takes at most one message in a transaction and acknowledges it before commit. A null id
     * passes a null selector; otherwise an id such as ID:a'b becomes the selector JMSMessageID =
     * 'ID:a''b'.
     */
    public void removeMessageFromLocalQueue(LocalQueue localQueue, String messageJmsId) throws Exception{
        if (localQueue == null){
            throw new Exception("'localQueue' can not be null.");
        }

        MQTransactionFactory factory = new QueueTransactionFactory(localQueue);
        MQTransaction transaction = null;
        try {
            transaction = factory.createTransaction(null);

            MessageSelector selector = null;
            if (messageJmsId!=null){
                // quotes are doubled to keep the id a single selector string literal
                selector = JmsUtils.createMessageSelector("JMSMessageID = '"+messageJmsId.replace("'", "''")+"'");
            }

            WireMessage message = transaction.getMessageNoWait(selector, 0);
            // When nothing matches, the transaction is still committed and no error is raised.
            if (message != null) {
                message.acknowledge();
            }
            transaction.commit(true);
        } catch (Exception e) {
            if (transaction != null) {
                try {
                    transaction.rollback();
                } catch (Exception ex) {
                    throw new Exception("Rollback failed. remove message from queue '" + localQueue.getQueueName() + "' failed.", e);
                }
            }

            throw new Exception("remove message from queue '" + localQueue.getQueueName() + "' failed.", e);
        }
    }

    /**
     * Validation failures throw, but routing failures never reach the caller: each reachable
     * router name gets its own copy, routers without a forwarding queue are skipped, and any
     * Throwable for one router is swallowed.
     */
    public void sendMessage2AllCurrReachableMqServers(Message message, String destQueueName) throws Exception{
        if (message==null){
            throw new Exception("'message' can not be null.");
        }
        if ((destQueueName==null) || ("".equals(destQueueName.trim()))){
            throw new Exception("'destQueueName' can not be null or empty string.");
        }

        RoutingManager routingManager = server.getRoutingManager();

        for(String currDestRouter : routingManager.getCurrentReachableMqRouterNames()){
            try{
                MessageQueue forwardingQueue = routingManager.getForwardQueue(currDestRouter);
                if (forwardingQueue!=null){
                    copyAndSendMessage(message, destQueueName, currDestRouter, forwardingQueue);
                }
            }catch(Throwable e){
                // a failing router is skipped, the others are still tried
            }
        }
    }

    /**
     * Chooses the copy class by the first JMS subtype the message matches, in the order tested,
     * falling back to a plain MessageImpl; priority, a fresh uid and the matching JMS id are then
     * set on the copy.
     */
    private void copyAndSendMessage(Message message, String destQueueName, String currDestRouter, MessageQueue forwardingQueue) throws JMSException, Exception {
        MessageImpl mes = null;
        if (message instanceof StreamMessage)
            mes = new StreamMessageImpl((StreamMessage)message);
        else if (message instanceof MapMessage)
            mes = new MapMessageImpl((MapMessage)message);
        else if (message instanceof TextMessage)
            mes = new TextMessageImpl((TextMessage)message);
        else if (message instanceof ObjectMessage)
            mes = new ObjectMessageImpl((ObjectMessage)message);
        else if (message instanceof BytesMessage)
            mes = new BytesMessageImpl((BytesMessage)message);
        else
            mes = new MessageImpl(message);

        mes.setJMSPriority(Message.DEFAULT_PRIORITY);
        WireMessage wireMessage = mes.getControl();
        wireMessage.setUid(Uuid.create());
        mes.setJMSMessageID("ID:"+wireMessage.getUid().toString());

        // These two fields name the target server and queue for the copy placed on the forwarding
        // queue.
        wireMessage.setDestRouter(currDestRouter);
        wireMessage.setDestination(destQueueName);

        putMessage2MessageQueue(forwardingQueue, wireMessage);
    }

    /**
     * The three arrays are parallel: index i pairs a message with a server name and a queue name.
     * The size checks are asserts, so they run only with assertions enabled. The loop runs to the
     * server-name length, and the element reads happen outside the try, so shorter message or
     * queue arrays throw out of the method.
     */
    public void sendMessage2MqServers(Message[] messageArrary, String[] destMqServerNameArrary, String[] destQueueNameArrary) throws Exception {

        assert messageArrary!=null;
        assert destMqServerNameArrary!=null;
        assert destQueueNameArrary!=null;
        assert messageArrary.length==destMqServerNameArrary.length;
        assert destMqServerNameArrary.length == destQueueNameArrary.length;

        RoutingManager routingManager = server.getRoutingManager();

        for(int i=0; i<destMqServerNameArrary.length; i++){
            String currDestRouter = destMqServerNameArrary[i];
            String destQueueName = destQueueNameArrary[i];
            Message message = messageArrary[i];

            // Failures for one server, including a null message or queue name reaching the copy,
            // are swallowed so later indexes are still sent.
            try{
                MessageQueue forwardingQueue = routingManager.getForwardQueue(currDestRouter);
                if (forwardingQueue!=null){
                    copyAndSendMessage(message, destQueueName, currDestRouter, forwardingQueue);
                }
            }catch(Throwable e){
                // a failing router is skipped, the others are still tried
            }
        }
    }

    /**
     * Fans one message and one queue name out to every named server by building parallel arrays;
     * for three servers both arrays hold three identical entries, and each copy still gets its own
     * uid when copied. A null server-name array throws at once when its length is read.
     */
    public void sendMessage2MqServers(Message message, String[] destMqServerNameArrary, String destQueueName) throws Exception{
        Message[] messageArrary = new Message[destMqServerNameArrary.length];
        String[] destQueueNameArrary = new String[destMqServerNameArrary.length];
        for(int i=0; i<destMqServerNameArrary.length; i++){
            messageArrary[i] = message;
            destQueueNameArrary[i] = destQueueName;
        }

        sendMessage2MqServers(messageArrary, destMqServerNameArrary, destQueueNameArrary);
    }


}
