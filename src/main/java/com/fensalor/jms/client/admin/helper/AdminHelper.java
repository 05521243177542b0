/*
 * Looks up a JMS connection factory by its JNDI name and opens a connection of the requested kind
 * from it. The type code chooses the generic, queue or topic factory method. Whether both
 * credentials are present chooses between the authenticated variant and the no-argument variant.
 */
package com.fensalor.jms.client.admin.helper;

import com.fensalor.jms.client.admin.loginer.IMqLoginer;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;

public final class AdminHelper {
	private AdminHelper() {
	}

	/**
	 * 创建JMS连接。
	 * 
	 * @param c
	 *            JNDI context
	 * @param jndi
	 *            JMS连接工厂的JNDI名称
	 * @param type
	 *            连接类型：0为通用连接，1为队列连接，2为主题连接
	 * @param userName
	 *            远程登录用户名
	 * @param password
	 *            密码
	 * @return JMS连接
	 * @throws Exception
	 *             if an error occurs
	 */
	public static Connection createJmsConnection(Context c, String jndi, int type, String userName, String password) throws Exception {
		// Anything bound under the name that is not a ConnectionFactory is rejected with the
		// second exception, whatever the type code is.
		Object o = c.lookup(jndi);
		if (o instanceof ConnectionFactory) {
			// For the queue and topic cases the looked-up object must also implement the matching
			// sub-interface, or the cast throws ClassCastException before any connection is made.
			switch (type) {
			case IMqLoginer.CONNECTION: {
				ConnectionFactory cf = (ConnectionFactory) o;
				// If either credential is null, both are ignored and the no-argument method is
				// used. For example, userName "admin" with password null still takes this path.
				if (userName == null || password == null) {// 本机登录
					return cf.createConnection();
				} else {// 远程登录
					return cf.createConnection(userName, password);
				}
			}
			case IMqLoginer.QUEUE_CONNECTION: {
				QueueConnectionFactory cf = (QueueConnectionFactory) o;
				if (userName == null || password == null) {// 本机登录
					return cf.createQueueConnection();
				} else {// 远程登录
					return cf.createQueueConnection(userName, password);
				}
			}
			case IMqLoginer.TOPIC_CONNECTION: {
				TopicConnectionFactory cf = (TopicConnectionFactory) o;
				if (userName == null || password == null) {// 本机登录
					return cf.createTopicConnection();
				} else {// 远程登录
					return cf.createTopicConnection(userName, password);
				}
			}
			default:
				throw new Exception("Invalidate connection type");
			}
		} else {
			throw new Exception("Invalidate connection factory jndi name");
		}
	}
}
