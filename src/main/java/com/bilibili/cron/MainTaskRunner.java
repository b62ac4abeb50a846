/*
 * Runs tasks identified by a long id on the main thread: each post method queues a callback on a
 * Handler bound to the main Looper, and that callback hands the id to nativeFireTask.
 */
package com.bilibili.cron;

import android.os.Handler;
import android.os.Looper;

class MainTaskRunner {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static synchronized void postDelayedTask(long id, long millis) {
        handler.postDelayed(() -> nativeFireTask(id), millis);
    }

    private static synchronized void postTask(long id) {
        handler.post(() -> nativeFireTask(id));
    }

    private static synchronized void postTaskForTime(long id, long handle) {
        // handle is an absolute SystemClock.uptimeMillis time, not a delay, so a past value runs
        // the task as soon as the queue allows.
        handler.postAtTime(() -> nativeFireTask(id), handle);
    }

    private static synchronized boolean runsTasksOnCurrentThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static native void nativeFireTask(long id);

}
