package com.fensalor.jms.client.transport;

/**
 * A request could not be sent, got no reply in time, or the router answered with a failure.
 */
public class TransportException extends Exception {
	private static final long serialVersionUID = 1L;

	public TransportException(String message) {
		super(message);
	}

	public TransportException(String message, Throwable cause) {
		super(message, cause);
	}

	public TransportException(Throwable cause) {
		super(cause);
	}
}
