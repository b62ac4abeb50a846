// Stand-in for KOOM 1.x's logger: android.util.Log under a "koom" tag prefix.
package com.kwai.koom.javaoom.common;

import android.util.Log;

public class KLog {
    public static void i(String tag, String msg) {
        Log.i("koom." + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e("koom." + tag, msg);
    }
}
