package app.core;

import android.content.Context;

import tv.danmaku.android.log.BLog;

/**
 * The instant-stats SDK's log: ReportCenter.init turns it on or off from Configure.isEnableLog.
 * debug and info are written only while it is on; warn and error always.
 */
public final class TraceLogger {
    private static final String TAG = "InstantStats";

    private static volatile boolean enabled;

    private TraceLogger() {
    }

    public static void init(Context context, boolean enableLog) {
        enabled = enableLog;
    }

    public static void debug(String msg) {
        if (enabled) {
            BLog.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            BLog.i(TAG, msg);
        }
    }

    public static void warn(String msg) {
        BLog.w(TAG, msg);
    }

    public static void error(String msg) {
        BLog.e(TAG, msg);
    }
}
