// Stand-in for the danmaku engine's filter chain (outside code, no registry serves it), written from its callers: the filters a config holds, by name and registered.
package master.flame.danmaku.controller;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.Stopwatch;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuConfig3;

public class DanmakuFilters {
    private final Map<String, DanmakuFilter<?>> named = new LinkedHashMap<>();
    private final List<DanmakuFilter<?>> registered = new ArrayList<>();
    private final Map<String, DanmakuFilter<?>> overlapFilters = new LinkedHashMap<>();

    public synchronized void put(String name, DanmakuFilter<?> filter) {
        named.put(name, filter);
    }

    public synchronized void remove(String name) {
        named.remove(name);
    }

    public synchronized void register(DanmakuFilter<?> filter) {
        if (!registered.contains(filter)) registered.add(filter);
    }

    public synchronized void unregister(DanmakuFilter<?> filter) {
        registered.remove(filter);
    }

    /** Filters that decide whether an item may overlap rows that are taken. */
    public synchronized void putOverlapFilter(String name, DanmakuFilter<?> filter) {
        overlapFilters.put(name, filter);
    }

    /** Resets every filter. */
    public synchronized void a() {
        for (DanmakuFilter<?> f : all(named, registered)) f.reset();
        for (DanmakuFilter<?> f : overlapFilters.values()) f.reset();
    }

    /** Runs the item through every filter, then marks it as filtered under the current flag. */
    public void b(BaseDanmaku danmaku, int index, int totalShown, Stopwatch timer, boolean fromCache, DanmakuConfig3 config) {
        List<DanmakuFilter<?>> filters;
        synchronized (this) {
            filters = all(named, registered);
        }
        for (DanmakuFilter<?> f : filters) {
            if (f.b(danmaku, index, totalShown, timer, fromCache, config)) {
                danmaku.mFilterParam |= 1;
                break;
            }
        }
        danmaku.setFilterPassed();
    }

    /** True when an overlap filter keeps the item from its row. */
    public boolean c(BaseDanmaku danmaku, int lines, int totalShown, Stopwatch timer, boolean fromCache, DanmakuConfig3 config) {
        List<DanmakuFilter<?>> filters;
        synchronized (this) {
            filters = new ArrayList<>(overlapFilters.values());
        }
        for (DanmakuFilter<?> f : filters) {
            if (f.b(danmaku, lines, totalShown, timer, fromCache, config)) return true;
        }
        return false;
    }

    private static List<DanmakuFilter<?>> all(Map<String, DanmakuFilter<?>> named, List<DanmakuFilter<?>> registered) {
        List<DanmakuFilter<?>> list = new ArrayList<>(named.values());
        for (DanmakuFilter<?> f : registered) if (!list.contains(f)) list.add(f);
        return list;
    }
}
