/*
 * Base for list iterators that allow reading and moving but not changing the list: add and set are
 * final and always throw. Subclasses supply the navigation methods.
 */
package app.core;

import com.google.errorprone.annotations.DoNotCall;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator<E> extends IteratorBase<E>
    implements ListIterator<E> {

  protected ReadOnlyListIterator() {
  }

  @Override
  @Deprecated
  @DoNotCall("Always throws UnsupportedOperationException")
  public final void add(E e) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  @DoNotCall("Always throws UnsupportedOperationException")
  public final void set(E e) {
    throw new UnsupportedOperationException();
  }
}
