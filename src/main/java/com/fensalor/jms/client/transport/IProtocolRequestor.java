package com.fensalor.jms.client.transport;

/**
 * mq通信协议的请求者。
 */
public interface IProtocolRequestor {
	/**
	 * 发送一个请求
	 * 
	 * @param aRequest
	 *            Request 要发送的请求
	 * @throws TransportException
	 *             遇到任何网络错误时抛出该异常
	 * @return Reply 请求的答复（该答复有可能是正常响应，也有可能是异常响应）
	 */
	Reply sendRequest(Request aRequest) throws TransportException;
}
