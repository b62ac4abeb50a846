/*
 * Saves a PersistEnv to several files in a fixed order. saveEnv first deletes the app-path copies
 * named by deleteFileName. It then writes each app-path copy of primaryPath in mode 1 and each
 * copy of spiIdPath in mode 2. Last, it writes a mode-1 copy at the common path derived from
 * primaryPath, if no file exists there yet. Every file goes through writeEnv, which encodes with
 * EnvCodec and writes through AtomicFile; failures are swallowed and only logged when DEBUG is
 * set.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.core.util.AtomicFile;

import com.bilibili.commons.io.IOUtils;
import com.bilibili.lib.biliid.internal.storage.external.PersistEnv;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import tv.danmaku.android.log.BLog;

public class PersistEnvWriter {
    /**
     * Read once, at class initialization, so a later change to the debug setting does not affect
     * logging here.
     */
    private static final boolean DEBUG = BiliIdManager.getInstanceOrNull().isDebug();

    public static void saveEnv(@NonNull PersistEnv persistEnv, @NonNull String deleteFileName, @NonNull String primaryPath, @NonNull String spiIdPath) {
        String packageId = BiliIdManager.getInstanceOrNull().getPackageId2();
        deleteMatching(packageId, deleteFileName);
        writeEnvs(persistEnv, packageId, primaryPath, spiIdPath);
        writeLinkedEnv(persistEnv, primaryPath);
    }

    private static void writeLinkedEnv(@NonNull PersistEnv envInfo, @NonNull String mainPath) {
        // The common copy is not overwritten: it is written only when the derived path is non-null
        // and no file exists there.
        String externalPath = EnvPaths.commonPath(mainPath);
        if (externalPath != null && !new File(externalPath).exists()) {
            writePrimary(envInfo, externalPath);
        }
    }

    /**
     * AtomicFile writes to a separate file and replaces targetName only on finishWrite, so an
     * encoding or I/O error leaves any earlier file unchanged. failWrite discards the partial
     * write.
     */
    private static void writeEnv(@NonNull PersistEnv persistEnv, String targetName, int mode) {
        AtomicFile atomicFile = null;
        FileOutputStream fos = null;
        try {
            atomicFile = new AtomicFile(new File(targetName));
            fos = atomicFile.startWrite();
            IOUtils.write(EnvCodec.encode(persistEnv, mode), fos);
            atomicFile.finishWrite(fos);
            if (DEBUG) {
                BLog.v("biliid.writer", "Write persist env to path  " + targetName);
            }
        } catch (Exception e) {
            if (atomicFile != null) {
                atomicFile.failWrite(fos);
            }
            if (DEBUG) {
                BLog.vfmt("biliid.writer", "Error write to path %s with %s.", targetName, e.getMessage());
            }
        } finally {
            IOUtils.closeQuietly(fos);
        }
    }

    private static void writeEnvs(@NonNull PersistEnv persistEnv, @NonNull String packageId, @NonNull String primaryFileName, @NonNull String spiIdFileName) {
        List<String> primaryFiles = EnvPaths.appPaths(packageId, primaryFileName);
        if (primaryFiles != null) {
            for (String primaryPath2 : primaryFiles) {
                writePrimary(persistEnv, primaryPath2);
            }
        }
        List<String> spiIdFiles = EnvPaths.appPaths(packageId, spiIdFileName);
        if (spiIdFiles != null) {
            for (String spiFile : spiIdFiles) {
                writeSecondary(persistEnv, spiFile);
            }
        }
    }

    /**
     * Delete results are ignored, so a missing file or a failed delete goes unreported.
     */
    private static void deleteMatching(@NonNull String packageId, @NonNull String spiIdFileName) {
        List<String> spiPaths = EnvPaths.appPaths(packageId, spiIdFileName);
        if (spiPaths != null) {
            for (String path : spiPaths) {
                new File(path).delete();
            }
        }
    }

    private static void writePrimary(@NonNull PersistEnv persistEnv, @NonNull String targetName) {
        writeEnv(persistEnv, targetName, 1);
    }

    private static void writeSecondary(@NonNull PersistEnv persistEnv, @NonNull String targetName) {
        writeEnv(persistEnv, targetName, 2);
    }
}
