// Stand-in for the router's SecurityController: the identity the calling code of this VM acts as.
package com.fensalor.security;

public interface SecurityController extends org.omg.CORBA.Object {
	/**
	 * A token that impersonate() takes to act as that user.
	 */
	Object getImpersonateToken(String userName);

	void impersonate(Object token);

	String getImpersonatedName();
}
