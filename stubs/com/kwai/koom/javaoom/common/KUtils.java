// Stand-in for KOOM 1.x's utilities: quiet close.
package com.kwai.koom.javaoom.common;

import java.io.Closeable;

public class KUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
