package app.core;

/**
 * An element that a pool keeps in a free list chained through the elements themselves (see
 * FinitePool): the next free element, and whether the element is in the pool now.
 */
public interface Poolable<T> {
    void setNextPoolable(T element);

    T getNextPoolable();

    boolean isPooled();

    void setPooled(boolean isPooled);
}
