/*
 * Runs submitted tasks one at a time on a single worker thread whose queue is a
 * PriorityBlockingQueue. Queued tasks therefore must be Comparable and are taken in their natural
 * order rather than in submission order. The private factory names each thread and lowers it to
 * background priority before running the task.
 */
package com.bilibili.lib.mod;

import androidx.annotation.NonNull;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 更新线程池：单线程按优先顺序执行任务
 */

class ModThreadPool extends ThreadPoolExecutor {

    public ModThreadPool() {
        super(1, 1, 300, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), new ModThreadFactory());
    }

    private static class ModThreadFactory implements ThreadFactory {

        /**
         * Starts at 1, so the first thread is named ModThreadFactory-1.
         */
        private final AtomicInteger threadCount = new AtomicInteger(1);

        ModThreadFactory() {
        }

        @Override
        public Thread newThread(@NonNull final Runnable task) {
            final Runnable wrapperTask = new Runnable() {
                @Override
                public void run() {
                    // setThreadPriority applies to the calling thread, so it must run inside the
                    // new thread, not in newThread; any failure is swallowed so the task still
                    // runs.
                    try {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    } catch (Throwable ignored) {
                    }
                    task.run();
                }
            };
            String name = "ModThreadFactory-" + threadCount.getAndIncrement();
            return new Thread(wrapperTask, name);
        }
    }
}
