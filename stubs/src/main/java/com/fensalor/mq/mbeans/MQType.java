// Stand-in for the router's MQType: the kinds of router component that are not resources.
package com.fensalor.mq.mbeans;

public enum MQType {
	RoutingConnector
}
