/*
 * Package-manager helpers for locating and vetting an upgrade service: an implicit service intent
 * is resolved to one explicit component, with some versions of the SERVER_PACKAGE app excluded
 * through getVersionCode, and isSupportThirdPartyUpgrade applies the same single-match rule with a
 * minimum version. Other methods report whether the calling app may install packages, combining
 * the grant check in checkPermission with the manifest declaration check in hasPermission.
 * Failures come back as null, false or -1 rather than exceptions.
 */
package com.ralsadex.upgrade.sdk.core.util;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class Utils {
    public static final String SERVER_PACKAGE = "com.ralsadex.versionUpdateApp";

    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        if (context == null || implicitIntent == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Zero or several matching services are both rejected, so the target is never picked among
        // ambiguous candidates.
        if (resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        if (SERVER_PACKAGE.equals(packageName)) {
            // Upgrader versions 3800 to 3804 are not used as the target service
            int upgraderVersionCode = getVersionCode(context, packageName);
            // A failed lookup gives -1, which falls outside this range, so the intent is still
            // built.
            if (upgraderVersionCode >= 3800 && upgraderVersionCode <= 3804) {
                return null;
            }
        }
        ComponentName component = new ComponentName(packageName, className);
        // The copy keeps the implicit intent's action and extras; only the component is added.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    public static int getVersionCode(Context ctx, String packageName) {
        LogUtil.d("getVersionCode is packageName:" + packageName);
        // Stays -1 when the package is not found, so callers must read -1 as unknown.
        int versionCode = -1;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogUtil.d("getVersionCode is versionCode:" + versionCode);
        if (versionCode == -1) {
            LogUtil.d("getVersionCode error,is " + versionCode);
        }
        return versionCode;
    }

    public static boolean hasPermission(Context context, String permission) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 4096);
            // requestedPermissions lists what the manifest declares, not what has been granted,
            // and is null when nothing is declared.
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null) {
                for (String s : permissions) {
                    if (s.equals(permission)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        // True only with a package manager, a non-empty name, and a checkPermission result of 0
        // for this app's own package.
        return pm != null && !TextUtils.isEmpty(permission) && pm.checkPermission(permission, context.getPackageName()) == 0;
    }

    public static boolean isCanInstallPackage(Context context) {
        boolean installPackage = checkPermission(context, "android.permission.INSTALL_PACKAGES");
        LogUtil.d("isSupportSelfUpdate installPackage = " + installPackage);
        // From API 26 on, holding INSTALL_PACKAGES is enough; otherwise the app must both declare
        // REQUEST_INSTALL_PACKAGES and pass canRequestPackageInstalls. Below API 26 only
        // INSTALL_PACKAGES decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This result is only logged and does not affect the return value.
            boolean requestPackage = checkPermission(context, "android.permission.REQUEST_INSTALL_PACKAGES");
            LogUtil.d("isSupportSelfUpdate requestPackage = " + requestPackage);
            if (!installPackage) {
                boolean hasPermission = hasPermission(context, "android.permission.REQUEST_INSTALL_PACKAGES");
                LogUtil.d("isSupportSelfUpdate hasPermission = " + hasPermission);
                // When the permission is undeclared, canRequestPackageInstalls is skipped and the
                // result is false.
                boolean requestPackageInstalls = hasPermission ? context.getPackageManager().canRequestPackageInstalls() : false;
                LogUtil.d("isSupportSelfUpdate  requestPackageInstalls = " + requestPackageInstalls);
                return requestPackageInstalls;
            }
            return true;
        }
        return installPackage;
    }

    public static boolean isSupportThirdPartyUpgrade() {
        Intent intent = new Intent("com.ralsadex.app.upgrade.service.action");
        Application app = ApplicationUtils.getApp();
        if (app == null) {
            return false;
        }
        PackageManager pm = ApplicationUtils.getApp().getPackageManager();
        if (pm == null) {
            return false;
        }
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(intent, 0);
        if (resolveInfo == null) {
            return false;
        }
        // As in createExplicitFromImplicitIntent, only a single matching service counts as
        // supported.
        if (resolveInfo.size() != 1) {
            LogUtil.d("isSupportThirdPartyUpgrade return false");
            return false;
        }
        String packageName = resolveInfo.get(0).serviceInfo.packageName;
        LogUtil.d("isSupportThirdPartyUpgrade packageName = " + packageName);
        // Any other provider package is accepted without a version check.
        if (!SERVER_PACKAGE.equals(packageName)) {
            return true;
        } else {
            // The upgrader app supports this only from version 31300 on
            int versionCode = getVersionCode(ApplicationUtils.getApp(), packageName);
            LogUtil.d("isSupportThirdPartyUpgrade versionCode = " + versionCode);
            // For example 31299, or -1 from a failed lookup, returns false.
            if (versionCode >= 31300) {
                return true;
            }
            return false;
        }
    }
}
