package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bilibili.lib.foundation.FoundationAlias;

/**
 * The host app as the operator SDK reports it: package, version and the md5 of its signing
 * certificate. The md5 is read from the package manager on each call; "" when unreadable.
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

    /** The app's version as Foundation's Apps reads it from the package manager. */
    public static String getVersionName() {
        return FoundationAlias.getFapps().getVersionName();
    }

    public static int getVersionCode() {
        return FoundationAlias.getFapps().getVersionCode();
    }

    /** Lower-case hex md5 of the first signing certificate (Md5Utils3). */
    @SuppressWarnings("deprecation")
    public static String getAppMd5() {
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        String md5 = Md5Utils3.md5(info.signatures[0].toByteArray());
        return md5 == null ? "" : md5;
    }
}
