/*
 * A debug logger that discards everything: error forwards to println, which writes nothing and
 * returns -1.
 */
package com.bilibili.lib.infoeyes;

import android.util.Log;

/**
 * 调试日志，目前不输出任何内容
 */
class InfoEyesLogger {

    public static int error(String msg, Throwable tr) {
        return println(Log.ERROR, "DebugTrace", msg, tr);
    }

    protected static int println(int priority, String tag, String msg, Throwable tr) {
        return -1;
    }
}
