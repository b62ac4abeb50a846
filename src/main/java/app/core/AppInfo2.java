package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.bilibili.lib.foundation.FoundationAlias;

import java.security.MessageDigest;

/**
 * The host app as the operator SDK reports it: package, version and the md5 of its signing
 * certificate. Values are read from the package manager on each call; "" (or 0) when unreadable.
 */
public final class AppInfo2 {
    private AppInfo2() {
    }

    private static Context context() {
        return FoundationAlias.getFapp();
    }

    private static PackageInfo packageInfo(int flags) {
        try {
            Context context = context();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    /** The app's artifact as the SDK's verify request names it: its package. */
    public static String getArtifactId() {
        return context().getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo(0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo(0);
        return info == null ? 0 : info.versionCode;
    }

    /** Lower-case hex md5 of the first signing certificate. */
    @SuppressWarnings("deprecation")
    public static String getAppMd5() {
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance("MD5").digest(signature.toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
