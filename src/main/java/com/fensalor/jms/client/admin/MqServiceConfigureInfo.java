package com.fensalor.jms.client.admin;

/**
 * <p>
 * The Properties to configurate the MqService
 * </p>
 */

public class MqServiceConfigureInfo {

  /**
   * Default Compress size
   */
  public static final int DEFAULT_COMPRESS_SIZE = 8 * 1024;

  /**
   * Default Fragment Size
   */
  public static final int DEFAULT_FRAGMENT_SIZE = 64 * 1024;

  /**
   * Initial dynamicPriorityWeight; the setter applies no range check, so any int, negative
   * included, is stored.
   */
  public static final int DEFAULT_DYNAMIC_PRIORITY_WEIGHT = 180;

  private boolean messageForwardDirect = false;

  public boolean isMessageForwardDirect() {
    return messageForwardDirect;
  }

  public void setMessageForwardDirect(boolean messageForwardDirect) {
    this.messageForwardDirect = messageForwardDirect;
  }

  /** the router name */
  private String routerName = null;

  /** The available remote router addresses */
  private String[] remoteRouters = null;

  /**
   * Defaults to a non-null value, so the getter returns null only after an explicit
   * setPassphrase(null).
   */
  private String passphrase = "";

  /**
   * Route Message Resend Interval
   */
  private int routingRedeliveryInterval = 600;

  /**
   * Consumer failed,resend the message by MqRouter
   */
  private int routingMaxRedeliveryCount = 100;

  /** whether to use transacted delivery */
  private boolean transactedDelivery = false;

  /** whether to use secure transport */
  private boolean secureTransport = false;

  /** whether to use compression transport */
  private boolean compressTransport = false;

  /** the compress size set for the server */
  private int compressSize = DEFAULT_COMPRESS_SIZE;

  private boolean dynamicPriority = false;
  
  private int dynamicPriorityWeight = DEFAULT_DYNAMIC_PRIORITY_WEIGHT;

  /**
   * routerName and remoteRouters start as null; readers must handle an unset router.
   */
  public String getRouterName() {
    return this.routerName;
  }

  public void setRouterName(String routerName) {
    this.routerName = routerName;
  }

  /**
   * 该路由可以进行事务通讯的其他备选路由,数组内的元素其格式（包括协议）必须与 your MqRouter's port url 格式相同，例如:
   * host:port 或者 host:port:family, 或者 tcp://host:port 或者
   * tcp://host:port:family
   * 
   * @return
   */
  public String[] getRemoteRouters() {
    // Returns the stored array itself, not a copy, and the setter stores the caller's reference,
    // so outside edits change this configuration.
    return this.remoteRouters;
  }

  public void setRemoteRouters(String[] remoteRouters) {
    this.remoteRouters = remoteRouters;
  }

  /**
   * <pre>
   * Encode passphrase for routes of amq. 	
   * The information passed through the passphrase.  
   * If no value is set to start the accidental removal of the encoded.
   * </pre>
   */
  public String getPassphrase() {
    return passphrase;
  }

  public void setPassphrase(String passphrase) {
    this.passphrase = passphrase;
  }

  /**
   * Deprecated routing redelivery settings are still stored and returned; defaults are 600 and
   * 100, and no unit or range is enforced.
   */
  @Deprecated
  public int getRoutingRedeliveryInterval() {
    return this.routingRedeliveryInterval;
  }

  @Deprecated
  public void setRoutingRedeliveryInterval(int routingRedeliveryInterval) {
    this.routingRedeliveryInterval = routingRedeliveryInterval;
  }

  @Deprecated
  public int getRoutingMaxRedeliveryCount() {
    return this.routingMaxRedeliveryCount;
  }

  @Deprecated
  public void setRoutingMaxRedeliveryCount(int routingMaxRedeliveryCount) {
    this.routingMaxRedeliveryCount = routingMaxRedeliveryCount;
  }

  /**
   * Named get rather than is, unlike the other boolean accessors; keep the name for existing
   * callers.
   */
  public boolean getTransactedDelivery() {
    return this.transactedDelivery;
  }

  public void setTransactedDelivery(boolean transactedDelivery) {
    this.transactedDelivery = transactedDelivery;
  }

  /**
   * 返回是否使用安全传输 <b>注:安全传输在于客户端的javax.net.ssl.SSLSocketFactory以让本地可信任的安全传输方式</b>
   * <p>
   * 注:如果使用安全传输那么需要在客户端或者服务器端的使用java的
   * <code>-Djavax.net.ssl.truststore</code>参数 指定可信任的密钥库或 truststore,key及相关Java
   * Security
   * 
   * @return true : 使用安全传输<br />
   *         false : 使用普通通讯
   */
  public boolean isSecureTransport() {
    return this.secureTransport;
  }

  /**
   * 设置是否使用安全传输 <b>注:安全传输在于客户端的javax.net.ssl.SSLSocketFactory以让本地可信任的安全传输方式</b>
   * <p>
   * 注:如果使用安全传输那么需要在客户端或者服务器端的使用java的
   * <code>-Djavax.net.ssl.truststore</code>参数 指定可信任的密钥库或 truststore,key及相关Java
   * Security
   * 
   * @param secureTransport
   */
  public void setSecureTransport(boolean secureTransport) {
    this.secureTransport = secureTransport;
  }

  public boolean isDynamicPriority() {
    return dynamicPriority;
  }

  public void setDynamicPriority(boolean dynamicPriority) {
    this.dynamicPriority = dynamicPriority;
  }

  public int getDynamicPriorityWeight() {
    return dynamicPriorityWeight;
  }

  public void setDynamicPriorityWeight(int dynamicPriorityWeight) {
    this.dynamicPriorityWeight = dynamicPriorityWeight;
  }
}
