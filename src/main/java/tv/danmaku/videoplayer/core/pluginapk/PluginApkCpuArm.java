/*
 * Lazily creates one shared PluginApk built from the "plugins/arm.properties" path; every later
 * create call returns that first instance.
 */
package tv.danmaku.videoplayer.core.pluginapk;

import android.content.Context;

public class PluginApkCpuArm extends PluginApk {

    private PluginApkCpuArm(Context context) {
        super(context, "plugins/arm.properties");
    }

    private static PluginApkCpuArm mInstance;

    public static PluginApkCpuArm create(Context context) {
        if (null != mInstance)
            return mInstance;
        mInstance = new PluginApkCpuArm(context);
        return mInstance;
    }

}
