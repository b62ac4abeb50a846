/*
 * Classifies the device as low-end from its API level, its supported ABIs and, for 32-bit ARM, the
 * parsed CPU info.
 */
package tv.danmaku.videoplayer.core.android.utils;

import android.os.Build;

import com.bilibili.commons.StringUtils;

import com.bilibili.droid.AbiUtils;

public final class CpuIdHelper {

    // 是否是低端机器
    public static boolean isLowProfileHardware() {
        if (Build.VERSION.SDK_INT <= 16)
            return true;

        String[] abiTypes = AbiUtils.getSupportedAbis();
        // The first ABI that is x86, x86_64, arm64-v8a or armeabi-v7a decides the result; other
        // ABIs are skipped, and if none match, the device counts as low-end.
        for (String abi : abiTypes) {
            if (StringUtils.equals(abi, "x86") || StringUtils.equals(abi, "x86_64")
                || StringUtils.equals(abi, "arm64-v8a"))
                return false;
            if (StringUtils.equals(abi, "armeabi-v7a")) {
                CpuInfo cpuinfo = CpuInfo.parseCpuInfo();
                // CPU info that cannot be parsed is treated as not low-end.
                if (cpuinfo == null)
                    return false;
                if (!cpuinfo.supportNeon() || cpuinfo.isCortexA5() || cpuinfo.isCortexA8()
                    || cpuinfo.isSnapdragon_S1())
                    return true;
                return false;
            }
        }

        return true;
    }
}
