/*
 * Administers an MQ server running in the same VM. login only checks that MQServer.getInstance is
 * set and stores a default-environment InitialContext. Connections made with autoCloseWhenLogout
 * go through that context and AdminHelper; the others skip JNDI and use either the prebuilt
 * factory fc or, for the system factory name, a fresh anonymous factory. logout switches the
 * caller's CORBA security identity back to anonymous, and the logged-in user name and password
 * getters return null.
 */
package com.fensalor.jms.client.admin.loginer.local;

import com.fensalor.corba.ORBManager;
import com.fensalor.jms.client.ConnectionFactoryImpl;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.helper.AdminHelper;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.jms.client.admin.loginer.MQLoginException;
import com.fensalor.mq.server.MQServer;
import com.fensalor.net.Muxer;
import com.fensalor.security.Security;
import com.fensalor.security.SecurityController;

import java.net.UnknownHostException;
import java.util.Hashtable;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.Message;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.security.auth.login.LoginException;

import org.omg.CORBA.ORB;

/**
 * InVMLogin
 */
public class InVMLoginerImpl extends AbstractMqLoginer{
	
	/**
	 * internalCreateConnectionNoControlled matches this JNDI name and routes it to an anonymous
	 * system connection instead of fc.
	 */
	private static final String SYSTEM_FACTORY = "jms/SYSTEM.ADMIN_CONNECTION_FACTORY";

	/**
	 * Connection factory for the local muxer, used for connections created
	 * without the login control
	 */
	private final ConnectionFactoryImpl fc;
	
	/**
	 * The Constructor of InVMLoginerImpl,Use Default Value:userName=admin,
	 * password=admin
	 */
	public InVMLoginerImpl(){
		this("admin","admin");
	}
	
	/**
	 * The Constructor of InVMLoginerImpl
	 * 
	 */
	public InVMLoginerImpl(String userName,String password){
		// A null muxer address falls back to localhost; the same host and port feed both super and
		// fc.
		super(Muxer.getMuxer().getAddress() == null ? "localhost" : Muxer.getMuxer().getAddress(),
				Muxer.getMuxer().getPort(),
				userName,
				password,
				false,
				false);
		
		ConnectionFactoryImpl fc = null;
		// An UnknownHostException from the factory becomes a RuntimeException, so the constructor
		// fails instead of leaving fc unset.
		try {
			fc = new ConnectionFactoryImpl(host, muxerPort);
			fc.setUserName(userName);
			fc.setPassword(password);
			this.fc = fc;
		} catch(UnknownHostException e){
			throw new RuntimeException("Failed to parse the host",
						e);
		}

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
	/**
	 * internalCreateConnectionNoControlled
	 * <br>
	 * @param connType
	 * @param connFactoryJndiName
	 * @return the created connection
	 * @throws JmsAdminException
	 */
	protected Connection internalCreateConnectionNoControlled(int connType,
			String connFactoryJndiName) throws JmsAdminException {
		synchronized(this){
			checkLogined();
			
			// For example, jms/SYSTEM.ADMIN_CONNECTION_FACTORY goes to the anonymous system path;
			// any other name uses fc, so the name itself is never looked up.
			if ( SYSTEM_FACTORY.equals(connFactoryJndiName)){
				return internalCreateSystemConnectionNoControlled(connType);
			}
			
			// Not need to get initialcontext every time
			return createConnection(connType, fc);
		}
	}

	public void login() throws LoginException {
	    
		synchronized(this){
			try{
				if ( !login.get()){
					super.login();
					// Without a server in this VM this loginer cannot work; the throw is caught
					// below, so the caller sees it wrapped inside another MQLoginException.
					if ( MQServer.getInstance() == null ){
						throw new MQLoginException("Unsupported InVmLoginer, when don't found JMSServer in vm");
					}
					// plain initial context of the in-VM naming service
					Hashtable props = new Hashtable();					
				    // An empty environment leaves JNDI to take its factory and provider from
				    // system properties and resource files.
				    setContext(new InitialContext(props));
				}
			} catch(Exception e){
				// logout runs before the rethrow, and it acts only while the login flag is set.
				logout();
				throw new MQLoginException("Failed to login InVm.",e);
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
				
				// The SecurityController is resolved from the ORB by name; any failure in the
				// lookup or the impersonation is swallowed, so a failed reset does not stop
				// logout.
				if ( MQServer.getInstance() != null ){
					// switch the caller back to the anonymous identity
					ORB orb = ORBManager.getORB();
					try {
						SecurityController sc = (SecurityController)orb.
							resolve_initial_references("SecurityController");
						sc.impersonate(sc.getImpersonateToken(
									Security.ANONYMOUS.getName()));
					} catch (Exception e) {
					}					
				}
			}		
		}
	}
	/**
	 * Get Logined UserName
	 * <br>
	 * @return always null
	 * @throws JmsAdminException
	 */
	public String getLoginedUserName() throws JmsAdminException {
		synchronized(this){
			this.checkLogined();
			// Nothing is stored for the in-VM login, so after the login check the result is null.
			return null;
		}			
	}
	
	public String getLoginedPassword() throws JmsAdminException{
		synchronized(this){
			this.checkLogined();
			// Works like the user name getter: the login is checked, then null is returned.
			return null;
		}				
	}
	
	
	public Connection createConnection(int connType,String connFactoryJndiName,boolean autoCloseWhenLogout) throws JmsAdminException{
		checkLogined();		
		Connection connection = null;
		// true takes the JNDI path through createConnection; false bypasses JNDI through
		// internalCreateConnectionNoControlled. Either way the result is passed to
		// addCreatedConnection.
		if ( autoCloseWhenLogout ){
			connection = createConnection(connType,connFactoryJndiName);
		} else {
			connection = internalCreateConnectionNoControlled(connType,connFactoryJndiName);
		}
		addCreatedConnection(connection);
		return connection;
	}
	
	
	/**
	 * createSystemConnection
	 * <br>
	 * @param connType
	 * @param autoCloseWhenLogout
	 * @return the created connection
	 * @throws JmsAdminException
	 */
	public Connection createSystemConnection(int connType,	boolean autoCloseWhenLogout) throws JmsAdminException{
		checkLogined();
		Connection connection = null;
		// Same split as createConnection: true uses the inherited system connection, false the
		// anonymous local factory.
		if ( autoCloseWhenLogout ){
			connection = createSystemConnection(connType);
		} else {
			connection = internalCreateSystemConnectionNoControlled(connType);
		}
		addCreatedConnection(connection);
		return connection;
	}
	/**
	 * internalCreateSystemConnectionNoControlled
	 * <br>
	 * @param connType
	 * @return the created connection
	 * @throws JmsAdminException
	 */
	private Connection internalCreateSystemConnectionNoControlled(int connType)
			throws JmsAdminException {
		synchronized(this){
			checkLogined();
			try {
				
				// A new factory is built on each call with no user name or password;
				// setAnonymous(true) and setSecure(false) set it apart from fc, and its delivery
				// defaults are persistent with standard priority and time to live.
				ConnectionFactoryImpl fc = new ConnectionFactoryImpl(getHost(),
												this.getMuxerPort());
				fc.setDefaultDeliveryMode(DeliveryMode.PERSISTENT);
				fc.setDefaultPriority(Message.DEFAULT_PRIORITY);
				fc.setDefaultTimeToLive(Message.DEFAULT_TIME_TO_LIVE);
				fc.setAnonymous(true);
				fc.setSecure(false);
				return createConnection(connType,fc);
			} catch (Exception e) {
				// Any failure, including a bad host, is wrapped as JmsAdminException.
				throw new JmsAdminException("Failed to create system connection.",e);				
			} 	
		}
	}
}
