// Stand-in for the boost multidex library: on this host the whole app is one class path, so no secondary dex needs loading.
package com.bytedance.boost_multidex;

import android.content.Context;
import android.util.Log;

public final class BoostMultiDex {
    private static final String TAG = "BoostMultiDex";

    private BoostMultiDex() {
    }

    /** Makes the app's classes loadable through the given context's class loader. */
    public static void install(Context context) {
        ClassLoader loader = context.getClassLoader();
        if (loader == null) {
            throw new IllegalStateException("no class loader to install into");
        }
        // Every class of the app is already reachable from the running class loader (a JVM reads
        // the class path, not dex files), so there are no secondary dex files to add.
        Log.i(TAG, "install: all classes already on the class path of " + loader);
    }
}
