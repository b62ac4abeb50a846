// Stand-in for the danmaku engine's item collection (outside code, no registry serves it), written from its callers: items kept in time, top or bottom order, or as added.
package master.flame.danmaku.danmaku.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DanmakuList implements IDanmakus {
    private static final Comparator<BaseDanmaku> BY_TIME = (a, b) -> {
        if (a == b) return 0;
        int r = Long.compare(a.getActualTime(), b.getActualTime());
        if (r != 0) return r;
        r = Integer.compare(a.index, b.index);
        return r != 0 ? r : Integer.compare(a.hashCode(), b.hashCode());
    };
    private static final Comparator<BaseDanmaku> BY_TOP = (a, b) -> Float.compare(a.getTop(), b.getTop());
    private static final Comparator<BaseDanmaku> BY_BOTTOM_DESC = (a, b) -> Float.compare(b.getBottom(), a.getBottom());

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Comparator<BaseDanmaku> order;
    private final Object lock = new Object();

    public DanmakuList() {
        this(ST_BY_TIME);
    }

    public DanmakuList(int sortType) {
        switch (sortType) {
            case ST_BY_YPOS:
                order = BY_TOP;
                break;
            case ST_BY_YPOS_DESC:
                order = BY_BOTTOM_DESC;
                break;
            case ST_NONE:
                order = null;
                break;
            default:
                order = BY_TIME;
                break;
        }
    }

    public DanmakuList(Collection<BaseDanmaku> items) {
        this(ST_BY_TIME);
        if (items != null) {
            for (BaseDanmaku item : items) addItem(item);
        }
    }

    @Override
    public boolean addItem(BaseDanmaku item) {
        if (item == null) return false;
        synchronized (lock) {
            if (order == null) {
                return items.add(item);
            }
            int lo = 0, hi = items.size();
            while (lo < hi) {
                int mid = (lo + hi) >>> 1;
                if (order.compare(items.get(mid), item) <= 0) lo = mid + 1; else hi = mid;
            }
            items.add(lo, item);
            return true;
        }
    }

    @Override
    public boolean removeItem(BaseDanmaku item) {
        if (item == null) return false;
        synchronized (lock) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) == item) {
                    items.remove(i);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean contains(BaseDanmaku item) {
        synchronized (lock) {
            for (BaseDanmaku d : items) if (d == item) return true;
            return false;
        }
    }

    @Override
    public boolean isEmpty() {
        synchronized (lock) {
            return items.isEmpty();
        }
    }

    @Override
    public int size() {
        synchronized (lock) {
            return items.size();
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            items.clear();
        }
    }

    @Override
    public BaseDanmaku first() {
        synchronized (lock) {
            return items.isEmpty() ? null : items.get(0);
        }
    }

    @Override
    public BaseDanmaku last() {
        synchronized (lock) {
            return items.isEmpty() ? null : items.get(items.size() - 1);
        }
    }

    @Override
    public Collection<BaseDanmaku> getCollection() {
        synchronized (lock) {
            return new ArrayList<>(items);
        }
    }

    @Override
    public IDanmakus subnew(long startTime, long endTime) {
        DanmakuList result = new DanmakuList(ST_BY_TIME);
        synchronized (lock) {
            for (BaseDanmaku d : items) {
                long t = d.getActualTime();
                if (t >= startTime && t < endTime) result.addItem(d);
            }
        }
        return result;
    }

    @Override
    public void forEach(c<? super BaseDanmaku, ?> consumer) {
        consumer.c();
        List<BaseDanmaku> copy;
        synchronized (lock) {
            copy = new ArrayList<>(items);
        }
        for (BaseDanmaku d : copy) {
            int action = consumer.a(d);
            if (action == c.ACTION_REMOVE || action == c.ACTION_REMOVE_AND_BREAK) removeItem(d);
            if (action == c.ACTION_BREAK || action == c.ACTION_REMOVE_AND_BREAK) break;
        }
        consumer.b();
    }

    @Override
    public void forEachSync(c<? super BaseDanmaku, ?> consumer) {
        synchronized (lock) {
            consumer.c();
            Iterator<BaseDanmaku> it = items.iterator();
            while (it.hasNext()) {
                int action = consumer.a(it.next());
                if (action == c.ACTION_REMOVE || action == c.ACTION_REMOVE_AND_BREAK) it.remove();
                if (action == c.ACTION_BREAK || action == c.ACTION_REMOVE_AND_BREAK) break;
            }
            consumer.b();
        }
    }

    @Override
    public Object obtainSynchronizer() {
        return lock;
    }
}
