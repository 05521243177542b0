/*
 * Logs in by building a JNDI InitialContext with an iiop provider URL and the user name and
 * password as principal and credentials, and keeps it with setContext. createInitialContext then
 * hands back that stored context, and internalCreateConnection passes it with the same credentials
 * to AdminHelper.createJmsConnection. The autoCloseWhenLogout overloads drop that flag and use the
 * two-argument forms.
 */
package com.fensalor.jms.client.admin.loginer.jndi;

import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.helper.AdminHelper;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.jms.client.admin.loginer.MQLoginException;

import java.util.Hashtable;

import javax.jms.Connection;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.security.auth.login.LoginException;

/**
 * JndiLoginerImpl
 */
public class JndiLoginerImpl extends AbstractMqLoginer {
	
	/**
	 * The Constructor of JndiLoginerImpl
	 * <br>
	 * @param host the jndi address's host
	 * @param muxerPort the jndi address's port
	 * @param userName the user name
	 * @param password the password
	 * @param secure whether to use a secure connection
	 */
	public JndiLoginerImpl(String host,int muxerPort,String userName, 
						String password, boolean secure){
		super(host,muxerPort,userName,password,secure,true);
	}

	public JndiLoginerImpl(String host,int muxerPort,String userName, 
			String password){
		// The short form sets secure to false.
		this(host,muxerPort,userName,password,false);
	}
	/* (non-Javadoc)
	 * @see com.fensalor.jms.client.admin.loginer.AbstractMqLoginer#createInitialContext()
	 */
	protected Context createInitialContext()
			throws JmsAdminException {
		// Returns the context saved by login rather than building a new one.
		return getContext();
	}

	/* (non-Javadoc)
	 * @see com.fensalor.jms.client.admin.loginer.AbstractMqLoginer#internalCreateConnection(int, java.lang.String)
	 */
	protected Connection internalCreateConnection(int connType,
			String connFactoryJndiName) throws JmsAdminException {		
		try {
			// Any failure, checked or runtime, is wrapped as JmsAdminException, so callers see one
			// exception type.
			return AdminHelper.createJmsConnection(this.getInitialContext(),
											connFactoryJndiName,connType,
											getUserName(),getPassword());
		} catch (Exception e) {
			throw new JmsAdminException("Create jms connection Failed.",e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.fensalor.jms.client.admin.loginer.AbstractMqLoginer#createConnection(int, java.lang.String, boolean)
	 */
	public Connection createConnection(int connType, String connFactoryJndiName,
						boolean autoCloseWhenLogout)throws JmsAdminException {
		// autoCloseWhenLogout is ignored here, so the result is whatever the two-argument
		// createConnection gives.
		return this.createConnection(connType,connFactoryJndiName);
	}

	/* (non-Javadoc)
	 * @see com.fensalor.jms.client.admin.loginer.AbstractMqLoginer#createSystemConnection(int, boolean)
	 */
	public Connection createSystemConnection(int connType,
			boolean autoCloseWhenLogout) throws JmsAdminException{
		return this.createSystemConnection(connType);
	}
	
	/* (non-Javadoc)
	 * @see com.fensalor.jms.client.admin.loginer.AbstractMqLoginer#login()
	 */
	public void login() throws LoginException {
	    
		synchronized(this){
			try{
				// Calling login again while already logged in does nothing.
				if ( !login.get()){
					super.login();
					Hashtable props = new Hashtable();   
				    props.put(Context.INITIAL_CONTEXT_FACTORY,   
				    		"com.fensalor.naming.jndi.CNContextFactory");   
				    props.put(Context.PROVIDER_URL,   
				    		"iiop://"+getHost()+":"+getMuxerPort());   
				    props.put(Context.SECURITY_PRINCIPAL,this.getUserName());
				    props.put(Context.SECURITY_CREDENTIALS, this.getPassword());
				    setContext(new InitialContext(props));
				}
			} catch(Exception e){
				// logout is called before the wrapped MQLoginException is thrown, and the original
				// cause is kept.
				logout();
				throw new MQLoginException("Failed to login jndi.",e);
			}		
		}
	}
}
