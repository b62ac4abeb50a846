/*
 * Loads the static-webp native library on the first successful call and skips loading on every
 * later call, guarded by a synchronized flag.
 */
package app.core;

public class StaticWebpLoader {
    private static boolean initialized = false;

    public static synchronized void initStaticWebp() {
        if (!initialized) {
            // The flag is set only after this call returns, so a load that throws is tried again
            // on the next call.
            NativeLibLoader2.loadLibrary("static-webp");
            initialized = true;
        }
    }

}
