/*
 * Closes JMS connections and sessions, swallowing any JMSException; the varargs overload passes
 * each element to the single-object overload in argument order.
 */
package com.fensalor.jms.client;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Session;

/**
 * 关闭JMS资源的工具类
 * 
 */
public class JMSClientUtils {
	private JMSClientUtils(){
		
	}
	
	/**
	 * 关闭 JMS 资源， 忽略所有异常
	 */
	public static void closeJMSResource(Object jmsResource){
		// Objects that are neither a Connection nor a Session, including null, are ignored.
		if(jmsResource instanceof Connection){
			Connection conn = (Connection)jmsResource;
			try {
				conn.close();
			} catch (JMSException ignore  ) {}
		}else if(jmsResource instanceof Session){
			Session session = (Session)jmsResource;
			try {
				session.close();
			} catch (JMSException ignore) {}
		}
	}
	
	/**
	 * 关闭 JMS 资源， 忽略所有异常
	 */
	public static void closeJMSResource( Object... jmsResources){
		for(Object resource : jmsResources){
			closeJMSResource(resource);
		}
	}
}
