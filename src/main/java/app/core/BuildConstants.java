/*
 * Compile-time build flags for a non-debug release build, plus a native library package name.
 */
package app.core;

public final class BuildConstants {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String NATIVE_LIBRARY_PACKAGE = "com.bilibili.nativelibrary";
}
