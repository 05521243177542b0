/*
 * Snapshots a connection factory's configuration into final fields when built and can rebuild a
 * fresh ConnectionFactoryConfigureInfo from them on demand. The constructor reads every property
 * out of the info object exactly once, so later setter calls on that info never reach the request.
 * getConnectionFactoryConfigureInfo is the reverse path and reads the values back through this
 * class's own getters. Being abstract, the class leaves the request name and type to its
 * subclasses, such as CreateConnectionFactory.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.ConnectionFactoryConfigureInfo;
import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

abstract class ConnectionFactoryRequest
    extends AbstractRequest
    implements Serializable {

    /**
     * Each field mirrors one property of ConnectionFactoryConfigureInfo and is final, so the
     * request cannot change after construction.
     */
    private final String  name;
    private final String  description;
    private final String  jndiName;
    private final String  serverName;
    private final int     serverPort;
    private final boolean secure;
    private final boolean anonymous;
    private final String  username;
    private final String  password;
    private final String  clientID;
    /**
     * Delivery mode, priority, time to live and the pool sizes are copied as raw numbers; no range
     * or consistency check happens here.
     */
    private final int     defaultDeliveryMode;
    private final int     defaultPriority;
    private final long    defaultTimeToLive;
    private final int     idleTimeout;
    private final int     minFreePoolSize;
    private final int     maxFreePoolSize;
    private final int     maxPoolSize;

    /**
     * The class is package-private, so this public constructor can only be reached through
     * subclasses in this package.
     */
    public ConnectionFactoryRequest(ConnectionFactoryConfigureInfo info) {
        // The check applies only under assertions; with them off a null info fails with a
        // NullPointerException at the first getter call.
        assert info != null;

        name               = info.getName();
        description        = info.getDescription();
        jndiName           = info.getJndiName();
        serverName         = info.getServerName();
        serverPort         = info.getServerPort();
        secure             = info.isSecure();
        anonymous          = info.isAnonymous();
        username           = info.getUsername();
        password           = info.getPassword();
        clientID           = info.getClientID();
        defaultDeliveryMode = info.getDefaultDeliveryMode();
        defaultPriority     = info.getDefaultPriority();
        defaultTimeToLive   = info.getDefaultTimeToLive();
        idleTimeout         = info.getIdleTimeout();
        minFreePoolSize     = info.getMinFreePoolSize();
        maxFreePoolSize     = info.getMaxFreePoolSize();
        maxPoolSize         = info.getMaxPoolSize();
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getClientID() {
        return clientID;
    }

    public int getDefaultDeliveryMode() {
        return defaultDeliveryMode;
    }

    public int getDefaultPriority() {
        return defaultPriority;
    }

    public long getDefaultTimeToLive() {
        return defaultTimeToLive;
    }

    public String getDescription() {
        return description;
    }

    public int getIdleTimeout() {
        return idleTimeout;
    }

    public String getJndiName() {
        return jndiName;
    }

    public int getMaxFreePoolSize() {
        return maxFreePoolSize;
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    public int getMinFreePoolSize() {
        return minFreePoolSize;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public boolean isSecure() {
        return secure;
    }

    public String getServerName() {
        return serverName;
    }

    public int getServerPort() {
        return serverPort;
    }

    public String getUsername() {
        return username;
    }

    public ConnectionFactoryConfigureInfo getConnectionFactoryConfigureInfo() {
        // The name goes into the constructor and the other sixteen stored values through setters,
        // one per field; every call returns a new object that shares nothing with the info
        // originally passed in.
        ConnectionFactoryConfigureInfo cf = new ConnectionFactoryConfigureInfo(getName());
        cf.setAnonymous(isAnonymous());
        cf.setClientID(getClientID());
        cf.setDefaultDeliveryMode(getDefaultDeliveryMode());
        cf.setDefaultPriority(getDefaultPriority());
        cf.setDefaultTimeToLive(getDefaultTimeToLive());
        cf.setDescription(getDescription());
        cf.setIdleTimeout(getIdleTimeout());
        cf.setJndiName(getJndiName());
        cf.setMaxFreePoolSize(getMaxFreePoolSize());
        cf.setMaxPoolSize(getMaxPoolSize());
        cf.setMinFreePoolSize(getMinFreePoolSize());
        cf.setPassword(getPassword());
        cf.setSecure(isSecure());
        cf.setServerName(getServerName());
        cf.setServerPort(getServerPort());
        cf.setUsername(getUsername());
        return cf;
    }
}
