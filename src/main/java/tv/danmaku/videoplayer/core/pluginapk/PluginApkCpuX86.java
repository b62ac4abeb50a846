/*
 * Keeps one lazily created PluginApk whose library lookup and library loading both go to
 * SoLoaderShim rather than to the inherited PluginApk versions.
 */
package tv.danmaku.videoplayer.core.pluginapk;

import android.content.Context;

import com.bilibili.droid.SoLoaderShim;

import java.io.File;

public class PluginApkCpuX86 extends PluginApk {

    private PluginApkCpuX86(Context context) {
        super(context);
    }

    private static PluginApkCpuX86 mInstance;

    public static PluginApkCpuX86 create(Context context) {
        // Only the first call's Context is used; later calls return that same instance.
        if (null != mInstance)
            return mInstance;
        mInstance = new PluginApkCpuX86(context);

        return mInstance;
    }

    @Override
    public File findLibrary(String libName) {
        // The result is whatever File SoLoaderShim resolves for this name.
        return SoLoaderShim.findLibrary(libName);
    }

    @Override
    public void loadLibrary(String libName) {
        SoLoaderShim.loadLibrary(libName);
    }
}
