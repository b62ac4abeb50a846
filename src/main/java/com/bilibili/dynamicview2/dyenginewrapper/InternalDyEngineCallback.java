/*
 * Keeps a process-wide table from long indexes to DyEngineCallback objects, so native code can
 * refer to Java callbacks by number. pushGlobalCallback issues a new index and stores the
 * callback; the r2j methods look an index up and forward the call to it, and r2jFreeCallback drops
 * the entry. The nested wrapper works the other way, presenting an index held by native code as a
 * DyEngineCallback whose methods call the j2r natives, and releasing that index when the wrapper
 * is finalized.
 */
package com.bilibili.dynamicview2.dyenginewrapper;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class InternalDyEngineCallback implements Serializable {
    /**
     * incrementAndGet makes the first index 1 and keeps indexes unique across threads.
     */
    private static AtomicLong globalIndex = new AtomicLong(0);
    private static ConcurrentHashMap<Long, Object> globalCallbacks = new ConcurrentHashMap<>();

    static long pushGlobalCallback(DyEngineCallback callback) {
        long index = globalIndex.incrementAndGet();
        globalCallbacks.put(index, callback);
        return index;
    }

    static void r2jEngineLog(long index, String log) {
        // An index that was never pushed, or was already freed, yields null here and a
        // NullPointerException on the call.
        DyEngineCallback cb = (DyEngineCallback) globalCallbacks.get(index);
        cb.engineLog(log);
    }

    static String r2jMeasureSize(long index, float max_width, float padding, String info) {
        DyEngineCallback cb = (DyEngineCallback) globalCallbacks.get(index);
        return cb.measureSize(max_width, padding, info);
    }

    static String r2jMeasureSizeById(long index, float max_width, float padding, long id) {
        DyEngineCallback cb = (DyEngineCallback) globalCallbacks.get(index);
        return cb.measureSizeById(max_width, padding, id);
    }

    static void r2jFreeCallback(long index) {
        // A removed index is never handed out again, because the counter only grows.
        globalCallbacks.remove(index);
    }

    private static native String j2rMeasureSize(long index, float max_width, float padding, String name);
    private static native String j2rMeasureSizeById(long index, float max_width, float padding, long id);

    private static native void j2rEngineLog(long index, String log);
    private static native void j2rFreeCallback(long index);

    static class J2RDyEngineCallbackWrapper implements DyEngineCallback {
        private long index;
        public J2RDyEngineCallbackWrapper(long idx) {
            index = idx;
        }

        /**
         * Runs when the garbage collector finalizes the wrapper, at a time the VM chooses, so the
         * native index stays allocated until then; finalize runs at most once per object.
         */
        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            j2rFreeCallback(index);
        }

        @Override
        public void engineLog(String log) {
            j2rEngineLog(index, log);
        }

        @Override
        public String measureSize(float max_width, float padding, String info) {
            return j2rMeasureSize(index, max_width, padding, info);
        }

        @Override
        public String measureSizeById(float max_width, float padding, long id) {
            return j2rMeasureSizeById(index, max_width, padding, id);
        }
    }
}
