// Stand-in for the router's MBeanUtils: the ObjectNames of resources and other components.
// Resources: fensalor.mq:type=Resource,resourceType=<ResourceType>[,subType=<type>],name=<name>;
// others: fensalor.mq:type=<MQType>,name=<name>. A null name in a query matches all.
package com.fensalor.mq.mbeans;

import com.fensalor.mq.config.resource.ResourceType;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public final class MBeanUtils {
	public static final String DOMAIN = "fensalor.mq";

	private MBeanUtils() {
	}

	public static ObjectName createResourceObjectName(ResourceType type, Object subType, String name) {
		Hashtable<String, String> keys = new Hashtable<String, String>();
		keys.put("type", "Resource");
		keys.put("resourceType", type.name());
		if (subType != null) {
			keys.put("subType", subType.toString());
		}
		keys.put("name", quote(name));
		return objectName(keys);
	}

	public static ObjectName createResourceObjectName(ResourceType type, String name) {
		return createResourceObjectName(type, null, name);
	}

	public static ObjectName createObjectName(MQType type, String name) {
		Hashtable<String, String> keys = new Hashtable<String, String>();
		keys.put("type", type.name());
		keys.put("name", quote(name));
		return objectName(keys);
	}

	/**
	 * The name of a router-wide manager: fensalor.mq:type=<type>.
	 */
	public static ObjectName createObjectName(String type) {
		return objectName(DOMAIN + ":type=" + type);
	}

	public static Set queryResourceObjectName(ResourceType type, Object subType, String name, MBeanServerConnection mbsc)
			throws IOException {
		String pattern = DOMAIN + ":type=Resource,resourceType=" + type.name() + (subType == null ? "" : ",subType=" + subType)
				+ (name == null ? "" : ",name=" + quote(name)) + ",*";
		return mbsc.queryNames(objectName(pattern), null);
	}

	public static Set queryResourceObjectName(ResourceType type, String name, MBeanServerConnection mbsc) throws IOException {
		return queryResourceObjectName(type, null, name, mbsc);
	}

	public static Set queryObjectName(MQType type, String name, MBeanServerConnection mbsc) throws IOException {
		String pattern = DOMAIN + ":type=" + type.name() + (name == null ? "" : ",name=" + quote(name)) + ",*";
		return mbsc.queryNames(objectName(pattern), null);
	}

	/**
	 * Quotes a name that ObjectName would not take as it is.
	 */
	private static String quote(String name) {
		try {
			new ObjectName(DOMAIN, "name", name);
			return name;
		} catch (MalformedObjectNameException e) {
			return ObjectName.quote(name);
		}
	}

	private static ObjectName objectName(Hashtable<String, String> keys) {
		try {
			return new ObjectName(DOMAIN, keys);
		} catch (MalformedObjectNameException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static ObjectName objectName(String pattern) {
		try {
			return new ObjectName(pattern);
		} catch (MalformedObjectNameException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
