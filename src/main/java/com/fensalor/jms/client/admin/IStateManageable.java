package com.fensalor.jms.client.admin;

/**
 * 对Topic或者Queue的运行状态进行管理
 */
public interface IStateManageable {

  /**
   * 启动一个已经停止的Topic或者Queue，或者重启一个重启中的Topic或者Queue.
   * 
   * @throws JmsAdminException
   */
  void start() throws JmsAdminException;

  /**
   * 停止一个正在工作的Topic或者Queue.
   * 
   * @throws JmsAdminException
   */
  void stop() throws JmsAdminException;

  /**
   * 重起一个正在运行的Topic或者Queue
   * 
   * @throws JmsAdminException
   */
  void restart() throws JmsAdminException;

  /**
   * 获得当前运行状态.
   * 
   * @return {@link RunningState#Started}, {@link RunningState#Stopped},
   *         {@link RunningState#ReStarting} or {@link RunningState#UnInitiated}
   * @throws JmsAdminException
   */
  String getRunningState() throws JmsAdminException;

}
