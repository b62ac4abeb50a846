package com.bilibili.storagechecker;

import android.content.Context;

import java.io.File;

/**
 * Picks the app's storage directory: the external files dir when mounted, else the internal one.
 */
public final class StorageHelper {

    private StorageHelper() {
    }

    /**
     * Returns the storage directory with the sub folder appended (created when missing); an empty
     * sub folder gives the storage directory itself.
     */
    public static File getStorageDir(Context context, String subDir) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = subDir == null || subDir.isEmpty() ? base : new File(base, subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
