/*
 * Wraps PackageManager lookups so that a missing PackageManager or an unknown package gives null,
 * false or -1 instead of an exception. Most lookups treat a null or blank package name as the
 * caller's own package. checkAppInstalled is the exception: an empty name there returns false. The
 * label and orientation helpers build on getActivityInfo, and the three-argument
 * getApplicationInfo builds on getPackageInfo.
 */
package com.bilibili.droid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.File;

public class PackageManagerHelper {
    /**
     * Returns true only when a non-empty name resolves to a PackageInfo; an empty name does not
     * fall back to the caller's package.
     */
    public static boolean checkAppInstalled(@NonNull Context context, String targetPackageName) {
        if (TextUtils.isEmpty(targetPackageName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        boolean installed = false;
        // A missing package raises NameNotFoundException, and a NullPointerException from the call
        // is also absorbed; either case leaves installed at false.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(targetPackageName, 0);
            installed = packageInfo != null;
        } catch (PackageManager.NameNotFoundException | NullPointerException ignored) {

        }
        return installed;
    }

    /**
     * Returns null when there is no PackageManager or the component is not found, so the
     * orientation and label helpers test for null rather than catching.
     */
    public static ActivityInfo getActivityInfo(@NonNull Context context, ComponentName component, int flags) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) return null;
        try {
            return pm.getActivityInfo(component, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Yields -1 when the activity cannot be resolved; that equals
     * ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, so a missing activity and one with no declared
     * orientation look the same.
     */
    public static int getActivityOrientation(@NonNull Context context, @NonNull ComponentName component) {
        ActivityInfo ai = getActivityInfo(context, component, 0);
        if (ai == null) {
            return -1;
        }
        return ai.screenOrientation;
    }

    @Nullable
    public static CharSequence getActivityLabel(@NonNull Context context, @NonNull ComponentName component) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        ActivityInfo ai = getActivityInfo(context, component, 0);
        if (ai == null) {
            return null;
        }
        return ai.loadLabel(pm);
    }

    /**
     * Returns null when the package is not found, but returns the package name itself when there
     * is no ApplicationInfo or loadLabel gives null; e.g. a blank name in app com.example resolves
     * to com.example and yields its label.
     */
    @Nullable
    public static String getAppLabel(@NonNull Context context, @Nullable String packageName) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        if (StringUtil.isBlank(packageName)) {
            packageName = context.getPackageName();
        }
        String appLabel = packageName;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignore) { }
        if (packageInfo == null) {
            return null;
        }
        ApplicationInfo ainfo = packageInfo.applicationInfo;
        if (ainfo == null) {
            return appLabel;
        }
        CharSequence label = ainfo.loadLabel(pm);
        if (label != null) {
            appLabel = label.toString();
        }
        return appLabel;
    }

    /**
     * Looks up with flags 0 through getPackageInfo, so the blank-name fallback to the caller's
     * package applies here too.
     */
    @Nullable
    public static ApplicationInfo getApplicationInfo(@NonNull Context context, @Nullable String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        return packageInfo != null ? packageInfo.applicationInfo : null;
    }

    /**
     * Blank names default to the caller's package; the result is null when that package has no
     * launchable activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public static Intent getLaunchIntent(@NonNull Context context, @Nullable String packageName) {
        if (StringUtil.isBlank(packageName)) {
            packageName = context.getPackageName();
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        return pm.getLaunchIntentForPackage(packageName);
    }

    /**
     * Parses an APK on disk only after confirming the path names an existing regular file, so a
     * blank path or a directory gives null without reaching PackageManager.
     */
    public static PackageInfo getPackageArchiveInfo(@NonNull Context context, @NonNull String filepath, int flags) {
        if (StringUtil.isBlank(filepath)) {
            return null;
        }
        File apkfile = new File(filepath);
        if (!apkfile.isFile()) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        return pm.getPackageArchiveInfo(filepath, flags);
    }

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context, @Nullable String packageName, int flags) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        // A null or blank name is replaced by the caller's own package, so passing null asks about
        // this app.
        packageName = StringUtil.isBlank(packageName) ? context.getPackageName() : packageName;
        try {
            return pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException ignore) { }
        return null;
    }

    /**
     * Unlike the two-argument overload, this asks PackageManager for the ApplicationInfo directly,
     * so the flags apply to that query.
     */
    @Nullable
    public static ApplicationInfo getApplicationInfo(@NonNull Context context, @Nullable String packageName, int flags) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        packageName = StringUtil.isBlank(packageName) ? context.getPackageName() : packageName;
        try {
            return pm.getApplicationInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException ignore) { }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public static boolean hasSystemFeature(@NonNull Context context, @NonNull String name) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) return false;
        return pm.hasSystemFeature(name);
    }
}
