// Stand-in for the forked Cronet's native library loader: loads the library once and runs native setup on its own init thread.
package com.bilibili.lib.bilicr;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class BiliCrLibraryLoader {
    private static final String LIBRARY_NAME = "bilicr";
    private static final Object sLoadLock = new Object();
    private static final HandlerThread sInitThread = new HandlerThread("BiliCrInitThread");
    private static boolean sLoaded;

    private BiliCrLibraryLoader() {
    }

    /**
     * Loads the native library on the first call; later calls return at once.
     *
     * @throws UnsatisfiedLinkError when the library is not in the app
     */
    public static void ensureInitialized(Context context) {
        synchronized (sLoadLock) {
            if (sLoaded) {
                return;
            }
            System.loadLibrary(LIBRARY_NAME);
            if (!sInitThread.isAlive()) {
                sInitThread.start();
            }
            sLoaded = true;
        }
    }

    private static boolean onInitThread() {
        return sInitThread.isAlive() && sInitThread.getLooper() == Looper.myLooper();
    }

    /** Runs task on the init thread: now when called there, else queued. */
    public static void postToInitThread(Runnable task) {
        if (onInitThread()) {
            task.run();
        } else {
            new Handler(sInitThread.getLooper()).post(task);
        }
    }

    /** For tasks posted with postToInitThread: checks that they run on the init thread. */
    public static void ensureInitializedOnInitThread() {
        if (!onInitThread()) {
            throw new IllegalStateException("Must be called on the init thread.");
        }
    }
}
