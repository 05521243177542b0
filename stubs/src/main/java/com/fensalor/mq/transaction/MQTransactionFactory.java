// Stand-in for the router's MQTransactionFactory.
package com.fensalor.mq.transaction;

public interface MQTransactionFactory {
	MQTransaction createTransaction(Object owner) throws Exception;
}
