/*
 * Keeps a bounded queue of reusable items in front of an ObjectPool factory, which decides what is
 * pooled and handles everything else.
 */
package app.core;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class ObjectPool2<T> {
    private final Queue<T> freeItems;
    private ObjectPool<T> factory;

    public ObjectPool2(ObjectPool<T> factory, int capacity) {
        this.factory = factory;
        freeItems = new LinkedBlockingQueue<>(capacity);
    }

    public T acquire() {
        T item = freeItems.poll();
        if (item != null && this.factory.isPooled(item)) {
            this.factory.destroy(item);
            return item;
        }
        return this.factory.acquire();
    }

    /**
     * Null is ignored; an unpooled item, or one arriving when the queue is full, goes to
     * factory.release.
     */
    public void release(T item) {
        if (item == null) {
            return;
        }
        if (!this.factory.isPooled(item)) {
            factory.release(item);
        } else if (!freeItems.offer(item)) {
            factory.release(item);
        }
    }
}
