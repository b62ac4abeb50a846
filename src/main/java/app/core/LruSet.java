/*
 * Bounded set under a single lock that evicts its oldest entry when full, and moves a re-added
 * element to the newest position by removing and inserting it again.
 */
package app.core;

import java.util.LinkedHashSet;

public class LruSet<E>{

    private LinkedHashSet<E> set;
    private int maxSize;

    public LruSet(int maxSize) {
        set=new LinkedHashSet<>(maxSize);
        this.maxSize=maxSize;
    }

    public synchronized boolean add(E element) {
        // Eviction runs before the duplicate removal, so re-adding b to a full {a, b} leaves just
        // {b}.
        if (set.size() == maxSize) {
            E first = set.iterator().next();
            set.remove(first);
        }
        set.remove(element);
        return set.add(element);
    }

    public synchronized boolean contains(E element) {
        return set.contains(element);
    }
}
