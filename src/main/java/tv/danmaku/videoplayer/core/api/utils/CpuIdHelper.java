/*
 * Classifies the device as low-end from its ABI list and, for 32-bit ARMv7, from parsed CPU
 * details.
 */
package tv.danmaku.videoplayer.core.api.utils;

import com.bilibili.commons.StringUtils;
import com.bilibili.droid.BuildHelper;

public final class CpuIdHelper {

    /**
     * 判断是否为低端设备：
     * x86，x86_64，arm64-v8a 都不是低端设备，该设备直接视为高端设备
     * armeabi-v7a，不支持NEON指令集，或者CPU型号为 Cortex-A5、Cortex-A8、Snapdragon S1 时
     * 属于低端设备；无法读取CPU信息时视为高端设备
     * 以上ABI都不匹配时视为低端设备
     *
     * @return true : 低端设备，反之为高端设备
     */
    public static boolean isLowProfileHardware() {
        // Starts as low-end, so a list matching none of the checked ABIs returns true.
        boolean isLowProfileHardware = true;

        // ABIs are checked in list order and the first match decides; e.g. {arm64-v8a,
        // armeabi-v7a} stops at the first entry and returns false.
        for (String abi : BuildHelper.getCpuAbis()) {
            if (StringUtils.equalsIgnoreCase(abi, "x86")
                    || StringUtils.equalsIgnoreCase(abi, "x86_64")
                    || StringUtils.equalsIgnoreCase(abi, "arm64-v8a")) {
                isLowProfileHardware = false;
                break;
            }
            if (StringUtils.equalsIgnoreCase(abi, "armeabi-v7a")) {
                CpuInfo cpu = CpuInfo.parseCpuInfo();
                if (cpu == null) {
                    isLowProfileHardware = false;
                } else {
                    isLowProfileHardware = !cpu.supportNeon()
                            || cpu.isCortexA5()
                            || cpu.isCortexA8()
                            || cpu.isSnapdragon_S1();
                }
                // Leaves the loop after the v7a check as well, so later ABIs are never examined.
                break;
            }
        }

        return isLowProfileHardware;
    }
}
