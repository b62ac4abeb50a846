/*
 * Declares a danmaku dispatcher that is started, given danmakus to draw with a Displayer, a time
 * in milliseconds and a DanmakuStats, and then released, with a listener told of each added and
 * removed danmaku. DanmakuStats holds the mutable state shared across draws: public timing and
 * count fields, per-type drawn, dropped and lost counters, and four type buckets that dispatch
 * fills and swapDanmakus empties. reset ends a cycle by moving totalCount into lastTotal and
 * zeroing the timings, and copyFrom takes a snapshot of another stats object.
 */
package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import master.flame.danmaku.controller.DrawCallback;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuList;
import master.flame.danmaku.danmaku.model.Displayer;
import master.flame.danmaku.danmaku.model.IDanmakus;

public interface DanmakuDispatcher {
    void setDrawCallback(DrawCallback callback);
    void setVisibility(boolean visible);
    void setListener(DanmakuListener listener);
    void clear();
    void setFilterLevel(Integer level);
    void setAntiOverlap(boolean antiOverlap);

    void start();
    void drawDanmakus(Displayer displayer, IDanmakus danmakus, long millisTime, DanmakuStats stats);
    void release();

    public interface DanmakuListener {
        void onDanmakuAdded(BaseDanmaku danmaku);
        void onDanmakuRemoved(BaseDanmaku danmaku);
    }

    public static class DanmakuStats {
        public boolean enabled;
        public int normalCount;
        public int topCount;
        public BaseDanmaku lastDanmaku;
        public int rollingDuration;
        public int bottomDuration;
        public int topDuration;
        public int reverseDuration;
        public int specialDuration;

        public int totalCount;
        public int lastTotal;
        public Stopwatch timer = new Stopwatch();
        public long drawTime;
        public long parseTime;
        public long dispatchTime;
        public boolean hasOverflow;
        public long cacheTime;
        public long startTime;
        public long endTime;
        public long pauseTime;
        public long seekTime;

        // Danmaku buckets keyed by danmaku type (0 collects every type without its own bucket)
        private Map<Integer, master.flame.danmaku.controller.DanmakuBucket> pool = new LinkedHashMap<>();
        /**
         * True only while swapDanmakus runs, and dispatch ignores any danmaku that arrives in that
         * window, so it is neither bucketed nor counted.
         */
        private boolean busy;

        /**
         * Keyed by danmaku type; a type has no entry until its first countDrawn call.
         */
        private Map<Integer, Integer> drawnCounts = Collections.synchronizedMap(new LinkedHashMap<>());
        private Map<Integer, Integer> droppedCounts = Collections.synchronizedMap(new LinkedHashMap<>());
        public Map<Integer, Integer> lostCounts = Collections.synchronizedMap(new LinkedHashMap<>());

        /**
         * LinkedHashMap keeps insertion order, so the array from swapDanmakus always holds the
         * buckets for types 0, 7, 100 and 101 at indexes 0 to 3.
         */
        public DanmakuStats() {
            pool.put(0, new master.flame.danmaku.controller.DanmakuBucket(0));
            pool.put(7, new master.flame.danmaku.controller.DanmakuBucket(7));
            pool.put(100, new master.flame.danmaku.controller.DanmakuBucket(100));
            pool.put(101, new master.flame.danmaku.controller.DanmakuBucket(101));
        }

        /**
         * Types with no entry add nothing, and a repeated type is added twice: with counts {1:3,
         * 5:2}, passing types 1, 1, 4 gives 3 + 3 + 0 = 6. No types gives 0.
         */
        private int sumCounts(Map<Integer, Integer> countMap, int... types) {
            int sum = 0;
            for (int type : types) {
                if (countMap.containsKey(type)) {
                    sum += countMap.get(type).intValue();
                }
            }
            return sum;
        }

        private int sumAll(Map<Integer, Integer> countMap) {
            int sum = 0;
            for (Integer c : countMap.values()) {
                sum += c.intValue();
            }
            return sum;
        }

        /**
         * Adds to the duration field for the type and returns that field's new total: with
         * rollingDuration at 40, addDuration(1, 10) returns 50. Any type other than 1, 4, 5, 6 or
         * 7 changes nothing and returns 0.
         */
        public int addDuration(int type, int duration) {
            switch (type) {
                case 7:
                    return specialDuration += duration;
                case 6:
                    return bottomDuration += duration;
                case 5:
                    return topDuration += duration;
                case 4:
                    return reverseDuration += duration;
                case 1:
                    return rollingDuration += duration;
                default:
                    return 0;
            }
        }

        /**
         * A type with no entry counts from 0, so its first call stores 1.
         */
        public void countLost(int type) {
            Integer count = lostCounts.get(type);
            if (count == null) count = 0;
            lostCounts.put(type, count + 1);
        }

        public void countDropped(int type) {
            Integer count = droppedCounts.get(type);
            if (count == null) count = 0;
            droppedCounts.put(type, count + 1);
        }

        public void countDrawn(int type) {
            Integer count = drawnCounts.get(type);
            if (count == null) count = 0;
            drawnCounts.put(type, count + 1);
        }

        /**
         * Types 100, 101 and 7 each go to their own bucket, and every other type goes to bucket 0.
         */
        public void dispatch(BaseDanmaku danmaku) {
            if (!busy) {
                if (danmaku.getType() == 100) {
                    pool.get(100).a(danmaku);
                } else if (danmaku.getType() == 101) {
                    pool.get(101).a(danmaku);
                } else if (danmaku.getType() == 7) {
                    pool.get(7).a(danmaku);
                } else {
                    pool.get(0).a(danmaku);
                }
            }
        }

        // Hands out the collected danmakus of every bucket and gives each bucket a fresh collection
        public IDanmakus[] swapDanmakus() {
            // busy is set before the lock is taken and cleared after it is released, so dispatch
            // stays out for the whole swap.
            busy = true;
            IDanmakus[] result = new IDanmakus[pool.size()];
            synchronized (this) {
                int index = 0;
                for (master.flame.danmaku.controller.DanmakuBucket d : pool.values()) {
                    result[index] = d.d;
                    // Each bucket's d is replaced with a new DanmakuList(4), so what the caller
                    // receives is no longer held by the pool.
                    d.d = new DanmakuList(4);
                    index++;
                }
            }
            busy = false;
            return result;
        }

        public void reset() {
            // lastTotal must be saved before totalCount is zeroed. The counter maps, enabled,
            // normalCount, topCount and the start, end, pause and seek times are left as they are.
            lastTotal = totalCount;
            totalCount = 0;
            specialDuration = 0;
            reverseDuration = 0;
            topDuration = 0;
            bottomDuration = 0;
            rollingDuration = 0;
            drawTime = 0;
            dispatchTime = 0;
            parseTime = 0;
            cacheTime = 0;
            hasOverflow = false;
            // This uses the same monitor as swapDanmakus, so a reset cannot run in the middle of a
            // swap.
            synchronized (this) {
                for (master.flame.danmaku.controller.DanmakuBucket danmakus : pool.values()) {
                    danmakus.g(true);
                }
            }
        }

        /**
         * A null argument is ignored. The scalars are copied, but the three counter maps are
         * shared by reference, so later counts or clears on either object show in both. pool,
         * busy, enabled, normalCount, topCount, lastDanmaku and timer are not copied.
         */
        public void copyFrom(DanmakuStats stats) {
            if (stats == null) return;
            lastTotal = stats.lastTotal;
            rollingDuration = stats.rollingDuration;
            bottomDuration = stats.bottomDuration;
            topDuration = stats.topDuration;
            reverseDuration = stats.reverseDuration;
            specialDuration = stats.specialDuration;
            totalCount = stats.totalCount;
            drawTime = stats.drawTime;
            parseTime = stats.parseTime;
            dispatchTime = stats.dispatchTime;
            hasOverflow = stats.hasOverflow;
            cacheTime = stats.cacheTime;
            startTime = stats.startTime;
            endTime = stats.endTime;
            pauseTime = stats.pauseTime;
            seekTime = stats.seekTime;

            drawnCounts = stats.drawnCounts;
            droppedCounts = stats.droppedCounts;
            lostCounts = stats.lostCounts;
        }

        /**
         * Returns the running total after adding count.
         */
        public int addTotal(int count) {
            return totalCount += count;
        }

        public int droppedCount(int... types) {
            return sumCounts(droppedCounts, types);
        }

        public int totalDropped() {
            return sumAll(droppedCounts);
        }

        public int totalDrawn() {
            return sumAll(drawnCounts);
        }

        public int drawnCount(int... types) {
            return sumCounts(drawnCounts, types);
        }

        public void clearDropped() {
            droppedCounts.clear();
        }

        public void clearDrawn() {
            drawnCounts.clear();
        }
    }
}
