/*
 * Checks whether a package is installed and returns the first of two fixed package names that is
 * present, or an empty string when neither is.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class InstalledPackages {
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Any failure from the package manager makes the check return false, and so does a null
        // list.
        try {
            List<PackageInfo> packageList = context.getPackageManager().getInstalledPackages(0);
            List<String> packages = new ArrayList<>();
            if (packageList != null) {
                for (int i = 0; i < packageList.size(); i++) {
                    packages.add(packageList.get(i).packageName);
                }
            }
            return packages.contains(packageName);
        } catch (Exception e) {
            return false;
        }
    }

    public static String findSpeechServicePackage(Context context) {
        // Order matters: the first name wins when both are installed.
        if (isPackageInstalled(context, "com.obbetia.angel.voice"))
            return "com.obbetia.angel.voice";

        if (isPackageInstalled(context, "com.obbetia.lafite.srtnj.speechserver"))
            return "com.obbetia.lafite.srtnj.speechserver";

        return "";
    }
}
