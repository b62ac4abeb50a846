package app.core;

/**
 * Supplies and takes back the items of a pool (ObjectPool2 keeps the free ones in a queue): acquire
 * makes or hands out an item, release takes one back that the queue cannot keep, isPooled tells
 * whether an item may be reused, and destroy resets an item for reuse.
 */
public abstract class ObjectPool<T> {
    public abstract T acquire();

    public abstract void release(T item);

    public abstract boolean isPooled(T item);

    public abstract void destroy(T item);
}
