package app.core;

public interface Releaser<T> {
  /**
   * Releases given value.
   *
   * @param value the value to release
   */
  void release(T value);
}
