package app.core;

import tv.danmaku.android.log.BLog;

/**
 * The log of the upload library (UploadTask, UploadTaskInfo, the upload steps), tag "upload".
 */
public class Logger5 {
    private static final String TAG = "upload";

    Logger5() {
    }

    public static void verbose(String msg) {
        BLog.v(TAG, msg);
    }

    public static void debug(String msg) {
        BLog.d(TAG, msg);
    }

    public static void info(String msg) {
        BLog.i(TAG, msg);
    }

    public static void error(String msg) {
        BLog.e(TAG, msg);
    }
}
