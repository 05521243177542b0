// Stand-in for the router's Security: the anonymous identity.
package com.fensalor.security;

import java.security.Principal;

public final class Security {
	public static final Principal ANONYMOUS = new Principal() {
		@Override
		public String getName() {
			return "anonymous";
		}
	};

	private Security() {
	}
}
