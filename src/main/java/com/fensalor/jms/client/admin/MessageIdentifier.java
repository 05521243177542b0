/*
 * Describes a message after it has been sent: its JMS message id, a type label, its timestamp, its
 * destination and, for text messages only, its body. The static valueOf methods pick the label by
 * instanceof tests on the Message and copy its header fields into the constructor. The constructor
 * rejects a blank id or type, so later equals and hashCode calls can rely on both being present.
 */
package com.fensalor.jms.client.admin;

import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

/**
 * 消息在发布后，将需要返回一个对此条消息的描述，用来让管理者知道消息是否被服务器接受
 */
public final class MessageIdentifier implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final String TYPE_TEXT_MESSAGE = "TextMessage";

  public static final String TYPE_OBJECT_MESSAGE = "ObjectMessage";

  public static final String TYPE_STREAM_MESSAGE = "StreamMessage";

  public static final String TYPE_MAP_MESSAGE = "MapMessage";

  public static final String TYPE_BYTE_MESSAGE = "BytesMessage";

  public static final String TYPE_MESSAGE = "Message";

  private final String jmsMessageId;

  private final String type;

  private final long timestamp;

  private final Destination destination;

  /**
   * Stays null unless the type is TYPE_TEXT_MESSAGE and the setter is called; it is the only field
   * that can change after construction.
   */
  private String textMessageContent = null;

  public MessageIdentifier(String jmsMessageId, String type, long timestamp,
      Destination destination) {

    // Both checks run before anything is thrown, so a single IllegalArgumentException lists every
    // bad argument on its own CRLF-ended line. For example, a null id with a type of "  " gives
    // two lines. The timestamp and destination are not checked, and the destination may be null.
    StringBuffer tempBuf = new StringBuffer();

    if (jmsMessageId == null || "".equals(jmsMessageId.trim()))
      tempBuf.append("jmsMessageId can not be null or empty string").append(
          "\r\n");

    if (type == null || "".equals(type.trim()))
      tempBuf.append("type can not be null or empty string").append("\r\n");

    if (tempBuf.length() != 0)
      throw new IllegalArgumentException(tempBuf.toString());

    this.jmsMessageId = jmsMessageId;
    this.type = type;
    this.timestamp = timestamp;
    this.destination = destination;
  }

  public String getTextMessageContent() {

    return this.textMessageContent;

  }

  /**
   * 只有TextMessage类型才会保存内容.
   * 
   * @param textMessageContent
   */
  public void setTextMessageContent(String textMessageContent) {

    // For any other type the call is silently ignored and the content stays null.
    if (TYPE_TEXT_MESSAGE.equals(this.type))
      this.textMessageContent = textMessageContent;
  }

  /**
   * 
   * @return Returns the jmsMessageID.
   */
  public String getJmsMessageId() {
    return jmsMessageId;
  }

  /**
   * 
   * @return Returns the type.
   */
  public String getType() {
    return type;
  }

  /**
   * 
   * @return Returns the timestamp.
   */
  public long getTimestamp() {
    return timestamp;
  }

  /**
   * 
   * @return Returns the destination id
   */
  public Destination getDestination() {
    return destination;
  }

  public boolean equals(Object o) {

    // return true if it is the same object
    if (this == o) {
      return true;
    }

    // other should be the same type and not null
    if ((o instanceof MessageIdentifier) == false) {
      return false;
    }

    // ids should be the same
    MessageIdentifier other = (MessageIdentifier) o;
    if (this.jmsMessageId == null || other.jmsMessageId == null)
      return false;
    if (this.type == null || other.type == null)
      return false;
    // Identity is the id, type and timestamp. Destination and text content are not compared, so
    // two identifiers that differ only in those fields are equal.
    if (this.jmsMessageId.equals(other.jmsMessageId) == false)
      return false;
    if (this.type.equals(other.type) == false)
      return false;
    if (this.timestamp != other.timestamp)
      return false;

    return true;
  }

  public int hashCode() {
    // Uses only the id and type, a subset of what equals compares, so equal identifiers always
    // hash alike. The constructor's null checks keep this from throwing.
    return this.jmsMessageId.hashCode() + this.type.hashCode();
  }

  public String toString() {
    return "[type=" + type + ", jmsMessageId=" + jmsMessageId + ", timestamp="
        + timestamp + "]";
  }

  /**
   * Copies the body of a TextMessage by default.
   */
  public static MessageIdentifier valueOf(Message message) throws JMSException {
    return valueOf(message, true);
  }

  public static MessageIdentifier valueOf(Message message,
      boolean isTextContent) throws JMSException {

    assert message != null;
    // The first matching instanceof test decides the label. A message that matches none of the
    // five subtypes is labelled TYPE_MESSAGE. A message whose JMSMessageID is null or blank makes
    // the constructor throw IllegalArgumentException, not JMSException.
    if (message instanceof StreamMessage) {

      return new MessageIdentifier(message.getJMSMessageID(),
          TYPE_STREAM_MESSAGE, message.getJMSTimestamp(), message
              .getJMSDestination());
    }
    if (message instanceof MapMessage) {
      return new MessageIdentifier(message.getJMSMessageID(), TYPE_MAP_MESSAGE,
          message.getJMSTimestamp(), message.getJMSDestination());

    }
    if (message instanceof TextMessage) {
      MessageIdentifier mIdentifier = new MessageIdentifier(message
          .getJMSMessageID(), TYPE_TEXT_MESSAGE, message.getJMSTimestamp(),
          message.getJMSDestination());
      // With isTextContent false, getText is never called and the identifier carries no body.
      if (isTextContent)
        mIdentifier.setTextMessageContent(((TextMessage) message).getText());
      return mIdentifier;
    }
    if (message instanceof ObjectMessage) {

      return new MessageIdentifier(message.getJMSMessageID(),
          TYPE_OBJECT_MESSAGE, message.getJMSTimestamp(), message
              .getJMSDestination());
    }
    if (message instanceof BytesMessage) {

      return new MessageIdentifier(message.getJMSMessageID(),
          TYPE_BYTE_MESSAGE, message.getJMSTimestamp(), message
              .getJMSDestination());
    }

    return new MessageIdentifier(message.getJMSMessageID(), TYPE_MESSAGE,
        message.getJMSTimestamp(), message.getJMSDestination());
  }

}
