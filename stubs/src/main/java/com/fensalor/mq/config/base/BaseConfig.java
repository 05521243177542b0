// Stand-in for the router's BaseConfig: the configuration of a named router component.
package com.fensalor.mq.config.base;

import com.fensalor.mq.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseConfig implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private final String name;

	protected BaseConfig(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Throws with every problem found, one a line.
	 */
	public void validate() throws Exception {
		StringBuilder errors = new StringBuilder();
		if (StringUtils.isEmpty(name)) {
			errors.append("Name can not be null or empty string\r\n");
		}
		validate(errors);
		if (errors.length() != 0) {
			throw new Exception(errors.toString());
		}
	}

	protected void validate(StringBuilder errors) {
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * The MBean attributes that carry this configuration: the whole of it, as "Config".
	 */
	public Map<String, Object> toAttributeList() {
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("Config", this);
		return attributes;
	}
}
