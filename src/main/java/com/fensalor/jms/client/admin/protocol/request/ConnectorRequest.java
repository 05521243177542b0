/*
 * Snapshots a connector's settings (remote endpoint, passphrase, retry and timeout values, SSL
 * trust store) into final fields at construction and rebuilds a new ConnectorConfigureInfo from
 * them on demand. Values are read from the source info once, so changes made to it afterwards
 * don't reach the request.
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.ConnectorConfigureInfo;
import com.fensalor.jms.client.transport.request.AbstractRequest;

import java.io.Serializable;

abstract class ConnectorRequest
    extends AbstractRequest
    implements Serializable {

    private final String name;
    private final String remoteHost;
    private final int remotePort;
    private final String passphrase;
    /**
     * The retry interval and both time-outs are copied as given; no clamping happens here, unlike
     * the timeout in GetAllConnectors.
     */
    private final long retryInterval;
    private final int pingTimeOut;
    private final int routingTimeOut;
    private final boolean enableSSL;
    private final String trustStore;
    private final String trustStorePassword;

    public ConnectorRequest(ConnectorConfigureInfo info) {
        // The check applies only under assertions; with them off a null info fails with a
        // NullPointerException at the first getter call.
        assert info != null;

        name = info.getName();
        remoteHost = info.getRemoteHost();
        remotePort = info.getRemotePort();
        passphrase = info.getPassphrase();
        retryInterval = info.getRetryInterval();
        pingTimeOut = info.getPingTimeOut();
        routingTimeOut = info.getRoutingTimeOut();
        enableSSL = info.isEnableSSL();
        trustStore = info.getTrustStore();
        trustStorePassword = info.getTrustStorePassword();
    }

    public String getName() {
        return name;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    public int getPingTimeOut() {
        return pingTimeOut;
    }

    public int getRoutingTimeOut() {
        return routingTimeOut;
    }

    public boolean isEnableSSL() {
        return enableSSL;
    }

    public String getTrustStore() {
        return trustStore;
    }

    public String getTrustStorePassword() {
        return trustStorePassword;
    }

    public ConnectorConfigureInfo getConnectorConfigureInfo() {
        // Name, host and port go into the constructor and the other seven values through setters;
        // each call returns a new object.
        ConnectorConfigureInfo connector = new ConnectorConfigureInfo(getName(),
                                                                      getRemoteHost(),
                                                                      getRemotePort());
        connector.setPassphrase(getPassphrase());
        connector.setRetryInterval(getRetryInterval());
        connector.setPingTimeOut(pingTimeOut);
        connector.setRoutingTimeOut(routingTimeOut);
        connector.setEnableSSL(enableSSL);
        connector.setTrustStore(trustStore);
        connector.setTrustStorePassword(trustStorePassword);
        return connector;
    }
}
