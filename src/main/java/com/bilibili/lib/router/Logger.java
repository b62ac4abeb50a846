package com.bilibili.lib.router;

import android.util.Log;

/**
 * Sends the router's log messages to android.util.Log under the tag "Router". Warnings and alerts
 * both log at warning level, and d discards its message.
 */
class Logger {
    static final boolean DEBUG = false;
    static final String TAG = "Router";

    public static void d(String message) {
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void w(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void alert(String message) {
        w(message);
    }
}
