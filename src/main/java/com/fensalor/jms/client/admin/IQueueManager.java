package com.fensalor.jms.client.admin;

/**
 * 用来对Queue的属性进行配置,对消息进行控制等管理
 */
public interface IQueueManager extends IDestinationManager {

  /**
   * 获得当前Queue的属性配置信息.
   * 
   * @return DestinationInfo QueueInfo instance or null
   * @throws JmsAdminException
   */
  QueueConfigureInfo getConfigure() throws JmsAdminException;

  /**
   * 对指定的Queue的属性进行配置.
   * 
   * @param configure
   *                The Configure info of the Queue.
   * @throws JmsAdminException
   */
  void setConfigure(QueueConfigureInfo configure) throws JmsAdminException;

}
