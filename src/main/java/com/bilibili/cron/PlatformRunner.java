package com.bilibili.cron;

import android.os.Handler;
import android.os.Looper;

/**
 * Runner of JNI calls for Android alone.
 */
class PlatformRunner {

    /**
     * The handler is bound to the main looper, so every task and runnable posted here runs on the
     * main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fires a native task for execution. The task pointer is given to identify the task in native.
     * This method requests the main thread handler to post the task to the message queue.
     * @param taskPtr Task pointer.
     */
    private static void postTask(long taskPtr) {
        // Each post fires the native task once. Java only passes the pointer back and never reads
        // it.
        handler.post(() -> nativeFireTask(taskPtr));
    }

    /**
     * Fires a native task for delayed execution in the event loop. Similar to {@link #postTask(long)}, but
     * the task is executed after the requested delay.
     * @param taskPtr Task pointer.
     * @param delayMills Delay time interval before the task is actually executed.
     */
    private static void postDelayedTask(long taskPtr, long delayMills) {
        handler.postDelayed(() -> nativeFireTask(taskPtr), delayMills);
    }

    /**
     * Fires a native task at the given time in the event loop.
     * See {@link Handler#postAtTime(Runnable, long)} for the meaning of the time.
     * @param taskPtr Task pointer.
     * @param millisOffset Uptime in milliseconds at which the task is executed.
     */
    private static void postTaskForTime(long taskPtr, long millisOffset) {
        // millisOffset is on the SystemClock.uptimeMillis() clock, which stops during deep sleep.
        // A time already past runs at the next loop.
        handler.postAtTime(() -> nativeFireTask(taskPtr), millisOffset);
    }

    /**
     * Checks whether the caller is running on platform UI thread which is in fact the main thread.
     * @return A boolean value indicating whether the caller is running on platform UI thread.
     */
    private static boolean runsTasksOnCurrentThread() {
        // True only on the main thread. A thread without a looper gets null here and returns
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Posts a runnable to the handler for execution at the next loop. It just passes the runnable.
     * @param runnable Runnable to be executed.
     */
    static void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Executes the native task pointed by the given {@code taskPtr}.
     * @param taskPtr Task pointer.
     */
    private static native void nativeFireTask(long taskPtr);
}
