package com.bilibili.base.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.concurrent.FutureTask;

/**
 * The app's shared threads, each with a Handler: 0 is the main thread, 1 to 5 are background
 * threads started on first use. Work is posted by thread id.
 */
public class HandlerThreads {
    public static final int THREAD_UI = 0;
    public static final int THREAD_BACKGROUND = 1;
    public static final int THREAD_BACK_IO = 2;
    public static final int THREAD_IO = 3;
    public static final int THREAD_REPORT = 4;
    public static final int THREAD_BACK_WORK = 5;

    private static final String[] NAMES = {"main", "bili-background", "bili-back-io", "bili-io", "bili-report", "bili-back-work"};
    private static final SparseArray<Handler> sHandlers = new SparseArray<>();
    private static final java.util.Map<String, Handler> sNamedHandlers = new java.util.HashMap<>();

    protected HandlerThreads() {
    }

    @NonNull
    public static Handler getHandler(int thread) {
        if (thread < THREAD_UI || thread > THREAD_BACK_WORK) {
            throw new IllegalArgumentException("Unknown thread " + thread);
        }
        synchronized (sHandlers) {
            Handler handler = sHandlers.get(thread);
            if (handler == null) {
                if (thread == THREAD_UI) {
                    handler = new Handler(Looper.getMainLooper());
                } else {
                    HandlerThread ht = new HandlerThread(NAMES[thread],
                            thread == THREAD_BACKGROUND ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
                    ht.start();
                    handler = new Handler(ht.getLooper());
                }
                sHandlers.put(thread, handler);
            }
            return handler;
        }
    }

    /** The handler of a thread of its own with that name, started on first use. */
    @NonNull
    public static Handler getHandler(@NonNull String name) {
        synchronized (sNamedHandlers) {
            Handler handler = sNamedHandlers.get(name);
            if (handler == null) {
                HandlerThread ht = new HandlerThread(name);
                ht.start();
                handler = new Handler(ht.getLooper());
                sNamedHandlers.put(name, handler);
            }
            return handler;
        }
    }

    /** Same as {@link #getHandler}. */
    @NonNull
    public static Handler a(int thread) {
        return getHandler(thread);
    }

    @NonNull
    public static Looper getLooper(int thread) {
        return getHandler(thread).getLooper();
    }

    public static void post(int thread, Runnable r) {
        getHandler(thread).post(r);
    }

    public static void postDelayed(int thread, Runnable r, long delayMillis) {
        getHandler(thread).postDelayed(r, delayMillis);
    }

    public static void remove(int thread, Runnable r) {
        getHandler(thread).removeCallbacks(r);
    }

    /** Runs r now when already on that thread, else posts it. */
    public static void runOn(int thread, Runnable r) {
        if (runningOn(thread)) {
            r.run();
        } else {
            post(thread, r);
        }
    }

    /** Runs r on that thread and waits until it has run. */
    public static void runOnBlocking(int thread, Runnable r) {
        if (runningOn(thread)) {
            r.run();
            return;
        }
        FutureTask<Void> task = new FutureTask<>(r, null);
        post(thread, task);
        try {
            task.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (java.util.concurrent.ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    public static boolean runningOn(int thread) {
        return Looper.myLooper() == getLooper(thread);
    }

    /** Stops a background thread; the next use starts a new one. */
    public static void removeHandler(int thread) {
        if (thread == THREAD_UI) {
            return;
        }
        Handler handler;
        synchronized (sHandlers) {
            handler = sHandlers.get(thread);
            sHandlers.remove(thread);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quitSafely();
        }
    }
}
