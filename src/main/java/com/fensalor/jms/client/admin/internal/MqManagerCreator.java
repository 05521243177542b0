package com.fensalor.jms.client.admin.internal;

import com.fensalor.jms.client.admin.IMqManager;
import com.fensalor.jms.client.admin.JmsAdminException;
import com.fensalor.jms.client.admin.MqAdminObjectFactory;
import com.fensalor.jms.client.admin.loginer.IMqLoginer;
import com.fensalor.jms.client.admin.loginer.jndi.JndiLoginerImpl;
import com.fensalor.jms.client.event.IMqEventRegister;

import javax.security.auth.login.LoginException;

/**
 * 这个类已弃用。其工厂方法委托给MqAdminObjectFactory。
 */
@Deprecated
public class MqManagerCreator {

    private MqManagerCreator() {
    }

    private static volatile MqAdminObjectFactory factory = null;
    private static volatile IMqLoginer loginer = null;

    /**
     * 使用远程MqRouterServer的地址和验证信息登录,成功后方可创建对象。
     */
    public static void login(final String host, final int port, final String username,
            final String password) throws JmsAdminException {
        // Double-checked: only the first successful login creates the loginer and factory. Later
        // calls return at once, whatever host or credentials they pass.
        if (loginer == null) {
            synchronized (MqManagerCreator.class) {
                if (loginer == null) {
                    IMqLoginer newLoginer = new JndiLoginerImpl(host, port, username, password);
                    try {
                        newLoginer.login();
                    } catch (LoginException e) {
                        // The fields stay unset on failure, so a later call can try to log in again.
                        throw new JmsAdminException("Login Failed.");
                    }
                    // The factory is created only after login succeeds, and set before the loginer,
                    // so a caller that sees the loginer set finds the factory too.
                    factory = new MqAdminObjectFactory(newLoginer);
                    loginer = newLoginer;
                }
            }
        }
    }

    /**
     * Needs a successful login first. The factory is null before login and after logout.
     */
    public static IMqManager createMqManager() throws JmsAdminException {
        return factory.createMqManager();
    }

    public static IMqEventRegister getLocalServerEventRegister() throws JmsAdminException {
        throw new UnsupportedOperationException();
    }

    public static void logout() {
        if (loginer != null) {
            synchronized (MqManagerCreator.class) {
                // Both fields are cleared together, so the next login starts over with the new
                // arguments.
                if (loginer != null) {
                    loginer.logout();
                    loginer = null;
                    factory = null;
                }
            }
        }
    }
}
