/*
 * Writes to the Android log at debug, error, info and warn levels, and each level is gated by one
 * static flag. Messages longer than 3000 characters go out as consecutive 3000-character pieces.
 * The debug level logs its last piece through a recursive call, while the other levels log it
 * directly.
 */
package app.core;

import android.util.Log;

/**
 * Logging helpers that split long messages into chunks of 3000 characters.
 */
public final class LogUtils {

    /**
     * While true, all four methods write to the log; when false, they return without logging
     * anything.
     */
    private static boolean enabled = true;

    /**
     * Debug level log
     */
    public static void debug(String tag, String message) {
        // A null message throws NullPointerException when its length is read.
        if (enabled) {
            debugChunked(tag, message);
        }
    }

    private static void debugChunked(String tag, String message) {
        if (message.length() > 3000) {
            // Example: a 7000-character message logs characters 0 to 3000 and then 3000 to 6000,
            // and the last 1000 characters go to the recursive call.
            for (int i = 0; i < message.length(); i += 3000) {
                if (i + 3000 < message.length()) {
                    Log.d(tag, message.substring(i, i + 3000));
                } else {
                    // The remainder is at most 3000 characters long, so this call takes the else
                    // branch and logs it in one piece without recursing further.
                    debugChunked(tag, message.substring(i));
                }
            }
        } else
            Log.d(tag, message);
    }

    /**
     * Error level log
     */
    public static void error(String tag, String message) {
        if (enabled) {
            // A message of exactly 3000 characters is logged whole by the outer else; one of 3001
            // is logged as 3000 characters and then a single final character.
            if (message.length() > 3000) {
                for (int i = 0; i < message.length(); i += 3000) {
                    if (i + 3000 < message.length())
                        Log.e(tag, message.substring(i, i + 3000));
                    else
                        Log.e(tag, message.substring(i));
                }
            } else
                Log.e(tag, message);
        }

    }

    /**
     * Info level log
     */
    public static void info(String tag, String message) {
        if (enabled) {
            if (message.length() > 3000) {
                for (int i = 0; i < message.length(); i += 3000) {
                    if (i + 3000 < message.length())
                        Log.i(tag, message.substring(i, i + 3000));
                    else
                        Log.i(tag, message.substring(i));
                }
            } else
                Log.i(tag, message);
        }

    }

    /**
     * Warn level log
     */
    public static void warn(String tag, String message) {
        if (enabled) {
            if (message.length() > 3000) {
                for (int i = 0; i < message.length(); i += 3000) {
                    if (i + 3000 < message.length())
                        Log.w(tag, message.substring(i, i + 3000));
                    else
                        Log.w(tag, message.substring(i));
                }
            } else
                Log.w(tag, message);
        }
    }
}
