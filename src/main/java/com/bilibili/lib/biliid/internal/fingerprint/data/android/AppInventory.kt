/*
 * Builds a map of device and app facts for a fingerprint. collect stores installed-package
 * records, the native emulator result, uptime, Android ID, process name and files directory path
 * under short keys. Package records come from listInstalledPackages, are rendered one at a time by
 * formatPackageInfo and are joined by joinAppInfos into a bracketed list. Every value that needs
 * the application context takes it from BiliContext and asserts it is non-null.
 */
package com.bilibili.lib.biliid.internal.fingerprint.data.android

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.SystemClock
import com.bilibili.base.BiliContext
import com.bilibili.lib.biliid.internal.fingerprint.data.Bridge
import com.bilibili.lib.biliid.utils.device.PhoneIdHelper
import tv.danmaku.android.log.BLog

/*
 * Application Module: Application List, version
 */

private const val TAG = "biliid.vm"

/**
 * List the first 20 installed packages
 */
private fun listInstalledPackages(): List<PackageInfo> {
    // Only the first 20 apps, in the order the package manager returns them, are looked up. If any
    // lookup throws, the packages added before it are still returned.
    val appInfos = mutableListOf<PackageInfo>()
    try {
        val context = BiliContext.application()!!
        val pm = context.packageManager
        pm.getInstalledApplications(0)
            .take(20)
            .forEach {
                appInfos.add(pm.getPackageInfo(it.packageName, 0))
            }
    } catch (e: Exception) {
        BLog.e(TAG, e.cause)
    }

    return appInfos
}

/**
 * append package information
 */
private fun formatPackageInfo(info: PackageInfo) = StringBuilder()
    .append("\"")
    .append(info.firstInstallTime).append(",")
    .append(info.packageName).append(",")
    .append(info.applicationInfo?.run { flags and ApplicationInfo.FLAG_SYSTEM }
        ?: 0).append(",")
    .append(info.versionName).append(",")
    .append(info.versionCode).append(",")
    .append(info.lastUpdateTime)
    .append("\"")

/**
 * The output looks like ["t,pkg,0,1.0,1,t2", "..."], with entries joined by ", ", so an empty list
 * gives "[]".
 */
private fun joinAppInfos(): String {
    return listInstalledPackages().joinToString(
        prefix = "[", postfix = "]",
        transform = { formatPackageInfo(it) }
    )
}

/**
 * installed apps, emulator, boot, android id, process and files information
 */
fun collect(): Map<String, String> {
    val properties = hashMapOf<String, String>()
    properties["apps"] = joinAppInfos()
    properties["emu"] = Bridge.emulator()
    // time since boot, elapsedRealtime()
    properties["boot"] = SystemClock.elapsedRealtime().toString()
    properties["adid"] = PhoneIdHelper.getAndroidId(BiliContext.application()!!)
    properties["proc"] = BiliContext.currentProcessName()
    properties["files"] = getFilesPath()

    return properties
}

private fun getFilesPath(): String {
    val context = BiliContext.application()!!
    return context.filesDir.path
}
