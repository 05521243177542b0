// Stand-in for the maker's MessageImpl: a javax.jms.Message over an ActiveMQ copy of the message it
// is built from; getControl() gives its WireMessage.
package com.fensalor.jms.message;

import com.fensalor.mq.message.WireMessage;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.activemq.ActiveMQMessageTransformation;
import org.apache.activemq.command.ActiveMQMessage;

/**
 * Every javax.jms.Message call is forwarded to a private ActiveMQ copy made in the constructor, so
 * setters here never touch the source message. The WireMessage returned by getControl is built
 * from that same copy.
 */
public class MessageImpl implements Message {
	private final ActiveMQMessage message;
	private final WireMessage control;

	/**
	 * A MessageImpl source skips ActiveMQMessageTransformation, and its inner message is copied
	 * directly. Wrapping a wrapper therefore still leaves a single level of delegation to
	 * ActiveMQ.
	 */
	public MessageImpl(Message source) throws JMSException {
		ActiveMQMessage copy = source instanceof MessageImpl ? ((MessageImpl) source).message
				: ActiveMQMessageTransformation.transformMessage(source, null);
		this.message = (ActiveMQMessage) copy.copy();
		this.control = new WireMessage(message);
	}

	public WireMessage getControl() {
		return control;
	}

	@Override
	public String getJMSMessageID() throws JMSException {
		return message.getJMSMessageID();
	}

	@Override
	public void setJMSMessageID(String value) throws JMSException {
		message.setJMSMessageID(value);
	}

	@Override
	public long getJMSTimestamp() throws JMSException {
		return message.getJMSTimestamp();
	}

	@Override
	public void setJMSTimestamp(long value) throws JMSException {
		message.setJMSTimestamp(value);
	}

	@Override
	public byte[] getJMSCorrelationIDAsBytes() throws JMSException {
		return message.getJMSCorrelationIDAsBytes();
	}

	@Override
	public void setJMSCorrelationIDAsBytes(byte[] value) throws JMSException {
		message.setJMSCorrelationIDAsBytes(value);
	}

	@Override
	public void setJMSCorrelationID(String value) throws JMSException {
		message.setJMSCorrelationID(value);
	}

	@Override
	public String getJMSCorrelationID() throws JMSException {
		return message.getJMSCorrelationID();
	}

	@Override
	public javax.jms.Destination getJMSReplyTo() throws JMSException {
		return message.getJMSReplyTo();
	}

	@Override
	public void setJMSReplyTo(javax.jms.Destination value) throws JMSException {
		message.setJMSReplyTo(value);
	}

	@Override
	public javax.jms.Destination getJMSDestination() throws JMSException {
		return message.getJMSDestination();
	}

	@Override
	public void setJMSDestination(javax.jms.Destination value) throws JMSException {
		message.setJMSDestination(value);
	}

	@Override
	public int getJMSDeliveryMode() throws JMSException {
		return message.getJMSDeliveryMode();
	}

	@Override
	public void setJMSDeliveryMode(int value) throws JMSException {
		message.setJMSDeliveryMode(value);
	}

	@Override
	public boolean getJMSRedelivered() throws JMSException {
		return message.getJMSRedelivered();
	}

	@Override
	public void setJMSRedelivered(boolean value) throws JMSException {
		message.setJMSRedelivered(value);
	}

	@Override
	public String getJMSType() throws JMSException {
		return message.getJMSType();
	}

	@Override
	public void setJMSType(String value) throws JMSException {
		message.setJMSType(value);
	}

	@Override
	public long getJMSExpiration() throws JMSException {
		return message.getJMSExpiration();
	}

	@Override
	public void setJMSExpiration(long value) throws JMSException {
		message.setJMSExpiration(value);
	}

	@Override
	public long getJMSDeliveryTime() throws JMSException {
		return message.getJMSDeliveryTime();
	}

	@Override
	public void setJMSDeliveryTime(long value) throws JMSException {
		message.setJMSDeliveryTime(value);
	}

	@Override
	public int getJMSPriority() throws JMSException {
		return message.getJMSPriority();
	}

	@Override
	public void setJMSPriority(int value) throws JMSException {
		message.setJMSPriority(value);
	}

	@Override
	public void clearProperties() throws JMSException {
		message.clearProperties();
	}

	@Override
	public boolean propertyExists(String name) throws JMSException {
		return message.propertyExists(name);
	}

	@Override
	public boolean getBooleanProperty(String name) throws JMSException {
		return message.getBooleanProperty(name);
	}

	@Override
	public byte getByteProperty(String name) throws JMSException {
		return message.getByteProperty(name);
	}

	@Override
	public short getShortProperty(String name) throws JMSException {
		return message.getShortProperty(name);
	}

	@Override
	public int getIntProperty(String name) throws JMSException {
		return message.getIntProperty(name);
	}

	@Override
	public long getLongProperty(String name) throws JMSException {
		return message.getLongProperty(name);
	}

	@Override
	public float getFloatProperty(String name) throws JMSException {
		return message.getFloatProperty(name);
	}

	@Override
	public double getDoubleProperty(String name) throws JMSException {
		return message.getDoubleProperty(name);
	}

	@Override
	public String getStringProperty(String name) throws JMSException {
		return message.getStringProperty(name);
	}

	@Override
	public Object getObjectProperty(String name) throws JMSException {
		return message.getObjectProperty(name);
	}

	@Override
	public Enumeration getPropertyNames() throws JMSException {
		return message.getPropertyNames();
	}

	@Override
	public void setBooleanProperty(String name, boolean value) throws JMSException {
		message.setBooleanProperty(name, value);
	}

	@Override
	public void setByteProperty(String name, byte value) throws JMSException {
		message.setByteProperty(name, value);
	}

	@Override
	public void setShortProperty(String name, short value) throws JMSException {
		message.setShortProperty(name, value);
	}

	@Override
	public void setIntProperty(String name, int value) throws JMSException {
		message.setIntProperty(name, value);
	}

	@Override
	public void setLongProperty(String name, long value) throws JMSException {
		message.setLongProperty(name, value);
	}

	@Override
	public void setFloatProperty(String name, float value) throws JMSException {
		message.setFloatProperty(name, value);
	}

	@Override
	public void setDoubleProperty(String name, double value) throws JMSException {
		message.setDoubleProperty(name, value);
	}

	@Override
	public void setStringProperty(String name, String value) throws JMSException {
		message.setStringProperty(name, value);
	}

	@Override
	public void setObjectProperty(String name, Object value) throws JMSException {
		message.setObjectProperty(name, value);
	}

	@Override
	public void acknowledge() throws JMSException {
		message.acknowledge();
	}

	@Override
	public void clearBody() throws JMSException {
		message.clearBody();
	}

	@Override
	public <T> T getBody(Class<T> type) throws JMSException {
		return message.getBody(type);
	}

	@Override
	public boolean isBodyAssignableTo(Class type) throws JMSException {
		return message.isBodyAssignableTo(type);
	}
}
