package app.core;

import android.util.Log;

/**
 * LogRegistry's delegate until LogHelper installs the BLog bridge: writes to android.util.Log
 * from warn (5) up.
 */
public final class DefaultLogDelegate implements LogDelegate {
    private static final DefaultLogDelegate INSTANCE = new DefaultLogDelegate();

    private DefaultLogDelegate() {
    }

    public static DefaultLogDelegate getInstance() {
        return INSTANCE;
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    @Override
    public void wtf(String tag, String msg) {
        Log.wtf(tag, msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        Log.wtf(tag, msg, tr);
    }

    @Override
    public boolean isLoggable(int level) {
        return level >= Log.WARN;
    }
}
