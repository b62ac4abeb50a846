/*
 * Builds the device fingerprint as three string maps: a main map merged from many collectors,
 * system properties, and system info. The configured skip options can switch off a whole group
 * ("main", "property", "sys"), which leaves that map empty, or switch off single collectors within
 * the main group. The three maps are then wrapped in one FingerprintData.
 */
package com.bilibili.lib.biliid.internal.fingerprint.data

import bl.BaseFingerprintInfo
import bl.FingerprintData
import bl.FingerprintExtras
import com.bilibili.lib.biliid.internal.fingerprint.data.android.AndroidInfo
import com.bilibili.lib.biliid.internal.fingerprint.data.android.PropertyInfo
import com.bilibili.lib.biliid.internal.fingerprint.data.android.detectHooks
import com.bilibili.lib.biliid.internal.fingerprint.data.android.scanVirtualApp
import com.bilibili.lib.biliid.internal.fingerprint.data.android.scanVirtualMachine
import com.bilibili.lib.biliid.internal.fingerprint.data.hw.BluetoothInfo
import com.bilibili.lib.biliid.internal.fingerprint.data.hw.CoreHardwareInfo
import com.bilibili.lib.biliid.internal.fingerprint.data.hw.ScreenInfo
import com.bilibili.lib.biliid.internal.fingerprint.data.hw.collectCamera
import com.bilibili.lib.biliid.internal.fingerprint.data.hw.collectNetworkInfo
import com.bilibili.lib.biliid.internal.fingerprint.data.hw.getSensorInfo
import com.bilibili.lib.biliid.utils.BiliIdCore
import tv.danmaku.android.log.BLog

internal fun collect(): FingerprintData {
    val skipOptions = BiliIdCore.instance()!!.config().skipOptions()
    // The options are logged in bracket form, e.g. a set of "hook" and "va" prints as "[hook,
    // va]".
    BLog.dfmt("biliid.data", "Skip options=%s.", skipOptions.joinToString(prefix = "[", postfix = "]") { it })

    val main = if ("main" in skipOptions) emptyMap() else collectFiltered(skipOptions)
    val property = if ("property" in skipOptions) emptyMap() else PropertyInfo.collectProperties()
    val sys = if ("sys" in skipOptions) emptyMap() else AndroidInfo.systemInfo()

    return FingerprintData(main, property, sys)
}

/**
 * Collectors run in this fixed order and putAll overwrites keys that are already present, so when
 * two collectors emit the same key the later one wins and FingerprintExtras overrides all others.
 * The base info, basic info and extras cannot be skipped one by one; they are left out only when
 * the whole "main" group is skipped.
 */
private fun collectFiltered(skipOptions: Set<String>): MutableMap<String, String> = HashMap<String, String>().apply {
    putAll(BaseFingerprintInfo.collect())
    putAll(AndroidInfo.basicInfo())
    if ("hook" !in skipOptions) putAll(detectHooks())
    if ("va" !in skipOptions) putAll(scanVirtualApp())
    if ("vm" !in skipOptions) putAll(scanVirtualMachine())
    if ("bluetooth" !in skipOptions) putAll(BluetoothInfo.collect())
    if ("camera" !in skipOptions) putAll(collectCamera())
    if ("core" !in skipOptions) putAll(CoreHardwareInfo.collect())
    if ("network" !in skipOptions) putAll(collectNetworkInfo())
    if ("screen" !in skipOptions) putAll(ScreenInfo.collect())
    if ("sensor" !in skipOptions) putAll(getSensorInfo())
    putAll(FingerprintExtras.collect())
}
