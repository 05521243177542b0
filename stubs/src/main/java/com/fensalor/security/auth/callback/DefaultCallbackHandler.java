// Stand-in for the router's DefaultCallbackHandler: answers the router url, the user name and the
// password to a login module.
package com.fensalor.security.auth.callback;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class DefaultCallbackHandler implements CallbackHandler {
	private final String url;
	private final String userName;
	private final char[] password;

	public DefaultCallbackHandler(String url, String userName, char[] password) {
		this.url = url;
		this.userName = userName;
		this.password = password;
	}

	/**
	 * A TextInputCallback gets the url.
	 */
	@Override
	public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
		for (Callback callback : callbacks) {
			if (callback instanceof NameCallback) {
				((NameCallback) callback).setName(userName);
			} else if (callback instanceof PasswordCallback) {
				((PasswordCallback) callback).setPassword(password);
			} else if (callback instanceof TextInputCallback) {
				((TextInputCallback) callback).setText(url);
			} else {
				throw new UnsupportedCallbackException(callback);
			}
		}
	}
}
