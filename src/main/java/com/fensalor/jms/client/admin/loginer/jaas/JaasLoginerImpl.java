package com.fensalor.jms.client.admin.loginer.jaas;

import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.jms.client.admin.loginer.MQLoginException;
import com.fensalor.security.auth.callback.DefaultCallbackHandler;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.jms.Connection;
import javax.naming.Context;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * JaasLoginerImpl
 */
public class JaasLoginerImpl extends AbstractMqLoginer {

	/** 
	 * JaasContext
	 */
	private LoginContext lc = null;
	
	/**
	 * The Constructor of JaasLoginerImpl
	 * <br>
	 * @param host the jndi address's host 
	 * @param muxerPort the jndi address's port
	 * @param userName the user name 
	 * @param password the password
	 */
	public JaasLoginerImpl(String host,int muxerPort,String userName, String password){
		this(host,muxerPort,userName,password,true,false);
	}
	
	/**
	 * The Constructor of JaasLoginerImpl
	 * <br>
	 * @param host the jndi address's host 
	 * @param muxerPort the jndi address's port
	 * @param userName the user name 
	 * @param password the password
	 * @param jaasUseDefaultConfig whether to use the bundled jaas login config
	 * @param secure whether to use a secure connection
	 */
	public JaasLoginerImpl(String host,int muxerPort,String userName, 
			String password,boolean jaasUseDefaultConfig,boolean secure ){
		super(host,muxerPort,userName,password,secure,true) ;
		setJaasSystemProperty(jaasUseDefaultConfig);
	}
	
	/**
	 * set JaasSystemProperty. 
	 * <br>
	 * @param jaasUseDefaultConfig
	 */
	private final void setJaasSystemProperty(boolean jaasUseDefaultConfig) {
		if ( jaasUseDefaultConfig ){
			// use default zip config
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			// The resource is expected inside a jar, so getFile() yields the part after "jar:",
			// such as "file:/lib/client.jar!/MQ-CLIENT-AUTH/clientauth.cfg".
			String url = loader.getResource("MQ-CLIENT-AUTH/clientauth.cfg").
								getFile();
			try {
				// This puts the "jar:" scheme back on. JAAS reads this system property for the
				// whole JVM, so it also affects other LoginContexts in the process.
				url = new URL("jar","", -1, url).toString();
				System.setProperty("java.security.auth.login.config", url);
			} catch (MalformedURLException e) {
				// ignored, the property stays unset
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.fensalor.jms.client.admin.loginer.AbstractMqLoginer#createInitialContext()
	 */
	protected Context createInitialContext()
			throws JmsAdminException {
		
		try {
			PrivilegedExceptionAction action = new InitContextAction();
			// Checked exceptions from the action arrive wrapped in PrivilegedActionException; the
			// original is kept as the cause.
			return (Context)Subject.doAs(getSubject(),action);
		} catch (PrivilegedActionException e) {
			throw new JmsAdminException("Get InitialContext Failed.",e);
		}
	}

	/* (non-Javadoc)
	 * @see com.fensalor.jms.client.admin.loginer.AbstractMqLoginer#internalCreateConnection(int, java.lang.String)
	 */
	protected Connection internalCreateConnection(int connType,
			String connFactoryJndiName) throws JmsAdminException {
		try {
			// getInitialContext() is called on this thread, before doAs, so only the factory
			// lookup and connect run as the subject.
			PrivilegedExceptionAction action = new CreateJmsConnectionAction(
				this.getInitialContext(),connFactoryJndiName,connType);
			return (Connection)Subject.doAs(getSubject(),action);
		} catch (PrivilegedActionException e) {
			throw new JmsAdminException("Create jms connection Failed.",e);
		}
	}
	
	/**
	 * getSubject
	 * <br>
	 * @return the subject of the jaas login
	 * @throws JmsAdminException if not logged in
	 */
	private Subject getSubject() throws JmsAdminException{
		synchronized(this){
			// lc is set only by a successful login() and cleared by logout(), so callers before
			// login get this exception.
			if ( lc == null ){
				throw new JmsAdminException("Please Login first.");
			}
			return lc.getSubject();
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
					
					String url = "iiop://"+getHost()+":"+getMuxerPort();
					char[] password = getPassword().toCharArray();
					CallbackHandler callbackHandler =
							new DefaultCallbackHandler(url, getUserName(), password);
					// "mqclient" must name an entry in the active JAAS configuration, or the
					// LoginContext constructor throws.
					lc = new LoginContext("mqclient",callbackHandler);
					lc.login();
				}
			} catch(Exception e){
				// If anything fails after super.login(), this undoes it so a later login() can
				// retry; lc may already be set at that point.
				logout();
				throw new MQLoginException("Failed to login jaas.",e);
			}		
		}
	}

	/* (non-Javadoc)
	 * @see com.fensalor.jms.client.admin.loginer.AbstractMqLoginer#logout()
	 */
	public void logout(){	    
		synchronized(this){
			if ( login.get() ){
				super.logout();
				if ( lc != null ){
					try{
						// A failed JAAS logout is ignored so lc is still cleared and the loginer
						// ends up logged out.
						lc.logout();
					} catch( LoginException e){
						// ignored
					}
					lc = null;
				}
			}		
		}
	}
}
