/*
 * Manages one login session against a messaging server and hands out JMS connections tied to that
 * session. login() sets an atomic flag and then opens management access, either through a JMX
 * connector from the provider chosen at construction or through a local MBean holder; logout()
 * clears the flag, closes every tracked connection and the JNDI context, then closes the
 * connector. Subclasses supply the JNDI context and the actual connection creation.
 * createConnection checks the flag, delegates to internalCreateConnection and records the result
 * so logout can close it. The context and the router name are built on first use with
 * double-checked locking, and most other state is guarded by the instance monitor.
 */
package com.fensalor.jms.client.admin.loginer;

import com.fensalor.jms.client.ConnectionFactoryImpl;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.helper.LocalMQMBeanHolder;
import com.fensalor.jms.client.admin.helper.MQMBeanHolder;
import com.fensalor.jms.client.admin.helper.RemoteMQMBeanHolder;
import com.fensalor.mq.jmx.IIOPJMXConnectorProvider;
import com.fensalor.mq.jmx.JMXConnectorProvider;
import com.fensalor.mq.jmx.JMXMPConnectorProvider;
import com.fensalor.util.Utils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnectionFactory;
import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.security.auth.login.LoginException;

public abstract class AbstractMqLoginer implements IMqLoginer {
    protected final String host;
    protected final int muxerPort;
    protected final String userName;
    protected final String password;
    /**
     * Volatile so the unlocked null check in getCtx sees a context published by another thread;
     * closeAllCreatedConnections sets it back to null so the next session builds a fresh one.
     */
    private volatile Context context = null;

    /**
     * Every connection returned by createConnection, guarded by the instance monitor; emptied only
     * by closeAllCreatedConnections.
     */
    private final List<Connection> createdConns;

    private final Object ctxLock = new Object();

    /**
     * Filled once from the server MBean by getLoginedMqRouterName and then served from here;
     * volatile for the same double-checked pattern as the context.
     */
    private volatile String loginedMqRouterName = null;

    private final Object routerNameLock = new Object();

    protected JMXConnector connector;

    protected JMXConnectorProvider provider;

    protected MQMBeanHolder mbeanHolder;

    /**
     * The session flag; login and logout change it with compareAndSet, so a repeated login or
     * logout does nothing.
     */
    protected AtomicBoolean login = new AtomicBoolean(false);

    /**
     * Read by initJMXConnector: true opens a remote connector through the provider, false uses a
     * local MBean holder and never opens a connector.
     */
    private final boolean useJmx;

    protected AbstractMqLoginer(String host, int muxerPort, String userName, String password, boolean jmxmp, boolean useJmx) {
        this.host = host;
        this.muxerPort = muxerPort;
        this.userName = userName;
        this.password = password;
        this.createdConns = Utils.newList();
        // The provider is chosen here, but it is only connected at login and only when useJmx is
        // true.
        if (jmxmp) {
            provider = new JMXMPConnectorProvider(host, muxerPort, userName, password);
        } else {
            provider = new IIOPJMXConnectorProvider(host, muxerPort, userName, password);
        }
        this.useJmx = useJmx;
    }

    protected Context getContext() {
        return context;
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    protected String getHost() {
        return host;
    }

    protected int getMuxerPort() {
        return muxerPort;
    }

    protected String getUserName() {
        return userName;
    }

    protected String getPassword() {
        return password;
    }

    public int getCreatedConnectionSize() {
        synchronized (this) {
            return this.createdConns.size();
        }
    }

    /**
     * Every public creation path and most getters call this first, so using the loginer before
     * login() or after logout() fails with "Not login.".
     */
    protected void checkLogined() throws JmsAdminException {
        synchronized (this) {
            if (!login.get()) {
                throw new JmsAdminException("Not login.");
            }
        }
    }

    protected abstract Context createInitialContext() throws JmsAdminException;

    public Context getInitialContext() throws JmsAdminException {
        checkLogined();
        return getCtx();
    }

    /**
     * Checks once without the lock and again inside it, so only one thread calls
     * createInitialContext. If the subclass returns null, every call enters the lock and asks
     * again.
     */
    private Context getCtx() throws JmsAdminException {
        if (null == context) {
            synchronized (ctxLock) {
                if (null == context) {
                    context = createInitialContext();
                }
            }
        }
        return context;
    }

    public Connection createSystemConnection(int type) throws JmsAdminException {
        return createConnection(
            type,
            "jms/SYSTEM.ADMIN_CONNECTION_FACTORY");
    }

    /**
     * addCreatedConnection repeats the login check under the instance monitor, so a logout that
     * lands between creation and registration makes this call throw.
     */
    public Connection createConnection(int type, String jndiName) throws JmsAdminException {
        checkLogined();
        Connection connection = internalCreateConnection(type, jndiName);
        addCreatedConnection(connection);
        return connection;
    }

    /**
     * Both anonymous variants are unsupported at this level, and a subclass that overrides them
     * decides what the flag means.
     */
    public Connection createConnection(int type, String jndiName, boolean anonymous) throws JmsAdminException {
        throw new UnsupportedOperationException();
    }

    public Connection createSystemConnection(int type, boolean anonymous) throws JmsAdminException {
        throw new UnsupportedOperationException();
    }

    protected abstract Connection internalCreateConnection(int type, String jndiName) throws JmsAdminException;

    protected boolean checkLogouted() {
        synchronized (this) {
            return !login.get();
        }
    }

    /**
     * The monitor is reentrant, so the nested synchronized in checkLogouted does not block here.
     */
    protected void addCreatedConnection(Connection connection) throws JmsAdminException {
        synchronized (this) {
            if (checkLogouted()) {
                throw new JmsAdminException("MqLoginer had been logout.");
            }
            this.createdConns.add(connection);
        }
    }

    /**
     * A failed close is ignored so that the remaining connections are still closed. The context is
     * closed and reset here too, so it is not reused across sessions.
     */
    protected void closeAllCreatedConnections() {
        synchronized (this) {
            if (this.context != null) {
                try {
                    this.context.close();
                } catch (NamingException e) {
                }
            }
            this.context = null;
            for (Connection connection : createdConns) {
                try {
                    connection.close();
                } catch (JMSException e) {
                }
            }
            this.createdConns.clear();
        }
    }

    public String getLoginedMqRouterName() throws JmsAdminException {
        checkLogined();
        try {
            if (null == loginedMqRouterName) {
                synchronized (routerNameLock) {
                    if (null == loginedMqRouterName) {
                        // Any failure, including a missing MBean holder, is wrapped in a
                        // JmsAdminException and leaves the field null, so the next call tries
                        // again.
                        loginedMqRouterName = mbeanHolder.getServerMBean().getRouterName();
                    }
                }
            }
        } catch (Exception e) {
            throw new JmsAdminException("Error occured when get logined mq router name.", e);
        }
        return loginedMqRouterName;
    }

    public String getLoginedHost() throws JmsAdminException {
        synchronized (this) {
            checkLogined();
            return host;
        }
    }

    public int getLoginedMuxerPort() throws JmsAdminException {
        synchronized (this) {
            checkLogined();
            return muxerPort;
        }
    }

    public String getLoginedUserName() throws JmsAdminException {
        synchronized (this) {
            checkLogined();
            // A null user name is reported as "Anonymous User" rather than null.
            return null != userName ? userName : "Anonymous User";
        }
    }

    public String getLoginedPassword() throws JmsAdminException {
        synchronized (this) {
            checkLogined();
            return password;
        }
    }

    public void logout() {
        synchronized (this) {
            // Only the call that flips the flag from true to false does the cleanup. Connections
            // and the context are closed before the connector they may depend on.
            if (login.compareAndSet(true, false)) {
                closeAllCreatedConnections();
                if (null != connector) {
                    try {
                        connector.close();
                        connector = null;
                        mbeanHolder = null;
                    } catch (IOException e) {
                    }
                }
            }
        }

    }

    public void login() throws LoginException {
        synchronized (this) {
            // The flag is set before connecting, so a second login() during the same session is
            // skipped. If connecting fails, the flag is reset so login can be retried, and the
            // cause is wrapped with the target, for example "Error occured when login:mq1:7676".
            if (login.compareAndSet(false, true)) {
                try {
                    this.initJMXConnector();
                } catch (Exception e) {
                    login.set(false);
                    throw new MQLoginException("Error occured when login:" + host + ":" + muxerPort, e);
                }
            }

        }
    }

    /**
     * With useJmx the connector comes from the provider and is wrapped in a RemoteMQMBeanHolder;
     * without it, a LocalMQMBeanHolder is used and connector stays null, so logout has nothing to
     * close.
     */
    private void initJMXConnector() throws Exception {
        synchronized (this) {
            if (useJmx) {
                this.connector = provider.connect();
                this.mbeanHolder = new RemoteMQMBeanHolder(connector);
            } else {
                this.mbeanHolder = new LocalMQMBeanHolder();
            }
        }
    }

    public MQMBeanHolder getMbeanHolder() throws Exception {
        checkLogined();
        return mbeanHolder;
    }

    public MBeanServerConnection getMBeanServerConnection() throws Exception {
        checkLogined();
        return this.mbeanHolder.getMBeanServerConnection();
    }

    public boolean isUseJmx() {
        return useJmx;
    }

    /**
     * Reads the atomic flag without taking the monitor.
     */
    public boolean isLogined() {
        return login.get();
    }

    /**
     * The type codes map to a plain, queue or topic connection from the same factory. Any other
     * code, for example 3, raises "Invalidate connection type", and it, like a failed cast or
     * creation error, is rethrown as a JmsAdminException.
     */
    protected Connection createConnection(int type, final ConnectionFactoryImpl fc) throws JmsAdminException {
        try {
            switch (type) {
                case IMqLoginer.CONNECTION:
                    return fc.createConnection();
                case IMqLoginer.QUEUE_CONNECTION:
                    return ((QueueConnectionFactory)fc).createQueueConnection();
                case IMqLoginer.TOPIC_CONNECTION:
                    return ((TopicConnectionFactory)fc).createTopicConnection();
                default:
                    throw new Exception("Invalidate connection type");
            }
        } catch (Exception e) {
            throw new JmsAdminException(e);
        }
    }

}
