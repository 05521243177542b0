// Stand-in for the router's client login module: authenticates by starting and closing a JMS
// connection to the router at the url (iiop://host:port), and on commit puts a principal and a
// RouterCredential into the Subject.
package com.fensalor.security.auth.module;

import com.fensalor.jms.client.ConnectionFactoryImpl;
import com.fensalor.security.auth.RouterCredential;

import java.net.URI;
import java.util.Map;

import javax.jms.Connection;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import com.sun.security.auth.UserPrincipal;

public class RouterLoginModule implements LoginModule {
	private Subject subject;
	private CallbackHandler handler;
	private RouterCredential credential;
	private UserPrincipal principal;

	@Override
	public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
		this.subject = subject;
		this.handler = handler;
	}

	@Override
	public boolean login() throws LoginException {
		TextInputCallback url = new TextInputCallback("url");
		NameCallback name = new NameCallback("name");
		PasswordCallback password = new PasswordCallback("password", false);
		try {
			handler.handle(new Callback[] { url, name, password });
			URI uri = new URI(url.getText());
			String pw = new String(password.getPassword());
			Connection connection = new ConnectionFactoryImpl(uri.getHost(), uri.getPort()).createConnection(name.getName(), pw);
			try {
				// the credentials reach the router when the connection starts
				connection.start();
			} finally {
				connection.close();
			}
			credential = new RouterCredential(url.getText(), name.getName(), pw);
			return true;
		} catch (Exception e) {
			FailedLoginException failure = new FailedLoginException("Login to " + url.getText() + " failed: " + e.getMessage());
			failure.initCause(e);
			throw failure;
		}
	}

	@Override
	public boolean commit() {
		if (credential == null) {
			return false;
		}
		principal = new UserPrincipal(credential.getName());
		subject.getPrincipals().add(principal);
		subject.getPrivateCredentials().add(credential);
		return true;
	}

	@Override
	public boolean abort() {
		credential = null;
		return true;
	}

	@Override
	public boolean logout() {
		if (principal != null) {
			subject.getPrincipals().remove(principal);
			subject.getPrivateCredentials().remove(credential);
		}
		credential = null;
		principal = null;
		return true;
	}
}
