// Stand-in: what every resource MBean of the stand-in router offers (state, configuration and
// lifecycle), read by the client by attribute and operation name.
package com.fensalor.mq.resource;

import com.fensalor.mq.config.base.BaseConfig;

public interface ResourceMBean {
	String getStateString();

	BaseConfig getConfig();

	void setConfig(BaseConfig config) throws Exception;

	void start() throws Exception;

	void stop() throws Exception;

	void restart() throws Exception;

	void remove() throws Exception;
}
