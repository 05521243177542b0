/*
 * Hands out admin objects that all share the one loginer given at construction: a manager built on
 * that login, and event registers. The constructor casts the loginer to AbstractMqLoginer, so any
 * other IMqLoginer implementation fails there with ClassCastException.
 */
package com.fensalor.jms.client.admin;

import com.fensalor.jms.client.admin.internal.MqManagerImpl;
import com.fensalor.jms.client.admin.loginer.AbstractMqLoginer;
import com.fensalor.jms.client.admin.loginer.IMqLoginer;
import com.fensalor.jms.client.event.IMqEventRegister;

import javax.jms.QueueConnection;

public final class MqAdminObjectFactory {

  private final AbstractMqLoginer loginer;

  private QueueConnection managerQConn = null;

  public MqAdminObjectFactory(IMqLoginer loginer) {

    if (loginer == null)
      throw new IllegalArgumentException("loginer can not be null.");
    this.loginer = (AbstractMqLoginer) loginer;
  }

  public IMqManager createMqManager() throws JmsAdminException {
    try {
      // Any Throwable thrown during construction, Errors included, is wrapped, so callers only
      // ever see JmsAdminException with the original exception kept as the cause.
      return new MqManagerImpl(this.loginer);
    }
    catch (Throwable ex) {
      throw new JmsAdminException("Create MqManager failed.", ex);
    }
  }

  /**
   * 创建一个能够接收当前登录路由相关事件的注册器.
   * 
   * @return
   * @throws JmsAdminException
   * @see #createMqEventRegister(String)
   */
  public IMqEventRegister createMqEventRegister() throws JmsAdminException {

    // Delegates with the router name the loginer reports. The overload it calls throws
    // UnsupportedOperationException, which is unchecked and therefore not wrapped in
    // JmsAdminException.
    return createMqEventRegister(this.loginer.getLoginedMqRouterName());
  }

  /**
   * 获得一个只能对指定的MqRouter(消息Server服务器)事件进行注册和侦听的的注册器.
   * 
   * @param routerName
   *                MqRouter的名字或者是URL
   * @return
   * @throws JmsAdminException
   * @deprecated Unsupported Feature
   */
  @Deprecated
  public IMqEventRegister createMqEventRegister(String routerName)
      throws JmsAdminException {
    throw new UnsupportedOperationException();
  }

  /**
   * 获得一个能够接收routerNames数组中所有服务器相关事件的注册器。
   * 
   * @param routerNames
   *                接收哪些MqRouter的名字或者是URL 事件
   * @return
   * @throws JmsAdminException
   * @see #createAllServerListeningEventRegister()
   * @deprecated Unsupported Feature 
   */
  @Deprecated
  public IMqEventRegister createMqEventRegister(String[] routerNames)
      throws JmsAdminException {
    throw new UnsupportedOperationException();
  }

  /**
   * 获得一个能够接收和侦听到所有的服务器相关事件的注册器
   * 
   * @return
   * @throws JmsAdminException
   */
  public IMqEventRegister createAllServerListeningEventRegister()
      throws JmsAdminException {

    // An empty array is passed to the String[] overload, which throws
    // UnsupportedOperationException.
    return createMqEventRegister(new String[0]);
  }
  
}
