/*
 * Administers a single topic: its configuration is read and written as MBean attributes on
 * objName, and text messages are published through sessions on the shared operaConn. The cached
 * config is refreshed by getConfigure and replaced by setConfigure only after the server accepts
 * the write, and the topic name may never change. Failures are wrapped in JmsAdminException.
 */
package com.fensalor.jms.client.admin.internal;

import com.fensalor.jms.client.admin.ITopicManager;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MessageIdentifier;
import com.fensalor.jms.client.admin.TopicConfigureInfo;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.mq.config.resource.TopicConfig;
import com.fensalor.mq.util.JMX;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.management.ObjectName;

class TopicManagerImpl extends BaseManager implements ITopicManager
{
	private TopicConfig config;
	private final Connection operaConn;

	TopicManagerImpl(ObjectName destBeanName,AbstractMqLoginer loginer,TopicConfig config,Connection operaConn) throws JmsAdminException
	{
		super(loginer,destBeanName);
		this.config = config;
		this.operaConn = operaConn;
	}

	/**
	 * Loads the configuration from the MBean; the checked failure is rethrown as RuntimeException
	 * because this constructor declares no exceptions.
	 */
	TopicManagerImpl(ObjectName destBeanName, AbstractMqLoginer loginer,Connection operaConn) {
		super(loginer,destBeanName);
		try {
			this.config = getConfig();
			this.operaConn = operaConn;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public TopicConfigureInfo getConfigure() throws JmsAdminException
	{
		try
		{
			this.config = getConfig();
			// A clone is returned so that edits by the caller leave the cached config untouched.
			return new TopicConfigureInfo((TopicConfig) this.config.clone());
		}
		catch (Exception e)
		{
			throw new JmsAdminException("Failed to get configure of topic="+this.config.getName(),e);
		}
	}

	@Override
	public void setConfigure(TopicConfigureInfo configInfo) throws JmsAdminException
	{
		TopicConfig config = configInfo.getConfig();

		// The name identifies the topic, so a config with any other name is refused before the
		// server is contacted.
		if (!config.getName().equals(this.config.getName()))
			throw new JmsAdminException("Could not modify the name.");

		try
		{
			this.loginer.getMBeanServerConnection().setAttributes(this.objName, JMX.map2AttributeList(config.toAttributeList()));
			// The cache changes only after setAttributes succeeded.
			this.config = config;
		}
		catch (Exception e)
		{
			throw new JmsAdminException("Failed to modify the config.",e);
		}
	}

	@Override
	public MessageIdentifier putMessage(String str) throws JmsAdminException
	{
		// Null text is refused before any session is opened.
		if (str == null)
			throw new JmsAdminException("message can not be null");

		Session session = null;
		try
		{
			session = operaConn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			Topic topic =  session.createTopic(this.config.getName());
			
			// Delegates to the three-argument putMessage overload with the topic found by the
			// cached name.
			return putMessage(session,topic,str);
		}
		catch (Exception e)
		{
			throw new JmsAdminException("Failed to put message to topic.",e);
		}finally{
			if (session != null )
				try
			{
					// Errors while closing are ignored so they cannot replace the identifier or
					// the earlier exception.
					session.close();
			}
				catch (JMSException e){}
		}
	}
}
