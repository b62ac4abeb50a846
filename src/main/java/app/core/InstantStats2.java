/*
 * Static logging wrapper over android.util.Log. Untagged calls use tagPrefix, and debug messages
 * are written only while debugEnabled is true.
 */
package app.core;

import android.content.Context;
import android.util.Log;

public class InstantStats2 {
    public static String tagPrefix = "instant-stats-";
    public static boolean debugEnabled = false;

    public static void init(Context context, boolean debug) {
        // Appends the package name to the current prefix; before init runs, tags are the bare
        // prefix.
        tagPrefix += context.getPackageName();
        debugEnabled = debug;
    }

    public static void info(String msg) {
        infoTagged(tagPrefix, msg);
    }

    public static void infoTagged(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        debugTagged(tagPrefix, msg);
    }

    public static void debugTagged(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String msg) {
        warnTagged(tagPrefix, msg);
    }

    public static void warnTagged(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg) {
        errorTagged(tagPrefix, msg);
    }

    public static void errorTagged(String tag, String msg) {
        Log.e(tag, msg);
    }
}
