package app.core;

import android.content.Context;

import com.common.bili.laser.api.LaserManager;

import java.io.File;

/**
 * The log folders a laser upload packs besides the BLog files: native crash tombstones in the
 * app's files (primary) and external files (secondary), and ANR traces (auxiliary). A missing
 * folder gives null.
 */
public final class LogDirectories {
    private LogDirectories() {
    }

    public static File[] primaryFiles() {
        Context context = LaserManager.getContext();
        return context == null ? null : new File(context.getFilesDir(), "tombstones").listFiles();
    }

    public static File[] secondaryFiles() {
        Context context = LaserManager.getContext();
        File external = context == null ? null : context.getExternalFilesDir(null);
        return external == null ? null : new File(external, "tombstones").listFiles();
    }

    public static File[] auxiliaryFiles() {
        Context context = LaserManager.getContext();
        return context == null ? null : new File(context.getFilesDir(), "anr").listFiles();
    }
}
