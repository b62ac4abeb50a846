package com.bilibili.droid;

import android.os.Build;

/**
 * The device's ABIs as the system reports them, and the ABI this build runs as.
 */
public final class BuildHelper {

    private BuildHelper() {
    }

    /** Supported ABIs, the preferred one first. */
    public static String[] getCpuAbis() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis : new String[]{Build.CPU_ABI};
    }

    private static String primaryAbi() {
        String[] abis = getCpuAbis();
        String arch = System.getProperty("os.arch");
        if (support64Bit() && arch != null && !arch.contains("64")
                && Build.SUPPORTED_32_BIT_ABIS != null && Build.SUPPORTED_32_BIT_ABIS.length > 0) {
            abis = Build.SUPPORTED_32_BIT_ABIS;
        }
        return abis.length > 0 && abis[0] != null ? abis[0] : "";
    }

    /** True when the app runs as x86 or x86_64 code. */
    public static boolean supportX86() {
        String abi = primaryAbi();
        return abi.equals("x86") || abi.equals("x86_64");
    }

    /** True when the app runs as armeabi-v7a code. */
    public static boolean supportARMv7a() {
        return primaryAbi().equals("armeabi-v7a");
    }

    /** True when the device has a 64-bit ABI. */
    public static boolean support64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
