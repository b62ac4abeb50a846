/*
 * Pool contract: get a value for a requested size, then release it back.
 */
package app.core;

public interface ObjectPool5<V> extends Releaser<V>, Event2 {

    V get(int size);

    @Override
    void release(V value);
}
