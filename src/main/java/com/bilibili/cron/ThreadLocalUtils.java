package com.bilibili.cron;

import java.util.function.Supplier;

/**
 * Per-thread scratch objects of the rasterizer (paints, rects, regions): the thread's own instance,
 * made by the factory on first use.
 */
final class ThreadLocalUtils {
    private ThreadLocalUtils() {
    }

    static <T> T getInstance(ThreadLocal<T> threadLocal, Supplier<T> factory) {
        T value = threadLocal.get();
        if (value == null) {
            value = factory.get();
            threadLocal.set(value);
        }
        return value;
    }
}
