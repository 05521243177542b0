// Stand-in for the router's IIOPJMXConnectorProvider: the IIOP transport is not rebuilt, so it connects like
// every JMXConnectorProvider of the stand-in.
package com.fensalor.mq.jmx;

public class IIOPJMXConnectorProvider extends JMXConnectorProvider {
	public IIOPJMXConnectorProvider(String host, int port, String userName, String password) {
		super(host, port, userName, password);
	}
}
