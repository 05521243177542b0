// Stand-in for the router's RoutingConnectorMBean.
package com.fensalor.mq.routing;

import com.fensalor.mq.resource.ResourceMBean;

public interface RoutingConnectorMBean extends ResourceMBean {
	String getRemoteRouteName();

	String getRemoteServerState();
}
