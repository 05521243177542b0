// Stand-in for the router's JMXMPConnectorProvider: the JMXMP transport is not rebuilt, so it connects like
// every JMXConnectorProvider of the stand-in.
package com.fensalor.mq.jmx;

public class JMXMPConnectorProvider extends JMXConnectorProvider {
	public JMXMPConnectorProvider(String host, int port, String userName, String password) {
		super(host, port, userName, password);
	}
}
