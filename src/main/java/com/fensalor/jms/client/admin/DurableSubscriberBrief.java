/*
 * Immutable key for one durable subscription, formed by the pair of durable name and client ID.
 * The constructor rejects null or blank values, and equals, hashCode and toString use both fields,
 * so instances work as set or map keys.
 */
package com.fensalor.jms.client.admin;

import java.io.Serializable;

/**
 * 表示一个持久订阅者的摘要描述。一个持久订阅者由订阅者标识（ClientId）和订阅者名称
 * （DurableName）共同标识。
 * 
 */
public final class DurableSubscriberBrief implements Serializable{
	private static final long serialVersionUID = 0L;

	private final String durableName;
	private final String clientId;

	/**
	 * 创建一个DurableSubscriberBrief对象
	 * 
	 * @param durableName
	 *            订阅者的名称
	 * @param clientId
	 *            订阅者的标识
	 */
	public DurableSubscriberBrief(String durableName, String clientId) {
		// Both checks run before the throw, so passing null for each yields one
		// IllegalArgumentException with two CRLF-terminated lines.
		StringBuffer sb = new StringBuffer();
		if ((durableName == null) || "".equals(durableName.trim())) {
			sb.append("durableName can not be null or empty string").append(
					"\r\n");
		}

		if ((clientId == null) || "".equals(clientId.trim())) {
			sb.append("clientId can not be null or empty string").append(
					"\r\n");
		}

		if (sb.length() != 0) {
			throw new IllegalArgumentException(sb.toString());
		}

		// Stored untrimmed, so " sub1" and "sub1" are different subscribers.
		this.durableName = durableName;
		this.clientId = clientId;
	}

	/**
	 * 返回订阅者的标识
	 * 
	 * @return
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * 返回订阅者的名称
	 * 
	 * @return
	 */
	public String getDurableName() {
		return durableName;
	}

	/**
	 * 比较两个DurableSubscriberBrief对象是否相等，这里规定，当两个对象的ClientId和DurableName均相等时， 这两个对象就是相等的
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof DurableSubscriberBrief)) {
			return false;
		}

		DurableSubscriberBrief dsb = (DurableSubscriberBrief) other;
		if ((durableName == null) || (dsb.durableName == null)) {
			return false;
		}

		if ((clientId == null) || (dsb.clientId == null)) {
			return false;
		}

		// Both values compare case-sensitively, so the same durable name under another client ID
		// is a different subscriber.
		boolean b1 = durableName.equals(dsb.durableName);
		boolean b2 = clientId.equals(dsb.clientId);

		return (b1 && b2);
	}

	/**
	 * HashCode由订阅者名称和订阅者标识的字符串之和决定。
	 */
	public int hashCode() {
		// Adding the two hashes keeps equal objects at equal codes; swapping the two values gives
		// the same code but unequal objects.
		return durableName.hashCode() + clientId.hashCode();
	}

	/**
	 * 显示一个持久订阅者的名称和订阅者标识
	 */
	public String toString() {
		// Produces text such as "[DurableName=sub1, ClientId=c1]".
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append("DurableName=").append(durableName).append(", ");
		sb.append("ClientId=").append(clientId);
		sb.append("]");
		return sb.toString();
	}
}
