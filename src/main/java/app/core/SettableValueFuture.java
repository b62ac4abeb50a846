package app.core;

public class SettableValueFuture<T> extends AbstractValueFuture<T> {

  private SettableValueFuture() {
  }

  /** Creates a new {@code SettableValueFuture} in the default state. */
  public static <T> SettableValueFuture<T> create() {
    return new SettableValueFuture<>();
  }

  /**
   * Fails this future with the given throwable, which must not be null.
   */
  @Override
  public boolean setException(Throwable throwable) {
    return super.setException(Checks.checkNotNull(throwable));
  }

  /**
   * Sets the value of this future; the value must not be null.
   *
   * @param value the value the future should hold.
   */
  public boolean setValue(T value) {
    return super.complete(Checks.checkNotNull(value), true, null);
  }
}
