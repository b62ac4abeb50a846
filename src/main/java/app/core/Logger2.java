package app.core;

import tv.danmaku.android.log.BLog;

/** Log lines of the media, mod and partner SDK code, written to the app's log. */
public final class Logger2 {
    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void debug(String tag, String msg) {
        BLog.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        BLog.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        BLog.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        BLog.e(tag, msg);
    }

    /** An exception that was caught and dropped. */
    public static void e(Throwable t) {
        BLog.e(TAG, t == null ? "null" : t.toString(), t);
    }

    /** The innermost cause of t (t itself when it has none). */
    public static Throwable getRootCause(Throwable t) {
        Throwable cause = t;
        while (cause != null && cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        return cause;
    }
}
