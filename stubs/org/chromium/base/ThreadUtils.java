// Stand-in for Chromium base's ThreadUtils: the UI thread's handler and a thread check.
package org.chromium.base;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static volatile Handler sUiThreadHandler;

    private ThreadUtils() {
    }

    public static Handler getUiThreadHandler() {
        Handler handler = sUiThreadHandler;
        if (handler == null) {
            synchronized (ThreadUtils.class) {
                if (sUiThreadHandler == null) {
                    sUiThreadHandler = new Handler(Looper.getMainLooper());
                }
                handler = sUiThreadHandler;
            }
        }
        return handler;
    }

    public static boolean runningOnUiThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /** Checks (when Java assertions are on) that the caller is not on the UI thread. */
    public static void assertOnBackgroundThread() {
        assert !runningOnUiThread() : "Must be called on a background thread";
    }
}
