/*
 * Loads the native library named native-filters through NativeLibLoader when load is called.
 */
package app.core;

public class NativeFilters {
    public static void load() {
        NativeLibLoader.loadLibrary("native-filters");
    }
}
