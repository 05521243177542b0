/*
 * Declares the contract of a login session for admin clients: logging in and out, getting a JNDI
 * context, creating plain, queue or topic JMS connections, and reading the host, port, user,
 * password and router name of the session.
 */
package com.fensalor.jms.client.admin.loginer;

import com.fensalor.jms.client.admin.JmsAdminException;

import javax.jms.Connection;
import javax.naming.Context;
import javax.security.auth.login.LoginException;

public interface IMqLoginer {

    /**
     * The type codes accepted by the createConnection and createSystemConnection methods;
     * AbstractMqLoginer maps 0 to a plain connection, 1 to a queue connection and 2 to a topic
     * connection.
     */
    public static final int CONNECTION = 0;
    public static final int QUEUE_CONNECTION = 1;
    public static final int TOPIC_CONNECTION = 2;

    public void login() throws LoginException;

    public void logout();

    public Context getInitialContext() throws JmsAdminException;

    public Connection createSystemConnection(int type) throws JmsAdminException;

    public Connection createSystemConnection(int type, boolean anonymous) throws JmsAdminException;

    public Connection createConnection(int type, String jndiName) throws JmsAdminException;

    public Connection createConnection(int type, String jndiName, boolean anonymous) throws JmsAdminException;

    public String getLoginedMqRouterName() throws JmsAdminException;

    public String getLoginedHost() throws JmsAdminException;

    public String getLoginedUserName() throws JmsAdminException;

    public String getLoginedPassword() throws JmsAdminException;

    public int getLoginedMuxerPort() throws JmsAdminException;

    public boolean isLogined();

}
