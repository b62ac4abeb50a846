/*
 * Static helpers over Iterators: draining an iterator into a collection, wrapping one value as a
 * single-use iterator, and comparing two iterators element by element. The comparison and the
 * drain advance the iterators they are given.
 */
package app.core;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IteratorUtils {

  /**
   * Returns true if any add changed the collection; for a Set that already holds every element it
   * returns false, but the iterator is still fully consumed.
   */
  @CanIgnoreReturnValue
  public static <T> boolean addAll(Collection<T> addTo, Iterator<? extends T> iterator) {
    Preconditions3.checkNotNull(addTo);
    Preconditions3.checkNotNull(iterator);
    boolean wasModified = false;
    while (iterator.hasNext()) {
      wasModified |= addTo.add(iterator.next());
    }
    return wasModified;
  }

  public static <T> com.google.common.collect.UnmodifiableIterator<T> singletonIterator(final T value) {
    return new com.google.common.collect.UnmodifiableIterator<T>() {
      // Set by the first next call; after that hasNext is false and next throws
      // NoSuchElementException.
      boolean done;

      @Override
      public boolean hasNext() {
        return !done;
      }

      @Override
      public T next() {
        if (done) {
          throw new NoSuchElementException();
        }
        done = true;
        return value;
      }
    };
  }

  /**
   * Uses Objects.equals, so a null element matches only null; both iterators are left partly
   * consumed when a mismatch is found. Lengths must match too: [1,2] against [1,2,3] reaches the
   * final check and returns false.
   */
  public static boolean elementsEqual(Iterator<?> iterator1, Iterator<?> iterator2) {
    while (iterator1.hasNext()) {
      if (!iterator2.hasNext()) {
        return false;
      }
      Object o1 = iterator1.next();
      Object o2 = iterator2.next();
      if (!java.util.Objects.equals(o1, o2)) {
        return false;
      }
    }
    return !iterator2.hasNext();
  }
}
