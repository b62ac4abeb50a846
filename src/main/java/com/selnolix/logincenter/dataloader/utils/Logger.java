/*
 * Prints messages to logcat under a tag, splitting text longer than 2000 characters into
 * consecutive pieces; d and i join their arguments with getString first.
 */
package com.selnolix.logincenter.dataloader.utils;

import android.util.Log;

public class Logger {
    private static String TAG = "sample_logincenter";
    private final static int MAX_LOG_SIZE = 2000;

    /**
     * A null array gives the text null; each element, or null for a null element, is followed by a
     * space.
     */
    public static String getString(Object...objects) {
        if(objects == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        for(Object object : objects) {
            sb.append(object==null?" null ":object.toString()).append(" ");
        }

        return sb.toString();
    }

    /**
     * Returns -1 without printing when the tag is null. Example: a 4500-character message prints
     * 0–2000 and 2000–4000 in the loop, then 4000–4500 after it; exactly 2000 characters skips the
     * loop and prints once.
     */
    public static int log(String TAG,int level,String msg) {
        if( TAG == null)
            return -1;
        if( msg == null)
            msg = "null";

        // print in chunks of MAX_LOG_SIZE characters
        int end=MAX_LOG_SIZE;
        int start=0;
        int len=msg.length();
        while(len>end) {
            android.util.Log.println(level,TAG,msg.substring(start, end));
            start=end;
            end=end+MAX_LOG_SIZE;
        }
        try {
            // If this logcat call throws, the last piece goes to standard output instead; earlier
            // pieces have no such fallback.
            android.util.Log.println(level,TAG,msg.substring(start, len));
        }catch(Throwable throwable) {
            System.out.println(TAG+"   "+msg.substring(start, len));
        }

        return 1;
    }

    public static int d(Object...objects) {
        return log(TAG, android.util.Log.DEBUG, getString(objects));
    }

    public static int i(Object...objects) {
        return log(TAG, android.util.Log.INFO, getString(objects));
    }

}
