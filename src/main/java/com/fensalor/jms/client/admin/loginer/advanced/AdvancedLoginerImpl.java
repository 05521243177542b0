/*
 * A loginer that builds JMS connections directly from ConnectionFactoryImpl objects instead of
 * looking them up through JNDI. login() runs the base login and then builds a user factory from
 * the stored credentials, the local address and linger settings, and the message defaults. A
 * request naming the system admin factory gets a fresh factory copied from that base with
 * anonymous, non-secure settings; every other request uses the user factory. When a local port is
 * set, only one tracked connection is allowed at a time. logout() runs the base logout and then
 * drops the factory.
 */
package com.fensalor.jms.client.admin.loginer.advanced;

import com.fensalor.jms.client.ConnectionFactoryImpl;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.jms.client.admin.loginer.MQLoginException;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.Message;
import javax.naming.Context;
import javax.security.auth.login.LoginException;

public class AdvancedLoginerImpl extends AbstractMqLoginer {

    /**
     * A jndiName equal to this goes to internalCreateSystemConnection; the base
     * createSystemConnection(type) passes exactly this name.
     */
    private static final String SYSTEM_FACTORY = "jms/SYSTEM.ADMIN_CONNECTION_FACTORY";
    /**
     * Built in login and set to null in logout; it serves every non-system connection and supplies
     * the base settings of each system factory.
     */
    private ConnectionFactoryImpl fc;
    /**
     * These settings are copied into the factory only during login, so a setter called while
     * logged in takes effect at the next login.
     */
    private String localHost;
    private int localPort;
    private int soLinger = -1;
    private int defaultDeliveryMode = DeliveryMode.PERSISTENT;
    private int defaultPriority = Message.DEFAULT_PRIORITY;
    private long defaultTimeToLive = Message.DEFAULT_TIME_TO_LIVE;
    /**
     * Set at login to whether localPort is nonzero; checkCreatable reads it.
     */
    private boolean bindLocalAddress = false;
    private String algorithm = "AES";

    /**
     * The algorithm goes to both the user factory and each system factory; the other constructors
     * pass "AES".
     */
    public AdvancedLoginerImpl(String host, int muxerPort, String userName, String password, String algorithm, boolean jmxmp,
            boolean useJmx) throws Exception {
        super(host, muxerPort, userName, password, jmxmp, useJmx);
        this.algorithm = algorithm;
    }

    public AdvancedLoginerImpl(String host, int muxerPort, String userName, String password, boolean jmxmp, boolean useJmx)
            throws Exception {
        this(host, muxerPort, userName, password, "AES", jmxmp, useJmx);
    }

    /**
     * Defaults to a JMXMP provider with JMX enabled.
     */
    public AdvancedLoginerImpl(String host, int muxerPort, String userName, String password) throws Exception {
        this(host, muxerPort, userName, password, true, true);
    }

    public AdvancedLoginerImpl(String host, int muxerPort, String userName, String password, boolean jmxmp) throws Exception {
        this(host, muxerPort, userName, password, jmxmp, true);
    }

    public String getLocalHost() {
        return localHost;
    }

    public void setLocalHost(String localHost) {
        this.localHost = localHost;
    }

    public int getLocalPort() {
        return localPort;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public int getSoLinger() {
        return soLinger;
    }

    public void setSoLinger(int soLinger) {
        this.soLinger = soLinger;
    }

    public int getDefaultDeliveryMode() {
        return defaultDeliveryMode;
    }

    public void setDefaultDeliveryMode(int defaultDeliveryMode) {
        this.defaultDeliveryMode = defaultDeliveryMode;
    }

    public int getDefaultPriority() {
        return defaultPriority;
    }

    public void setDefaultPriority(int defaultPriority) {
        this.defaultPriority = defaultPriority;
    }

    public long getDefaultTimeToLive() {
        return defaultTimeToLive;
    }

    public void setDefaultTimeToLive(long defaultTimeToLive) {
        this.defaultTimeToLive = defaultTimeToLive;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * The anonymous flag is ignored here; this behaves exactly like the two-argument form.
     */
    public Connection createConnection(int type, String jndiName, boolean anonymous) throws JmsAdminException {
        return this.createConnection(type, jndiName);
    }

    public Connection createSystemConnection(int type, boolean anonymous) throws JmsAdminException {
        return this.createSystemConnection(type);
    }

    @Override
    protected Context createInitialContext() throws JmsAdminException {
        // No JNDI context is built, so getInitialContext returns null for this loginer and the
        // base calls this again on each request.
        return null;
    }

    private void checkCreatable() throws JmsAdminException {
        // With localPort 5000, the first connection succeeds and is tracked (size 1), so a second
        // request throws until logout clears the list.
        if (bindLocalAddress && this.getCreatedConnectionSize() != 0) {
            throw new JmsAdminException("Failed to create new conn,the local address is bound.");
        }
    }

    /**
     * Needs fc from login for initFactoryBase; checkLogined runs first, and the reentrant monitor
     * lets it nest inside internalCreateConnection.
     */
    private Connection internalCreateSystemConnection(int type) throws JmsAdminException {
        synchronized (this) {
            checkLogined();
            try {
                ConnectionFactoryImpl systemFc = new ConnectionFactoryImpl(this.getHost(), this.getMuxerPort());
                initFactoryBase(systemFc);
                // These values override the user's message defaults, so a system connection always
                // uses persistent delivery, default priority and default time to live.
                systemFc.setDefaultDeliveryMode(DeliveryMode.PERSISTENT);
                systemFc.setDefaultPriority(Message.DEFAULT_PRIORITY);
                systemFc.setDefaultTimeToLive(Message.DEFAULT_TIME_TO_LIVE);
                systemFc.setAnonymous(true);
                systemFc.setSecure(false);
                systemFc.setEncryptAlgorithm(algorithm);
                return createConnection(type, systemFc);
            } catch (Exception e) {
                throw new JmsAdminException("Failed to create system connection.", e);
            }
        }
    }

    @Override
    protected Connection internalCreateConnection(int type, String jndiName) throws JmsAdminException {
        synchronized (this) {
            // The single-connection rule is checked before routing, so it applies to system
            // connections too.
            checkCreatable();
            if (SYSTEM_FACTORY.equals(jndiName)) {
                return internalCreateSystemConnection(type);
            } else {
                // Apart from the system name, the jndiName is not used; every other name gets a
                // connection from the user factory.
                return createConnection(type, fc);
            }
        }
    }

    public void login() throws LoginException {
        synchronized (this) {
            // Already logged in means no new factory is built; super.login would skip as well.
            if (!login.get()) {
                try {
                    super.login();
                    // Built only after super.login succeeds, so fc exists only while the flag is
                    // true.
                    this.fc = new ConnectionFactoryImpl(this.getHost(), this.getMuxerPort());
                    this.fc.setUserName(this.getUserName());
                    this.fc.setPassword(this.getPassword());
                    this.fc.setLocalhost(this.localHost);
                    this.fc.setLocalPort(this.localPort);
                    this.fc.setSoLinger(this.soLinger);
                    this.fc.setDefaultDeliveryMode(this.defaultDeliveryMode);
                    this.fc.setDefaultPriority(this.defaultPriority);
                    this.fc.setDefaultTimeToLive(this.defaultTimeToLive);
                    this.fc.setEncryptAlgorithm(algorithm);
                    this.bindLocalAddress = (localPort != 0);
                } catch (Exception e) {
                    // Any failure undoes the session through logout, which also clears fc; if the
                    // failure came from super.login, the flag is already false and the base
                    // cleanup is skipped.
                    logout();
                    throw new MQLoginException("Failed to login advance.", e);
                }
            }
        }
    }

    /**
     * Copies the credentials, local address, local port and linger setting from the user factory,
     * which login must have built.
     */
    private void initFactoryBase(ConnectionFactoryImpl systemFc) {
        systemFc.setUserName(fc.getUserName());
        systemFc.setPassword(fc.getPassword());
        systemFc.setLocalhost(fc.getLocalhost());
        systemFc.setLocalPort(fc.getLocalPort());
        systemFc.setSoLinger(fc.getSoLinger());
    }

    public void logout() {
        synchronized (this) {
            // The base cleanup closes tracked connections before the factory reference is dropped.
            super.logout();
            this.fc = null;
        }
    }
}
