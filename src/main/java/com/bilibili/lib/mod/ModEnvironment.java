/*
 * Supplies request values from config: the environment code, "2" when debug is on and "1"
 * otherwise, and the device architecture.
 */
package com.bilibili.lib.mod;

public final class ModEnvironment {

    public static String getEnv() {
        return ModResourceProvider.getConfig().isDebug() ? "2" : "1";
    }


    public static String getArch() {
        return ModResourceProvider.getConfig().getDeviceInfo().getArch();
    }



}
