package com.fensalor.jms.client.admin;

/**
 * 主要用来对Topic的属性进行配置,对消息进行控制等管理
 */

public interface ITopicManager extends IStateManageable {

  /**
   * 获得当前Topic的属性配置信息.
   * 
   * @return DestinationInfo TopicInfo instance or null
   * @throws JmsAdminException
   */
  TopicConfigureInfo getConfigure() throws JmsAdminException;

  /**
   * 对指定的Topic的属性进行配置.
   * 
   * @param configure
   *                The Configure info of the Topic.
   * @throws JmsAdminException
   */
  void setConfigure(TopicConfigureInfo configure) throws JmsAdminException;

  /**
   * 管理端往Topic主动的发布一条消息,即使发布失败，在服务器端message也将被记录到
   * SYSTEM.DEAD.LETTER.QUEUE
   * 
   * @param message
   *                消息内容
   * @throws JmsAdminException
   *                 如果不抛出异常，那么这条消息已经被服务器端正常的接受.
   */
  public MessageIdentifier putMessage(String message) throws JmsAdminException;

}
