/*
 * Reads and writes the MQ server's service and routing settings for the router this login is
 * connected to. The constructor binds the base manager to MQServerMBean.OBJECT_NAME and records
 * the router name the loginer reports. The connection counts come from the channel and routing
 * manager beans. Configuration is copied field by field between MQServerMBean and
 * MqServiceConfigureInfo through the loginer's MBean holder. setServiceConfigure validates first,
 * then refuses a changed router name, and only then writes to the bean. Bean failures are wrapped
 * in JmsAdminException, while start, stop and restart throw UnsupportedOperationException.
 */
package com.fensalor.jms.client.admin.internal;

import com.fensalor.jms.client.admin.IMqServiceManager;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MqServiceConfigureInfo;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.mq.server.MQServerMBean;
import com.fensalor.mq.util.StringUtils;

class MqServiceManagerImpl extends BaseManager implements IMqServiceManager
{
	/**
	 * Captured once at construction; setServiceConfigure compares every incoming config against
	 * it, so this manager can never rename the router.
	 */
	private final String routerName;

	public MqServiceManagerImpl( AbstractMqLoginer loginer )throws JmsAdminException
	{
		super(loginer,MQServerMBean.OBJECT_NAME);
		this.routerName = loginer.getLoginedMqRouterName();
	}

	@Override
	public int getActiveConnectionCount() throws JmsAdminException
	{
		try
		{
			// Counts come from the JMS server channel manager bean, unlike
			// getRouteConnectionCount, which asks the routing manager bean.
			return this.loginer.getMbeanHolder().getJMSServerChannelMgrMBean().getActiveConnectionCount();
		}
		catch (Exception e)
		{
			throw new JmsAdminException("Failed to get active connection count.",e);
		}
	}

	@Override
	public int getRouteConnectionCount() throws JmsAdminException
	{
		try
		{
			// Same call as above but on the routing manager bean; the error text is shared with
			// getActiveConnectionCount.
			return this.loginer.getMbeanHolder().getRoutingMgrMBean().getActiveConnectionCount();
		}
		catch (Exception e)
		{
			throw new JmsAdminException("Failed to get active connection count.",e);
		}
	}


	@Override
	public MqServiceConfigureInfo getServiceConfigure() throws JmsAdminException
	{
		try
		{
			MQServerMBean bean = this.loginer.getMbeanHolder().getServerMBean();
			MqServiceConfigureInfo config = new MqServiceConfigureInfo();
			config.setDynamicPriority( bean.isDynamicPriority() );
			config.setDynamicPriorityWeight(bean.getDynamicPriorityWeight());
			config.setPassphrase(bean.getPassphrase());
			// The bean keeps remote routers as one comma-separated string, so "a,b" becomes
			// ["a","b"]; setServiceConfigure turns the array back with
			// StringUtils.convertArray2String.
			config.setRemoteRouters( bean.getRemoteRouters().split(",") );
			config.setRouterName(bean.getRouterName());
			config.setSecureTransport(bean.getSecureTransport());
			config.setTransactedDelivery(bean.getTransactedDelivery());
			config.setMessageForwardDirect(bean.isMessageForwardDirect());
			config.setRoutingRedeliveryInterval(bean.getRoutingRedeliveryInterval());
			config.setRoutingMaxRedeliveryCount(bean.getRoutingMaxRedeliveryCount());
			return config;
		}
		catch (Exception e)
		{
			throw new JmsAdminException("Failed to get mq service configure info.",e);
		}
	}

	/**
	 * Collects every failed rule rather than stopping at the first, one message per
	 * CRLF-terminated line, and returns null only when all rules pass; e.g. a zero interval plus a
	 * null passphrase yields two lines.
	 */
	private String checkMqServiceConfigAvailability (MqServiceConfigureInfo config )
	{
		StringBuffer sbfErr = new StringBuffer();
		// Trimming means a name of only spaces counts as empty.
		if (config.getRouterName()==null || "".equals(config.getRouterName().trim()))
			sbfErr.append("RouterName can not be null or empty string").append("\r\n");

		if (config.getRemoteRouters()==null)
			sbfErr.append("RemoteRouters can not be null").append("\r\n");

		if (config.getPassphrase()==null)
			sbfErr.append("Passphrase can not be null").append("\r\n");

		if (config.getRoutingRedeliveryInterval()<=0)
			sbfErr.append("RoutingRedeliveryInterval can not be a negative or zero").append("\r\n");

		if (config.getRoutingMaxRedeliveryCount()<=0)
			sbfErr.append("RoutingMaxRedeliveryCount can not be a negative or zero").append("\r\n");

		return sbfErr.length()==0?null:sbfErr.toString();
	}

	@Override
	public void setServiceConfigure(MqServiceConfigureInfo config) throws JmsAdminException
	{
		// Validation runs before any bean access, so an invalid config writes nothing.
		String errMsg  = this.checkMqServiceConfigAvailability(config);
		if (errMsg!=null)
			throw new JmsAdminException(errMsg);

		if (!this.routerName.equals(config.getRouterName()))
			throw new JmsAdminException("Could not modify the router name.");

		try
		{
			// Setters run one after another, so if a later one throws, the earlier fields are
			// already applied on the server.
			MQServerMBean bean = this.loginer.getMbeanHolder().getServerMBean();
			bean.setDynamicPriority(config.isDynamicPriority());
			bean.setDynamicPriorityWeight(config.getDynamicPriorityWeight());
			bean.setPassphrase(config.getPassphrase());
			// No router name setter is called here, because the check above already forces it to
			// equal the current name.
			bean.setRemoteRouters(StringUtils.convertArray2String( config.getRemoteRouters()));
			bean.setSecureTransport(config.isSecureTransport());
			bean.setTransactedDelivery(config.getTransactedDelivery());
			bean.setMessageForwardDirect(config.isMessageForwardDirect());
			bean.setRoutingRedeliveryInterval(config.getRoutingRedeliveryInterval());
			bean.setRoutingMaxRedeliveryCount(config.getRoutingMaxRedeliveryCount());
		}
		catch (Exception e)
		{
			throw new JmsAdminException("Failed to set mq service configure info.",e);
		}
	}

	@Override
	public void restart() throws JmsAdminException
	{
		// Lifecycle control is not offered by this manager; UnsupportedOperationException is
		// unchecked and is not wrapped in JmsAdminException.
		throw new UnsupportedOperationException();
	}

	@Override
	public void start() throws JmsAdminException
	{
		throw new UnsupportedOperationException();

	}

	@Override
	public void stop() throws JmsAdminException
	{
		throw new UnsupportedOperationException();

	}

}
