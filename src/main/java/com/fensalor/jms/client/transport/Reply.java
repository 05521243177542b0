package com.fensalor.jms.client.transport;

import java.io.Serializable;

/**
 * Marker of the objects a router sends back for a request.
 */
public interface Reply extends Serializable {
}
