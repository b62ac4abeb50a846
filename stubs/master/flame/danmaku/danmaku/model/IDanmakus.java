// Stand-in for the danmaku engine's item collection (outside code, no registry serves it), written from its callers.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    int ST_BY_TIME = 0;
    int ST_BY_YPOS = 1;
    int ST_BY_YPOS_DESC = 2;
    int ST_NONE = 4;

    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    boolean contains(BaseDanmaku item);

    boolean isEmpty();

    int size();

    void clear();

    BaseDanmaku first();

    BaseDanmaku last();

    Collection<BaseDanmaku> getCollection();

    /** Items whose time lies in [startTime, endTime). */
    IDanmakus subnew(long startTime, long endTime);

    /** Walks a copy taken under the lock; the consumer may stop the walk or remove items. */
    void forEach(c<? super BaseDanmaku, ?> consumer);

    /** Walks the items while holding the lock. */
    void forEachSync(c<? super BaseDanmaku, ?> consumer);

    Object obtainSynchronizer();

    /**
     * A walk over the items: c() before the first, a(item) for each (one of the ACTION_ codes),
     * b() after the last, d() the walk's result.
     */
    abstract class c<T, R> {
        public static final int ACTION_CONTINUE = 0;
        public static final int ACTION_BREAK = 1;
        public static final int ACTION_REMOVE = 2;
        public static final int ACTION_REMOVE_AND_BREAK = 3;

        public void c() {
        }

        public abstract int a(T item);

        public void b() {
        }

        public abstract R d();
    }

    /** A walk with no result. */
    abstract class d<T> extends c<T, Void> {
        @Override
        public Void d() {
            return null;
        }
    }
}
