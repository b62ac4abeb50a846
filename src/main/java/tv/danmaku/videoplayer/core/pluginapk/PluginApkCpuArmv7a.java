/*
 * Keeps one lazily created PluginApk built with the base constructor, and sends its library
 * loading to SoLoaderShim instead of the inherited behaviour.
 */
package tv.danmaku.videoplayer.core.pluginapk;

import android.content.Context;

import com.bilibili.droid.SoLoaderShim;

public class PluginApkCpuArmv7a extends PluginApk {

    private PluginApkCpuArmv7a(Context context) {
        super(context);
    }

    private static PluginApkCpuArmv7a mInstance;

    public static PluginApkCpuArmv7a create(Context context) {
        // Later calls return the first instance and ignore the Context passed in.
        if (null != mInstance)
            return mInstance;
        mInstance = new PluginApkCpuArmv7a(context);

        return mInstance;
    }

    @Override
    public void loadLibrary(String libName) {
        SoLoaderShim.loadLibrary(libName);
    }
}
