package com.fensalor.jms.client.event;

/**
 * 这里定义个空的接口，目的只是希望指定了IMqEventListener类别的实体才能注册为事件监听器。该接口本身没有任何内容
 */
public interface IMqEventListener {
}
