/*
 * Administers a single queue: configuration goes through MBean attributes on objName, and messages
 * go through JMS sessions on the shared operaConn. Each message operation reads the queue type
 * from the cached config, accepts only DeadLetter, Local or Remote, opens a non-transacted
 * auto-acknowledge session, looks the queue up by name, does its work and closes the session. The
 * cached config is refreshed by getConfigure and replaced by setConfigure only after a successful
 * write. Template queues can be configured but not browsed, read, written or emptied through
 * sessions. Failures are wrapped in JmsAdminException.
 */
package com.fensalor.jms.client.admin.internal;

import com.fensalor.jms.client.admin.IQueueManager;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MessageIdentifier;
import com.fensalor.jms.client.admin.QueueConfigureInfo;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.mq.config.resource.QueueConfig;
import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.util.JMX;
import com.fensalor.mq.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.Session;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

public class QueueManagerImpl extends BaseManager implements IQueueManager
{
	/**
	 * Cached copy whose name and queue type drive every session operation and guard setConfigure
	 * against renaming or retyping.
	 */
	private QueueConfig config;
	/**
	 * Supplied by the caller; each operation creates and closes its own session on it, but this
	 * class never closes the connection.
	 */
	private final Connection operaConn;

	QueueManagerImpl(ObjectName destBeanName,AbstractMqLoginer loginer,QueueConfig config,Connection operaConn)
	{
		super(loginer,destBeanName);
		this.config = config;
		this.operaConn = operaConn;
	}
	
	/**
	 * The configuration is read from the MBean through getConfig; a failure is rethrown as
	 * RuntimeException because this constructor declares no checked exceptions.
	 */
	QueueManagerImpl(ObjectName destBeanName,AbstractMqLoginer loginer,Connection operaConn) {
		super(loginer,destBeanName);
		try {
			this.config = getConfig();
			this.operaConn = operaConn;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public QueueConfigureInfo getConfigure() throws JmsAdminException
	{
		try
		{
			QueueConfig newConfig = getConfig();
			// A type that differs from the cached one means the MBean no longer describes the same
			// queue, so the cache is not replaced.
			if (newConfig.getQueueType()!= this.config.getQueueType())
				throw new JmsAdminException("Faile to find the queue.");

			this.config =newConfig;
			// A clone is handed out so that edits by the caller do not change the cached config.
			return new QueueConfigureInfo((QueueConfig) this.config.clone());
		}
		catch (Exception e)
		{
			throw new JmsAdminException("Failed to get configure of queue="+this.config.getName()+" type="+this.config.getQueueType(),e);
		}
	}

	@Override
	public void setConfigure(QueueConfigureInfo configINfo) throws JmsAdminException
	{
		QueueConfig config = configINfo.getConfig();
		// Name and type identify the queue, so setConfigure refuses to change either.
		if ( config.getQueueType()!= this.config.getQueueType() )
			throw new JmsAdminException("Could not modify queue type:"+this.config.getQueueType());

		if (!config.getName().equals(this.config.getName()))
			throw new JmsAdminException("Could not modify the name.");

		try
		{
			MBeanServerConnection mbsConn = this.loginer.getMBeanServerConnection();
			QueueType queueType = config.getQueueType();

			if ( queueType.equals(QueueType.DeadLetter) || queueType.equals(QueueType.Local) 
					|| queueType.equals(QueueType.Remote) || queueType.equals(QueueType.Template) )
			{
				// All attributes are pushed in one setAttributes call after JMX.map2AttributeList
				// converts the config's attribute map.
				mbsConn.setAttributes(this.objName, JMX.map2AttributeList(config.toAttributeList()));
			}
			else
			{
				throw new Exception ("Unsupported queue type:"+config.getQueueType());
			}
			// The cache is replaced only after the server accepted the attributes.
			this.config = config;
		}
		catch (Exception e)
		{
			throw new JmsAdminException("Failed to modify the config.",e);
		}
	}

	@Override
	public Collection browseMessages() throws JmsAdminException
	{
		// Start index 0 and a non-positive maximum mean every message from the head of the queue.
		return this.browseMessages(0, -1);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection browseMessages(int beginHeaderIdx, int maxHeaders) throws JmsAdminException
	{
		List<MessageIdentifier> msgList = new ArrayList<MessageIdentifier>();

		try
		{
			QueueType queueType  = this.config.getQueueType();

			if ( queueType.equals(QueueType.DeadLetter) || queueType.equals(QueueType.Local) 
					|| queueType.equals(QueueType.Remote) )
			{
				Session session = operaConn.createSession(false, Session.AUTO_ACKNOWLEDGE);
				Queue q = session.createQueue(this.config.getName());

				try
				{
					QueueBrowser brower = session.createBrowser(q);
					Enumeration msgs  = brower.getEnumeration();
					int idx = 0;

					// Post-increment skips exactly beginHeaderIdx messages: with 2, idx is 0 then
					// 1 before the test 2<2 stops the loop.
					while ( (idx++)<beginHeaderIdx && msgs.hasMoreElements())
					{
						msgs.nextElement();
					}

					// A zero or negative maximum means no limit.
					maxHeaders = maxHeaders<=0?Integer.MAX_VALUE:maxHeaders;

					idx = 0;
					// Starting at 2 with a maximum of 3 on ten messages returns the third to fifth
					// messages; fewer come back if the queue runs out.
					while ((idx++)<maxHeaders && msgs.hasMoreElements())
					{
						Message msg = (Message) msgs.nextElement();
						// Only identifiers are kept, not the messages themselves, so the list
						// stays small.
						msgList.add( MessageIdentifier.valueOf(msg) );
					}
				}
				finally{
					// Closing the session also releases the browser created on it.
					if (session != null )
						session.close();
				}
			}
			else
			{
				throw new Exception ("Unsupported queue type:"+this.config.getQueueType());
			}
		}
		catch (Exception e)
		{
			throw new JmsAdminException(e);
		}

		return msgList;
	}

	@Override
	public boolean clearAllMessages() throws JmsAdminException
	{
		try
		{
			// The MBean's clearAllMessages operation takes no arguments; a nonzero Integer result
			// is reported as true.
			Object ret = this.loginer.getMBeanServerConnection().invoke(this.objName, "clearAllMessages", new Object[]{}, new String[]{});
			return ((Integer)ret).intValue() != 0;
		}
		catch (Exception e)
		{
			throw new JmsAdminException(e);
		}
	}

	@Override
	public Collection getAllMessages() throws JmsAdminException
	{
		return this.browseMessages(0,-1);
	}

	@Override
	public Message getMessage(String msgId) throws JmsAdminException
	{
		return this.peekMessage(msgId);
	}

	@Override
	public long getMessageCount() throws JmsAdminException
	{
		try
		{
			// The MessageCount attribute is cast to Long, so the MBean must return that type.
			return ((Long)this.loginer.getMBeanServerConnection().getAttribute(this.objName, "MessageCount")).longValue();
		}
		catch (Exception e)
		{
			throw new JmsAdminException(e);
		}
	}

	@Override
	public Message getOldestMessage() throws JmsAdminException
	{
		// A null id means no selector, so the browser yields the message at the front of the
		// queue.
		return this.peekMessage(null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Message peekMessage(String msgId) throws JmsAdminException
	{
		try
		{
			QueueType queueType  = this.config.getQueueType();

			if ( queueType.equals(QueueType.DeadLetter) || queueType.equals(QueueType.Local) 
					|| queueType.equals(QueueType.Remote) )
			{
				Session session = operaConn.createSession(false, Session.AUTO_ACKNOWLEDGE);
				Queue q = session.createQueue(this.config.getName());

				try
				{
					// quotes in the id are doubled so it stays a single selector literal
					QueueBrowser brower = session.createBrowser(q,StringUtils.isEmpty(msgId)?null:"JMSMessageID='ID:" +msgId.replace("'", "''")+"'");
					// The "ID:" prefix is added here, so callers pass the id without it; "abc"
					// gives the selector JMSMessageID='ID:abc'. Browsing leaves the message on the
					// queue.
					Enumeration msgs  = brower.getEnumeration();

					// Returns null when no message matches the selector.
					if (msgs.hasMoreElements())
					{
						return (Message) msgs.nextElement();
					}
					return null;
				}
				finally{
					if (session != null )
						session.close();
				}
			}
			else
			{
				throw new Exception ("Unsupported queue type:"+this.config.getQueueType());
			}
		}
		catch (Exception e)
		{
			throw new JmsAdminException(e);
		}
	}

	@Override
	public MessageIdentifier putMessage(String str) throws JmsAdminException
	{
		Session session = null;
		try
		{
			QueueType queueType  = this.config.getQueueType();

			if ( queueType.equals(QueueType.DeadLetter) || queueType.equals(QueueType.Local) 
					|| queueType.equals(QueueType.Remote) )
			{
				session = operaConn.createSession(false, Session.AUTO_ACKNOWLEDGE);
				Queue q = session.createQueue(this.config.getName());
				// The session and queue are handed to the three-argument putMessage overload,
				// which sends the text and returns its identifier.
				return putMessage(session,q,str);
			}
			else
			{
				throw new Exception ("Unsupported queue type:"+this.config.getQueueType());
			}
		}
		catch (Exception e)
		{
			throw new JmsAdminException(e);
		}
		finally
		{
			if (session != null )
			{
				try
				{
					// A failure while closing is ignored so it cannot hide the result or the
					// exception already being thrown.
					session.close();
				}
				catch (JMSException e){}
			}
		}
	}

	@Override
	public boolean removeMessage(String msgId) throws JmsAdminException
	{
		try
		{
			QueueType queueType  = this.config.getQueueType();

			if ( queueType.equals(QueueType.DeadLetter) || queueType.equals(QueueType.Local) 
					|| queueType.equals(QueueType.Remote) )
			{
				Session session = operaConn.createSession(false, Session.AUTO_ACKNOWLEDGE);
				Queue q = session.createQueue(this.config.getName());

				try
				{
					// quotes in the id are doubled so it stays a single selector literal
					MessageConsumer consumer = session.createConsumer(q,StringUtils.isEmpty(msgId)?null:"JMSMessageID='ID:" +msgId.replace("'", "''")+"'");
					// receiveNoWait takes at most one matching message that is available right
					// now, and auto-acknowledge removes it; false means nothing matched at that
					// moment.
					return consumer.receiveNoWait() != null;
				}
				finally{
					if (session != null )
						session.close();
				}
			}
			else
			{
				throw new Exception ("Unsupported queue type:"+this.config.getQueueType());
			}
		}
		catch (Exception e)
		{
			throw new JmsAdminException(e);
		}
	}

	@Override
	public boolean removeOldestMessage() throws JmsAdminException
	{
		// A null id creates the consumer without a selector, so whichever message it receives
		// first is removed.
		return this.removeMessage(null);
	}
}
