/*
 * Declares an object pool contract: acquire hands out an instance, release returns one.
 */
package app.core;

public interface ObjectPool4<T extends Poolable<T>> {
    void release(T obj);

    T acquire();
}
