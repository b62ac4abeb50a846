package app.core;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.base.BiliContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the persisted environment files live: each app's own copies (its internal files dir, only
 * reachable by the app itself, and its external files dir) and one copy on shared external storage
 * that every app of the family can read.
 */
public final class EnvPaths {
    /** The directory on shared external storage that holds the common copies. */
    private static final String COMMON_DIR = ".environment";

    private EnvPaths() {
    }

    /** The shared copy of the file called name; null when external storage is not available. */
    @Nullable
    public static String commonPath(@NonNull String name) {
        File root = externalStorageRoot();
        return root == null ? null : new File(new File(root, COMMON_DIR), name).getPath();
    }

    /**
     * Where app keeps the file called name, its internal copy first (known only for this app's own
     * package); null when no location is known.
     */
    @Nullable
    public static List<String> appPaths(@NonNull String app, @NonNull String name) {
        List<String> paths = new ArrayList<>(2);
        Context context = BiliContext.application();
        if (context != null && app.equals(context.getPackageName())) {
            paths.add(new File(context.getFilesDir(), name).getPath());
        }
        File root = externalStorageRoot();
        if (root != null) {
            paths.add(new File(root, "Android/data/" + app + "/files/" + name).getPath());
        }
        return paths.isEmpty() ? null : paths;
    }

    @Nullable
    private static File externalStorageRoot() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStorageDirectory() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
