/*
 * Picks a CPU-specific PluginApk package and hands native library lookup and loading to it. Every
 * public entry point calls getSuitablePackage again, logs the request under TAG, then passes the
 * library name on to the chosen package.
 */
package tv.danmaku.videoplayer.core.pluginapk;

import android.content.Context;

import com.bilibili.droid.BuildHelper;

import java.io.File;

import tv.danmaku.android.log.BLog;
import tv.danmaku.videoplayer.core.api.utils.CpuInfo;
import tv.danmaku.videoplayer.core.api.utils.CpuUtils;

public class PluginApkManager {
    public static final String ASSET_ARM = "plugins/arm.properties";
    public static final String TAG;

    static {
        TAG =PluginApkManager.class.getName();
    }

    public static File findLibrary(Context context, String name) {
        PluginApk apk = getSuitablePackage(context);
        BLog.i(TAG, "findLibrary " + name);
        return apk.findLibrary(name);
    }

    /**
     * Checks run in a fixed order: BuildHelper.supportX86 picks PluginApkCpuX86, else
     * CpuUtils.isX86 picks PluginApkCpuX86Arm, else BuildHelper.supportARMv7a picks
     * PluginApkCpuArmv7a, else PluginApkCpuArm. So an x86 CPU where supportX86 is false still gets
     * the X86Arm package.
     */
    public static final PluginApk getSuitablePackage(Context context) {
        try {
            // CPU info is parsed before any check, so a parse failure goes straight to the catch
            // below.
            CpuInfo cpuinfo = CpuInfo.parseCpuInfo();
            if (BuildHelper.supportX86()) {
                return PluginApkCpuX86.create(context);
            } else if (CpuUtils.isX86()) {
                return PluginApkCpuX86Arm.create(context);
            } else if (BuildHelper.supportARMv7a()) {
                return PluginApkCpuArmv7a.create(context);
            } else {
                if (!cpuinfo.hasArmv6()) {
                    return PluginApkCpuArm.create(context);
                }
                if (cpuinfo.supportVfp()) {
                    return PluginApkCpuArm.create(context);
                }
                return PluginApkCpuArm.create(context);
            }
        } catch (Exception e) {
            // An exception thrown while choosing a package falls back to the ARMv7a package.
            return PluginApkCpuArmv7a.create(context);
        }
    }

    public static void loadLibrary(Context context, String name) {
        PluginApk apk = getSuitablePackage(context);
        BLog.i(TAG, "loadLibrary " + name);
        apk.loadLibrary(name);
    }

    public static void loadLibrary_ffmpeg(Context context) {
        PluginApk apk = getSuitablePackage(context);
        BLog.i(TAG, "loadLibrary ffmpeg");
        // The name passed on is "ijkffmpeg", not the "ffmpeg" written in the log.
        apk.loadLibrary("ijkffmpeg");
    }

    public static void loadLibrary_stlport_shared(Context context) {
        PluginApk apk = getSuitablePackage(context);
        BLog.i(TAG, "loadLibrary stlport_shared");
        apk.loadLibrary("stlport_shared");
    }
}
