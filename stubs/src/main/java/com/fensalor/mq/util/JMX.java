// Stand-in for the router's JMX helper: proxies of MBean interfaces and attribute lists.
package com.fensalor.mq.util;

import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

public final class JMX {
	private JMX() {
	}

	public static Object newMBeanProxy(MBeanServerConnection connection, ObjectName name, Class<?> type) {
		return javax.management.JMX.newMBeanProxy(connection, name, type);
	}

	public static AttributeList map2AttributeList(Map<String, Object> attributes) {
		AttributeList list = new AttributeList();
		for (Map.Entry<String, Object> e : attributes.entrySet()) {
			list.add(new Attribute(e.getKey(), e.getValue()));
		}
		return list;
	}
}
