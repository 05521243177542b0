/*
 * Checked exception raised by the admin interfaces, the factory and Ping; each constructor passes
 * its message and cause straight to Exception.
 */
package com.fensalor.jms.client.admin;

public class JmsAdminException extends Exception {

  public JmsAdminException() {
    super();
  }

  public JmsAdminException(String message) {
    super(message);
  }

  public JmsAdminException(Throwable cause) {
    super(cause);
  }

  public JmsAdminException(String message, Throwable cause) {
    super(message, cause);
  }

}
