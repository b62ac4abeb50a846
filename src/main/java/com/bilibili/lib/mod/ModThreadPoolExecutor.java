/*
 * Single-thread executor that runs tasks one at a time on a background-priority thread, taking
 * waiting tasks in priority order. PriorityBlockingQueue orders waiting tasks by their natural
 * ordering, so queued Runnables must be mutually Comparable, or queuing them throws
 * ClassCastException. Core and maximum size are both 1 and core timeout is not enabled, so the
 * 300-second keep-alive never ends the thread.
 */
package com.bilibili.lib.mod;

import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class ModThreadPoolExecutor extends ThreadPoolExecutor {

    public ModThreadPoolExecutor() {
        super(1, 1,
                300, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(),
                new ModThreadFactory());
    }


    private static class ModThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull final Runnable task) {
            Runnable setPriorityTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        // setThreadPriority changes the calling thread, so it runs inside the new
                        // thread rather than in the factory; a failure is ignored, and the task
                        // still runs.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    } catch (Throwable e) {
                        // just ignore
                    }
                    task.run();
                }
            };

            // Names count up from 1 for each factory, giving ModThreadFactory-1 and then -2 if the
            // thread is ever replaced.
            String name = "ModThreadFactory-" + threadCounter.getAndIncrement();

            return new Thread(setPriorityTask, name);
        }
    }
}
