/*
 * Null-safe file-name helpers used by the thumbnail getters.
 */
package com.bilibili.api.utils;

import java.io.File;

class FileNameUtils {

    /**
     * With '/' as separator, "a/b.c" gives 3, but "a.b/c" gives -1 because the dot comes before
     * the last separator.
     */
    static int findExtensionIndex(String url) {
        if (url == null) {
            return -1;
        }
        int extensionPos = url.lastIndexOf('.');
        int lastUnixPos = url.lastIndexOf(File.separatorChar);

        return lastUnixPos <= extensionPos ? extensionPos : -1;
    }

    static boolean endsWithSuffix(String fileName, String suffix) {
        return fileName != null && suffix != null && fileName.endsWith(suffix);
    }
}
