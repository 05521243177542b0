/*
 * Abstract base for queue and topic settings that pairs a concrete DestinationConfig with the
 * legacy CompatibleDestType. One constructor builds the config from a type, and the other derives
 * the type from an existing config; both fix the pair for the object's life. Every other accessor
 * except setName and getDestType forwards to the shared config, so subclasses see and change the
 * same object.
 */
package com.fensalor.jms.client.admin;

import com.fensalor.mq.config.resource.DeadLetterQueueConfig;
import com.fensalor.mq.config.resource.DestinationConfig;
import com.fensalor.mq.config.resource.LocalQueueConfig;
import com.fensalor.mq.config.resource.PublisherConfig;
import com.fensalor.mq.config.resource.QueueConfig;
import com.fensalor.mq.config.resource.QueueType;
import com.fensalor.mq.config.resource.RemoteQueueConfig;
import com.fensalor.mq.config.resource.TemplateQueueConfig;
import com.fensalor.mq.config.resource.TopicConfig;

/**
 * 表示一个消息服务目的地（队列或主题）的配置参数。
 */
@SuppressWarnings("deprecation")
public abstract class DestinationConfigureInfo{
	/** 队列缓存的默认大小 */
	public static final int DEFAULT_CACHE_SIZE = 64;
	
	/** 默认的过期消息检查时间间隔 */
	public static final int DEFAULT_EXPIRY_CHECK_INTERVAL = 60;
	
	/** 路由中某目的地优先级的计算参数 */
	public static final int DEFAULT_DYNAMIC_PRIORITY_WEIGHT = 180;
	
	/**
	 * The backing config, a concrete subclass chosen by the type and visible to subclasses.
	 */
	protected final DestinationConfig config;
	
	/**
	 * Matches the config's kind, Local, Remote, Dead, Template or Topic, as set by one of the two
	 * constructors.
	 */
	protected final CompatibleDestType type;
	
	/**
	 * Maps each legacy type to a config class: Local to LocalQueueConfig, Remote to
	 * RemoteQueueConfig, Dead to DeadLetterQueueConfig, Template to TemplateQueueConfig and Topic
	 * to PublisherConfig. A null type throws NullPointerException at the first equals call.
	 */
	protected DestinationConfigureInfo(String name, CompatibleDestType type) {
		this.type = type;
		if(type.equals(CompatibleDestType.Local)){
			config = new LocalQueueConfig(name);
		}else if(type.equals(CompatibleDestType.Remote)){
			config = new RemoteQueueConfig(name);
		}else if(type.equals(CompatibleDestType.Dead)){
			config = new DeadLetterQueueConfig(name);
		}else if(type.equals(CompatibleDestType.Template)){
			config = new TemplateQueueConfig(name);
		}else if(type.equals(CompatibleDestType.Topic)){
			config = new PublisherConfig(name);
		}else{
			// Reached only for a type object that equals none of the five constants.
			throw new IllegalArgumentException("Illegal dest type:" + type );
		}
	}
	
	/**
	 * Reverse mapping: a QueueConfig's QueueType picks the matching legacy type, so
	 * QueueType.DeadLetter becomes Dead, and any TopicConfig becomes Topic. The config is stored
	 * before the type is worked out, and the exception paths leave no object behind.
	 */
	protected DestinationConfigureInfo(DestinationConfig config) {
		this.config = config;
		if(config instanceof QueueConfig){
			QueueConfig queueConfig = (QueueConfig)config;
			QueueType queueType = queueConfig.getQueueType();
			if(queueType.equals(QueueType.Local)){
				type = CompatibleDestType.Local;
			}else if(queueType.equals(QueueType.Remote)){
				type = CompatibleDestType.Remote;
			}else if(queueType.equals(QueueType.DeadLetter)){
				type = CompatibleDestType.Dead;
			}else if(queueType.equals(QueueType.Template)){
				type = CompatibleDestType.Template;
			}else {
				// Any other QueueType is rejected, and the message names it.
				throw new IllegalArgumentException("Illegal dest type:" + queueConfig.getQueueType() );
			}
		}else if(config instanceof TopicConfig){
			type = CompatibleDestType.Topic;
		}else {
			// Configs that are neither a QueueConfig nor a TopicConfig are rejected, with
			// config.getType() in the message.
			throw new IllegalArgumentException("Illegal dest type:" + config.getType() );
		}
	}

	/**
	 * 返回目的地名称。
	 */
	public String getName() {
		return config.getName();
	}

	/**
	 * 返回消息内部队列的缓存数量
	 */
	public int getCacheSize() {
		return config.getCacheSize();
	}

	/**
	 * 设置消息内部队列的缓存数量
	 * 
	 * @param size
	 *            不小于0的值
	 */
	public void setCacheSize(int size) {
		config.setCacheSize(size);
	}

	/**
	 * 返回描述该目的地的字符串。
	 */
	public String getDescription() {
		return config.getDescription();
	}

	/**
	 * 描述该目的地
	 * 
	 * @param desp
	 *            字符串
	 */
	public void setDescription(String desp) {
		config.setDescription(desp);
	}

	/**
	 * 返回缺省过期消息检查的时间间隔。 以秒为单位。
	 */
	public int getExpiryCheckInterval() {
		return config.getExpiryCheckInterval();
	}

	/**
	 * 配置缺省过期消息检查的时间间隔。 以秒为单位。
	 * 
	 * @param interval
	 *            过期消息的检查时间间隔
	 */
	public void setExpiryCheckInterval(int interval) {
		config.setExpiryCheckInterval(interval);
	}

	/**
	 * 返回目的地的JNDI名称
	 */
	public String getJndiName() {
		return config.getJndiName();
	}

	/**
	 * 配置当将该目的地注册到目录服务中的JNDI名称
	 * 
	 * @param jndiName
	 *            JNDI名称
	 */
	public void setJndiName(String jndiName) {
		config.setJndiName(jndiName);
	}
	
	/**
	 * 名称在创建后不可修改，调用总是抛出 {@link UnsupportedOperationException}
	 */
	@Deprecated
	public void setName(String name) {
		// Always throws; the name can only be set through a constructor.
		throw new UnsupportedOperationException("Couled not modify the name after init.");
	}
	
	/**
	 * 是否启用动态优先级
	 */
	public Boolean isDynamicPriority() {
		// Returns the wrapper type straight from the config, so unboxing it into a boolean throws
		// NullPointerException if the config yields null.
		return config.isDynamicPriority();
	}

	/**
	 * 设置是否启用动态优先级，是：true；否：false
	 */
	public void setDynamicPriority(Boolean dynamicPriority) {
		config.setDynamicPriority(dynamicPriority);
	}

	/**
	 * 获取计算路由中某目的地优先级的参数
	 */
	public int getDynamicPriorityWeight() {
		return config.getDynamicPriorityWeight();
	}

	/**
	 * 设置计算路由中某目的地优先级的参数
	 */
	public void setDynamicPriorityWeight(int dynamicPriorityWeight) {
		config.setDynamicPriorityWeight(dynamicPriorityWeight);
	}
	
	/**
	 * 返回此队列的并行组名称
	 */
	public String getParallelLoadGroup() {
		return config.getParallelLoadGroup();
	}

	/**
	 * 设置此队列的并行组名称
	 */
	public void setParallelLoadGroup(String parallelLoadGroup) {
		config.setParallelLoadGroup(parallelLoadGroup);
	}
	
	/**
	 *  返回死信队列的名称
	 */
	public String getDeadLetterQueueName() {
		return config.getDeadLetterQueueName();
	}

	/**
	 * 设置死信队列名称
	 */
	public void setDeadLetterQueueName(String eqDeadLetterQueueName) {
		config.setDeadLetterQueueName(eqDeadLetterQueueName);
	}
	
	/**
	 * 返回死信队列的管理器路径
	 */
	public String getDeadLetterPolicyURI() {
		return config.getDeadLetterPolicyURI();
	}

	/**
	 * 设置死信队列的管理器路径
	 */
	public void setDeadLetterPolicyURI(String deadLetterPolicyURI) {
		config.setDeadLetterPolicyURI(deadLetterPolicyURI);
	}
	
	/**
	 * 获取存储提供者的名称
	 * @return
	 */
	public String getStoreProviderName() {
		return config.getStoreProviderName();
	}
	
	/**
	 * 设置存储提供者的名称
	 * @param storeProviderName
	 */
	public void setStoreProviderName(String storeProviderName) {
		config.setStoreProviderName(storeProviderName);
	}
	
	/**
	 * 获取队列的深度
	 */
	public int getDepth() {
		return config.getDepth();
	}

	/**
	 * 设置队列的深度
	 */
	public void setDepth(int depth) {
		config.setDepth(depth);
	}

	/**
	 * 返回消息存活时间
	 */
	public long getTimeToLive() {
		return config.getTimeToLive();
	}

	/**
	 * 设置消息存活时间
	 */
	public void setTimeToLive(long expireTime) {
		config.setTimeToLive(expireTime);
	}
	
	/**
	 * 返回队列的管理器路径
	 */
	public String getEQPolicyUri() {
		return config.getEQPolicyUri();
	}

	/**
	 * 设置队列的管理器路径
	 */
	public void setEQPolicyUri(String uri) {
		config.setEQPolicyUri(uri);
	}
	
	/**
	 * 获取队列的卷的大小
	 */
	public int getVolume() {
		return config.getVolume();
	}

	/**
	 * 设置队列的卷的大小
	 */
	public void setVolume(int volumeSize) {
		config.setVolume(volumeSize);
	}
	
	/**
	 * Unchecked cast chosen by the caller's target type: for a Local destination, assigning the
	 * result to a LocalQueueConfig variable works, while assigning a topic's config to that
	 * variable fails with ClassCastException at the caller, because erasure defers the check
	 * there.
	 */
	public <T> T getConfig(){
		return (T)config;
	}
	
	/**
	 * 获取目的地类型，可以是如下几种：
	 * <ul>
	 * <li>Local</li>
	 * <li>Remote</li>
	 * <li>Dead</li>
	 * <li>Template</li>
	 * <li>Topic</li>
	 * </ul>
	 * 
	 * @return 目的地类型
	 */
	public CompatibleDestType getDestType(){
		// Fixed at construction, so callers can branch on it before choosing the target type for
		// getConfig().
		return type;
	}
}
