/*
 * Builds a JNDI InitialContext whose environment sets only the initial context factory class, with
 * no provider URL or credentials; JaasLoginerImpl runs it inside Subject.doAs for the logged-in
 * subject.
 */
package com.fensalor.jms.client.admin.loginer.jaas;

import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

class InitContextAction implements PrivilegedExceptionAction{

	/* (non-Javadoc)
	 * @see java.security.PrivilegedExceptionAction#run()
	 */
	public Object run() throws Exception {
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.fensalor.naming.jndi.CNContextFactory");

		return new InitialContext(env);
	}
}
