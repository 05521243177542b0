// Stand-in for the router's QueueTransactionFactory: transactions on a queue.
package com.fensalor.mq.transaction;

import com.fensalor.mq.queue.MessageQueue;

public class QueueTransactionFactory implements MQTransactionFactory {
	private final MessageQueue queue;

	public QueueTransactionFactory(MessageQueue queue) {
		this.queue = queue;
	}

	@Override
	public MQTransaction createTransaction(Object owner) throws Exception {
		return new MQTransaction(queue.getTransactionConnection(), queue, null);
	}
}
