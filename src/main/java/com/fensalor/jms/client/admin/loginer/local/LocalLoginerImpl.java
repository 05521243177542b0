/*
 * Logs in to a server reached through the local muxer's address and port by building an
 * InitialContext with an iiop provider URL, adding principal and credentials only when both the
 * user name and password are non-null. The stored context backs createInitialContext, and
 * internalCreateConnection passes it with the same, possibly null, credentials to AdminHelper.
 */
package com.fensalor.jms.client.admin.loginer.local;

import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.helper.AdminHelper;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.jms.client.admin.loginer.MQLoginException;
import com.fensalor.net.Muxer;

import java.util.Hashtable;

import javax.jms.Connection;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.security.auth.login.LoginException;

/**
 * LocalLoginerImpl
 */
public class LocalLoginerImpl extends AbstractMqLoginer {
	
	public LocalLoginerImpl(){
		// The no-argument form logs in without credentials.
		this(null,null);
	}
	
	public LocalLoginerImpl(String userName,String password){
		super(Muxer.getMuxer().getAddress() == null ? "localhost" : Muxer.getMuxer().getAddress(),
				Muxer.getMuxer().getPort(),
				userName,
				password,
				false,
				false);
	}

	/* (non-Javadoc)
	 * @see com.fensalor.jms.client.admin.loginer.AbstractMqLoginer#createInitialContext()
	 */
	protected Context createInitialContext()
			throws JmsAdminException {		
		return getContext();
	}

	/* (non-Javadoc)
	 * @see com.fensalor.jms.client.admin.loginer.AbstractMqLoginer#internalCreateConnection(int, java.lang.String)
	 */
	protected Connection internalCreateConnection(int connType,
			String connFactoryJndiName) throws JmsAdminException {		
		try {
			return AdminHelper.createJmsConnection(this.getInitialContext(),
											connFactoryJndiName,connType,
											getUserName(),getPassword());
		} catch (Exception e) {
			throw new JmsAdminException("Create jms connection Failed.",e);
		}
	}


	/* (non-Javadoc)
	 * @see com.fensalor.jms.client.admin.loginer.AbstractMqLoginer#login()
	 */
	public void login() throws LoginException {
	    
		synchronized(this){
			try{
				if ( !login.get()){
					super.login();
					InitialContext initialContext = null;
					// Both values must be non-null; if either one is missing, neither is sent, so
					// a user name given on its own is dropped.
					if (this.getUserName() != null && this.getPassword() != null){
						Hashtable props = new Hashtable();
						props.put(Context.SECURITY_PRINCIPAL,this.getUserName());
						props.put(Context.SECURITY_CREDENTIALS, this.getPassword());
						props.put(Context.PROVIDER_URL,   
								"iiop://"+getHost()+":"+getMuxerPort());
						// Neither branch sets INITIAL_CONTEXT_FACTORY, so the factory comes from
						// system properties or resource files.
						initialContext =  new InitialContext(props);
					} else {
						Hashtable props = new Hashtable();						
						props.put(Context.PROVIDER_URL,   
								"iiop://"+getHost()+":"+getMuxerPort());
						initialContext =  new InitialContext(props);
					}
				    setContext(initialContext);
				}
			} catch(Exception e){
				// logout is called, then the error is rethrown wrapped, with the cause kept.
				logout();
				throw new MQLoginException("Failed to login jndi:Local",
												e);
			}		
		}
	}
}
