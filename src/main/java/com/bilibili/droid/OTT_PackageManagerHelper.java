/*
 * Static wrappers over PackageManager that read activity labels and orientation, app labels,
 * metadata, launch intents, archive info, version codes and names, and system features. The
 * lookups return a fallback (null, -1, an empty string, Bundle.EMPTY or false) instead of throwing
 * when the context has no PackageManager or the package or activity is not found. Where the
 * package name is optional, a blank one falls back to the context's own package. The version and
 * metadata methods build on getPackageInfo and the three-argument getApplicationInfo.
 */
package com.bilibili.droid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.commons.StringUtils;

import java.io.File;

public class OTT_PackageManagerHelper {

    @Nullable
    public static CharSequence getActivityLabel(@NonNull Context context, @NonNull ComponentName componentName) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        ActivityInfo info = queryActivityInfo(pm, componentName, 0);
        if (info == null) {
            return null;
        }
        return info.loadLabel(pm);
    }

    /**
     * Returns the manifest screenOrientation constant of the activity, or -1 when it cannot be
     * looked up.
     */
    public static int getActivityOrientation(@NonNull Context context, @NonNull ComponentName componentName) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return -1;
        }
        ActivityInfo info = queryActivityInfo(pm, componentName, 0);
        return info == null ? -1 : info.screenOrientation;
    }

    @Nullable
    public static String getAppLabel(@NonNull Context context, @Nullable String pkgName) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        // A blank name selects the calling app's own package.
        if (StringUtils.isBlank(pkgName)) {
            pkgName = context.getPackageName();
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (packageInfo == null) {
            return null;
        }
        // Once the package is found, the package name stands in whenever no label can be loaded,
        // so callers get a non-null string for any installed package.
        if (packageInfo.applicationInfo == null) {
            return pkgName;
        }
        CharSequence label = packageInfo.applicationInfo.loadLabel(pm);
        if (label == null) {
            return pkgName;
        }
        return label.toString();
    }

    @NonNull
    public static Bundle getAppMetaData(@NonNull Context context) {
        return getAppMetaData(context, null);
    }

    @NonNull
    public static Bundle getAppMetaData(@NonNull Context context, @Nullable String pkgName) {
        // GET_META_DATA is needed for metaData to be filled; Bundle.EMPTY is a shared immutable
        // bundle, so callers should not write to the result.
        ApplicationInfo info = getApplicationInfo(context, pkgName, PackageManager.GET_META_DATA);
        if (info == null || info.metaData == null) {
            return Bundle.EMPTY;
        }
        return info.metaData;
    }

    @Nullable
    public static ApplicationInfo getApplicationInfo(@NonNull Context context, @Nullable String pkgName) {
        // Passes flags 0 through getPackageInfo, so the returned info carries no metaData; use the
        // three-argument overload with GET_META_DATA for that.
        PackageInfo info = getPackageInfo(context, pkgName, 0);
        return info == null ? null : info.applicationInfo;
    }

    public static Intent getLaunchIntent(@NonNull Context context, @Nullable String pkgName) {
        if (StringUtils.isBlank(pkgName)) {
            pkgName = context.getPackageName();
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        // PackageManager returns null here when the package is not installed or has no launcher
        // entry point.
        return pm.getLaunchIntentForPackage(pkgName);
    }

    /**
     * Reads an APK file on disk rather than an installed package; a blank path or one that is not
     * a regular file returns null before PackageManager is asked to parse it.
     */
    public static PackageInfo getPackageArchiveInfo(@NonNull Context context, @NonNull String pkgArchive, int flags) {
        if (StringUtils.isBlank(pkgArchive)) {
            return null;
        }
        File file = new File(pkgArchive);
        if (!file.isFile()) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        return pm.getPackageArchiveInfo(pkgArchive, flags);
    }

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context, @Nullable String pkgName, int flags) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        if (StringUtils.isBlank(pkgName)) {
            pkgName = context.getPackageName();
        }
        try {
            return pm.getPackageInfo(pkgName, flags);
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }

    public static int getVersionCode(@NonNull Context context) {
        return getVersionCode(context, null);
    }

    public static int getVersionCode(@NonNull Context context, @Nullable String pkgName) {
        PackageInfo info = getPackageInfo(context, pkgName, 0);
        // Reads the int versionCode field; -1 signals a missing package.
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        return getVersionName(context, null);
    }

    public static String getVersionName(@NonNull Context context, @Nullable String pkgName) {
        // Returns an empty string when the package is not found; versionName itself can still be
        // null when the manifest declares none.
        PackageInfo info = getPackageInfo(context, pkgName, PackageManager.GET_SIGNATURES);
        return info == null ? "" : info.versionName;
    }

    public static boolean hasSystemFeature(@NonNull Context context, @NonNull String featureName) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        return pm.hasSystemFeature(featureName);
    }

    @Nullable
    public static ApplicationInfo getApplicationInfo(@NonNull Context context, @Nullable String pkgName, int flags) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        if (StringUtils.isBlank(pkgName)) {
            pkgName = context.getPackageName();
        }
        try {
            return pm.getApplicationInfo(pkgName, flags);
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }

    /**
     * Shared by the activity lookups; a missing component yields null rather than a
     * NameNotFoundException.
     */
    private static ActivityInfo queryActivityInfo(PackageManager pm, ComponentName name, int flags) {
        if (pm == null) {
            return null;
        }
        try {
            return pm.getActivityInfo(name, flags);
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }
}
