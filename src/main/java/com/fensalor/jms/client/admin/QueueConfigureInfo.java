package com.fensalor.jms.client.admin;

import com.fensalor.mq.config.resource.QueueConfig;

/**
 * A Queue Configuration info
 */

public class QueueConfigureInfo extends DestinationConfigureInfo {

  /**
   * <p>
   * Constructor
   * </p>
   * 
   * @param name
   */
  public QueueConfigureInfo(String name) {
    // Defaults to CompatibleDestType.Local.
    this(name, CompatibleDestType.Local);
  }

  /**
   * <p>
   * Constructor
   * </p>
   * 
   * @param name
   * @param compatibleDestType
   *                Queue类型不能为Topic
   */
  public QueueConfigureInfo(String name, CompatibleDestType compatibleDestType) {
    // The superclass constructor runs first, so a Topic type is rejected only after base setup. A
    // null type throws NullPointerException here.
    super(name, compatibleDestType);
    if (compatibleDestType.equals(CompatibleDestType.Topic))
      throw new IllegalArgumentException("Could not create a queue with type:"
          + compatibleDestType);
  }

  /**
   * <p>
   * Constructor
   * </p>
   * 
   * @param queue
   */
  public QueueConfigureInfo(QueueConfig queue) {
    // This path applies no type check; the type comes from the given QueueConfig.
    super(queue);
  }

  /**
   * <p>
   * 如果一个Queue被设置成集群模式，那么在集群服务器中 只能有一个能正常工作的该集群队列，其他的该集群队列只能处于待机模式.
   * </p>
   * 
   * @return Returns the clustered.
   */
  public boolean getClustered() {
    // Relies on config holding a QueueConfig; anything else fails with ClassCastException.
    return ((QueueConfig) this.config).isClustered();
  }

  /**
   * 
   * @param clustered
   *                The clustered state to set.
   */
  public void setClustered(boolean clustered) {
    ((QueueConfig) this.config).setClustered(clustered);
  }

}
