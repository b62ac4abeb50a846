/*
 * Gates Android logging behind one process-wide switch: every writer checks canLog first and uses
 * a fixed tag, and nothing is written until init(true) has been called.
 */
package com.ralsadex.upgrade.sdk.core.util;

import android.util.Log;

public class LogUtil {
    /**
     * Defaults to off; only init changes it.
     */
    private static boolean enabled = false;

    // Verbose output is never written; only the log switch is queried.
    public static void v(String msg) {
        canLog();
    }

    public static void d(String msg) {
        if (canLog()) {
            Log.d("CU_upgrade_app_sdk", msg);
        }
    }

    public static void i(String msg) {
        if (canLog()) {
            Log.i("CU_upgrade_app_sdk", msg);
        }
    }

    public static void w(String msg) {
        if (canLog()) {
            Log.w("CU_upgrade_app_sdk", msg);
        }
    }

    public static void e(String msg) {
        if (canLog()) {
            Log.e("CU_upgrade_app_sdk", msg);
        }
    }

    public static void e(String msg, Throwable t) {
        if (canLog()) {
            Log.e("CU_upgrade_app_sdk", msg, t);
        }
    }

    public static boolean canLog() {
        return enabled;
    }

    /**
     * May be called again at any time to switch logging on or off.
     */
    public static void init(boolean b) {
        enabled = b;
    }
}
