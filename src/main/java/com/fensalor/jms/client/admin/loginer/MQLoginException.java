/*
 * A LoginException for failed messaging logins that can carry a cause; since LoginException offers
 * no cause constructor, initCause attaches it.
 */
package com.fensalor.jms.client.admin.loginer;

import javax.security.auth.login.LoginException;

public class MQLoginException extends LoginException {
    private static final long serialVersionUID = 2091100788664425561L;
    
    public MQLoginException () {}

    public MQLoginException (String message) {
        super(message);
    }

    public MQLoginException (String message, Throwable e) {
        super(message);
        initCause(e);
    }

    public MQLoginException (Throwable e) {
        initCause(e);
    }
}
