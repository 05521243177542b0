/*
 * Wraps one JMS connection creation as a privileged action so JaasLoginerImpl can run it under
 * Subject.doAs; run passes the stored context, factory name and type to
 * AdminHelper.createJmsConnection, with null for the user name and password.
 */
package com.fensalor.jms.client.admin.loginer.jaas;

import com.fensalor.jms.client.admin.helper.AdminHelper;

import java.security.PrivilegedExceptionAction;

import javax.naming.Context;

/**
 * CreateJmsConnectionAction
 */
class CreateJmsConnectionAction implements PrivilegedExceptionAction{
	
	private Context context = null;							//context
	private String connFactoryJndiName = null;  //connectfactory
	private int connType = 0;               //connectiontype
	
	CreateJmsConnectionAction(Context context,String connFactoryJndiName,int connType){
		assert context != null;
		this.context = context;
		assert connFactoryJndiName != null;
		this.connFactoryJndiName = connFactoryJndiName;
		// The connection type is stored unchecked and handed on as is.
		this.connType = connType;
	}
	
	/* (non-Javadoc)
	 * @see java.security.PrivilegedExceptionAction#run()
	 */
	public Object run() throws Exception {
		return AdminHelper.createJmsConnection(context,
									connFactoryJndiName,
									connType,null,null);
	}

}
