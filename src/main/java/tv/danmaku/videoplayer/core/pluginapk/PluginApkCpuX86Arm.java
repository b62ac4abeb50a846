/*
 * Keeps one lazily created PluginApk that resolves and loads native libraries from the APK using
 * the "x86" name, and falls back to SoLoaderShim when loading from the APK throws.
 */
package tv.danmaku.videoplayer.core.pluginapk;

import android.content.Context;

import com.bilibili.droid.SoLoaderShim;

public class PluginApkCpuX86Arm extends PluginApk {
    private PluginApkCpuX86Arm(Context context) {
        super(context);
    }

    private static PluginApkCpuX86Arm mInstance;

    public static PluginApkCpuX86Arm create(Context context) {
        if (null != mInstance)
            return mInstance;
        mInstance = new PluginApkCpuX86Arm(context);

        return mInstance;
    }

    @Override
    public String getLibrayAbsPath(String libName) {
        // Path lookup always asks the APK for the "x86" entry and has no fallback.
        return getLibraryAbsPathFromAPK("x86", libName);
    }

    @Override
    public void loadLibrary(String libName) {
        // Any Exception from the APK load, but not an Error, leads to a second attempt through
        // SoLoaderShim with the same name.
        try {
            loadLibraryFromAPK("x86", libName);
        } catch (Exception e) {
            SoLoaderShim.loadLibrary(libName);
        }
    }
}
