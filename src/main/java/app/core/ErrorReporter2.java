package app.core;

import com.bilibili.lib.crashreport.CrashReporter;

import tv.danmaku.android.log.BLog;

/**
 * Reports an exception that the caller caught and handled: to the log, and to the crash reporter
 * once that runs.
 */
public final class ErrorReporter2 {
    private ErrorReporter2() {
    }

    public static void report(Throwable e) {
        BLog.e("ErrorReporter", "caught exception", e);
        CrashReporter.INSTANCE.postCaughtException(e);
    }
}
