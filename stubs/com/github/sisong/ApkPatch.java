// Stand-in for the ApkDiffPatch library's ApkPatch (a native zip-diff patcher): no native patcher runs here, so every patch reports failure and callers fall back.
package com.github.sisong;

import java.io.File;

public final class ApkPatch {
    /** Result codes (0 is success). */
    public static final int PATCH_SUCCESS = 0;
    public static final int PATCH_OPEN_ERROR = 1;
    public static final int PATCH_UNSUPPORTED = 2;

    private ApkPatch() {
    }

    /**
     * Would write newApkPath from oldApkPath and the patch at patchFilePath, using up to
     * cacheMemory bytes, a temp file and threadNum threads. Missing inputs give PATCH_OPEN_ERROR;
     * otherwise PATCH_UNSUPPORTED, since this build has no native zip-diff patcher.
     */
    public static int patch(String oldApkPath, String patchFilePath, String newApkPath, long cacheMemory,
            String tempUncompressFilePath, int threadNum) {
        if (oldApkPath == null || patchFilePath == null || newApkPath == null
                || !new File(oldApkPath).isFile() || !new File(patchFilePath).isFile()) {
            return PATCH_OPEN_ERROR;
        }
        return PATCH_UNSUPPORTED;
    }
}
