/*
 * Holds process-wide SDK identity values. Getters return a fixed name, package, version and header
 * version, plus the caller's package and version, which stay null and 0 until their setters run
 * and are then shared by every user of this class.
 */
package com.ralsadex.upgrade.sdk.core.internal;

public class SDKConst {

    private static String callerPkg;
    private static long callerVersion;

    public static String getCallerPkg() {
        return callerPkg;
    }

    public static long getCallerVersion() {
        return callerVersion;
    }

    public static long getHeaderVersionCode() {
        return 1;
    }

    public static String getSDKName() {
        return "app_upgrade_sdk";
    }

    public static String getSDKPkg() {
        return "com.ralsadex.upgrade.sdk";
    }

    public static long getSDKVersionCode() {
        return 101;
    }

    public static String getSDKVersionName() {
        return "1.01";
    }

    public static void setCallerPkg(String callerPkg) {
        SDKConst.callerPkg = callerPkg;
    }

    public static void setCallerVersion(long callerVersion) {
        SDKConst.callerVersion = callerVersion;
    }
}
