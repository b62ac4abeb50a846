/*
 * Unchecked exception with the four standard RuntimeException constructors.
 */
package app.core;

import javax.annotation.CheckForNull;

public class WrappedRuntimeException2 extends RuntimeException {

  public WrappedRuntimeException2() {
  }

  public WrappedRuntimeException2(@CheckForNull String message) {
    super(message);
  }

  public WrappedRuntimeException2(@CheckForNull Throwable cause) {
    super(cause);
  }

  public WrappedRuntimeException2(@CheckForNull String message, @CheckForNull Throwable cause) {
    super(message, cause);
  }
}
