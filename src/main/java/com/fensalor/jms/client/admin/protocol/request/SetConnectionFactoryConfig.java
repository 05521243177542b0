/*
 * Request that hands a ConnectionFactoryConfigureInfo to ConnectionFactoryRequest, which holds
 * what it carries, and labels itself "SetConnectionFactoryConfig" of type "ConnectionFactory".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.ConnectionFactoryConfigureInfo;

import java.io.Serializable;

public final class SetConnectionFactoryConfig extends ConnectionFactoryRequest implements Serializable {

    public SetConnectionFactoryConfig(ConnectionFactoryConfigureInfo connInfo) {
        super(connInfo);
    }

    public String getRequestName() {
        return "SetConnectionFactoryConfig";
    }

    public String getRequestType() {
        return "ConnectionFactory";
    }

}
