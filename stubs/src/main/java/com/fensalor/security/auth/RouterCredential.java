// Stand-in: the credential the stand-in login module puts into the Subject: which router, as whom.
package com.fensalor.security.auth;

public final class RouterCredential {
	private final String url;
	private final String name;
	private final String password;

	public RouterCredential(String url, String name, String password) {
		this.url = url;
		this.name = name;
		this.password = password;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}
}
