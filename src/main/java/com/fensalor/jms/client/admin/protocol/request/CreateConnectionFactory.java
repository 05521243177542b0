/*
 * Request to create a connection factory: the superclass snapshots every setting of the given
 * info, and this class adds the name "CreateConnectionFactory" and type "Server".
 */
package com.fensalor.jms.client.admin.protocol.request;

import com.fensalor.jms.client.admin.ConnectionFactoryConfigureInfo;

import java.io.Serializable;

public final class CreateConnectionFactory
    extends ConnectionFactoryRequest
    implements Serializable {

    public CreateConnectionFactory(ConnectionFactoryConfigureInfo info) {
        super(info);
    }

    public String getRequestName() {
        return "CreateConnectionFactory";
    }

    public String getRequestType() {
        return "Server";
    }
}
