/*
 * Immutable record of one server component's type, name and state strings. The constructor rejects
 * null or blank values, and equals, hashCode and toString all use the three fields. The STATE_ and
 * TYPE_ constants are suggestions only, because any non-blank text is accepted.
 */
package com.fensalor.jms.client.admin;

import java.io.Serializable;

/**
 * 表示一个消息服务组件的状态，该组件包括JMSQueue、JMSTopic、JMSResource和RoutingConnector。 <p/>
 * 组件的状态有如下几种：
 * <ul>
 * <li>{@link #STATE_STARTING}</li>
 * <li>{@link #STATE_RUNNING}</li>
 * <li>{@link #STATE_STOPPING}</li>
 * <li>{@link #STATE_STOPPED}</li>
 * <li>{@link #STATE_FAILED}</li>
 * </ul>
 */
public final class ComponentState implements Serializable{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 0L;

	/**
	 * 组件正在启动
	 */
	public static final String STATE_STARTING = "Starting";

	/**
	 * 组件正常运行状态
	 */
	public static final String STATE_RUNNING = "Running";

	/**
	 * 组件正在退出
	 */
	public static final String STATE_STOPPING = "Stopping";

	/**
	 * 组件已退出
	 */
	public static final String STATE_STOPPED = "Stopped";

	/**
	 * 组件故障状态
	 */
	public static final String STATE_FAILED = "Failed";

	/**
	 * JMS服务资源组件
	 */
	public static final String TYPE_JMS_RESOURCE = "JMSResource";

	/**
	 * JMS服务队列组件。
	 */
	public static final String TYPE_JMS_QUEUE = "JMSQueue";

	/**
	 * JMS服务主题组件。
	 */
	public static final String TYPE_JMS_TOPIC = "JMSTopic";

	/**
	 * JMS服务路由连接器组件。
	 */
	public static final String TYPE_ROUTING_CONNECTOR = "RoutingConnector";

	private final String type;

	private final String state;

	private final String name;

	/**
	 * 创建一个ComponentState对象
	 * 
	 * @param type
	 *            组件类型
	 * @param name
	 *            组件的名称
	 * @param state
	 *            组件状态
	 */
	public ComponentState(String type, String name, String state) {
		// Every check runs before the throw, so one IllegalArgumentException lists all problems;
		// for example, type "JMSQueue", name "  " and state null yield two CRLF-terminated lines,
		// one for name and one for state.
		StringBuffer sb = new StringBuffer();
		if ((type == null) || "".equals(type.trim())) {
			sb.append("type can not be null or empty string").append(
					"\r\n");
		}

		if ((name == null) || "".equals(name.trim())) {
			sb.append("name can not be null or empty string").append(
					"\r\n");
		}

		if ((state == null) || "".equals(state.trim())) {
			sb.append("state can not be null or empty string").append(
					"\r\n");
		}

		if (sb.length() != 0) {
			throw new IllegalArgumentException(sb.toString());
		}

		// Values are stored untrimmed, so names " q1" and "q1" give unequal objects.
		this.type = type;
		this.name = name;
		this.state = state;
	}

	/**
	 * 返回组件的名称
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * 返回组件的状态,包括 {@link #STATE_STARTING}, {@link #STATE_RUNNING},
	 * {@link #STATE_STOPPING}, {@link #STATE_STOPPED}, 和 {@link #STATE_FAILED}
	 * 
	 * @return
	 */
	public String getState() {
		return state;
	}

	/**
	 * 返回组件的类型，包括 {@link #TYPE_JMS_RESOURCE}, {@link #TYPE_JMS_QUEUE},
	 * {@link #TYPE_JMS_TOPIC}, 和{@link #TYPE_ROUTING_CONNECTOR}
	 * 
	 * @return
	 */
	public String getType() {
		return type;
	}

	/**
	 * 比较两个ComponentState是否相等。 这里规定当两个ComponentState的名称，组件类型和组件状态都相同时，
	 * 这两个对象相等。
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof ComponentState)) {
			return false;
		}

		ComponentState cs = (ComponentState) other;
		if ((name == null) || (cs.name == null)) {
			return false;
		}

		if ((type == null) || (cs.type == null)) {
			return false;
		}

		if ((state == null) || (cs.state == null)) {
			return false;
		}

		// Equality is case-sensitive and needs all three fields to match, so the same queue in the
		// "Running" and "Stopped" states gives two unequal objects.
		boolean b1 = name.equals(cs.name);
		boolean b2 = type.equals(cs.type);
		boolean b3 = state.equals(cs.state);

		return (b1 && b2 && b3);
	}

	/**
	 * 根据ComponentState的名称、组件类型和组件状态来决定 ComponentState的HashCode
	 */
	public int hashCode() {
		// Summing the three string hashes keeps equal objects at equal hash codes, since equal
		// objects have equal fields.
		return name.hashCode() + type.hashCode() + state.hashCode();
	}

	/**
	 * 返回ComponentState的String描述
	 */
	public String toString() {
		// Produces text such as "[type=JMSQueue, name=q1, state=Running]".
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append("type=").append(type).append(", ");
		sb.append("name=").append(name).append(", ");
		sb.append("state=").append(state);
		sb.append("]");
		return sb.toString();
	}
}
