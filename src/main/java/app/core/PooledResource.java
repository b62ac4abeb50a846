package app.core;

/**
 * A pooled drawing resource (a danmaku's cache bitmap): the thing it holds, its size in pixels and bytes, and its users, counted
 * with decrement(); destroy() frees what it holds.
 */
public interface PooledResource<T> {
    T get();

    int getWidth();

    int getHeight();

    int size();

    boolean isInUse();

    void decrement();

    void destroy();
}
