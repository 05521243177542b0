/*
 * Looks up a JMXConnector under the fixed JNDI name jmx/rmi/RMIConnector in the given context,
 * connects it, and returns the connected connector as the action's result.
 */
package com.fensalor.jms.client.admin.loginer.jaas;

import java.security.PrivilegedExceptionAction;

import javax.management.remote.JMXConnector;
import javax.naming.Context;

/**
 * CreateMBeanServerConnectionAction
 */
class CreateMBeanServerConnectionAction implements PrivilegedExceptionAction{
	
	private Context context = null;    //context
		
	CreateMBeanServerConnectionAction(Context context){
		assert context != null;
		this.context = context;
	}
	
	/* (non-Javadoc)
	 * @see java.security.PrivilegedExceptionAction#run()
	 */
	public Object run() throws Exception {

		JMXConnector connector = (JMXConnector)context.lookup(
										"jmx/rmi/RMIConnector");
		// The connector is connected before it is returned, so the caller receives an open
		// connector to close.
		connector.connect();
		return connector;
	}

}
