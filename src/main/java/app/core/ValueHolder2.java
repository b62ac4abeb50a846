/*
 * Mutable, unsynchronized holder for one value, which starts as null.
 */
package app.core;

public class ValueHolder2<T> {
  private T value;

  public T getValue() {
    return value;
  }

  public void setValue(T value) {
    this.value = value;
  }
}
