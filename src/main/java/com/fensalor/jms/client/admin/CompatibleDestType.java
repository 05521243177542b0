/*
 * Emulates an enum of destination kinds for older callers: each private construction registers the
 * instance in a static list, which valueOf searches and values copies out.
 */
package com.fensalor.jms.client.admin;

import com.fensalor.mq.EnumType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 	队列或远程队列或死信队列或临时队列或发布/订阅(主题)的类型；
 *  该CompatibleDestType兼容老版本的类型定义
 */
public class CompatibleDestType extends EnumType implements Serializable{

	/**
	 * Must stay declared above the five constants, since static fields initialise in text order
	 * and the constructor adds to this list.
	 */
	private static final List<CompatibleDestType> values = new ArrayList<CompatibleDestType>();

	private CompatibleDestType(String inType){
		super(inType);
		values.add(this);
	}

	public static CompatibleDestType valueOf(String inType){
		
		for(CompatibleDestType dest : values){
			if(dest.toString().equals(inType)){
				return dest;
			}
		}
        // Reached when no registered instance's toString() equals the text, for example for
        // "Queue" or null.
        throw new IllegalArgumentException(inType + " is not a EnumType.");
	}
	
	public static CompatibleDestType[] values(){
		return values.toArray(new CompatibleDestType[values.size()]);
	}
	
	private static final long serialVersionUID = 8744805173838569861L;
	
	/** 本地队列 */
	public static final CompatibleDestType	Local 		= new CompatibleDestType("Local");
	
	/** 远程队列 */
	public static final CompatibleDestType	Remote 		= new CompatibleDestType("Remote");
	
	/** 死信队列 */
	public static final CompatibleDestType	Dead 		= new CompatibleDestType("Dead");
	
	/** 模板队列 */
	public static final CompatibleDestType Template = new CompatibleDestType("Template");
	
	/** 发布/订阅即主题 */
	public static final CompatibleDestType	Topic 	= new CompatibleDestType("Topic");
}
