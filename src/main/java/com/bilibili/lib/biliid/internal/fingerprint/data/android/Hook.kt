package com.bilibili.lib.biliid.internal.fingerprint.data.android

import android.content.pm.PackageManager
import android.os.Process
import com.bilibili.base.BiliContext
import java.io.BufferedReader
import java.io.FileReader
import tv.danmaku.android.log.BLog

/**
 * Both keys are always written: "axposed" as "true" or "false", and "maps" as "xposed",
 * "substrate" or an empty string.
 */
internal fun detectHooks(): Map<String, String> {
    val result = HashMap<String, String>()

    // The installed package scan only writes a placeholder; the final value below does not use it
    var flagged = false
    if (scanInstalledApps().isFlagged()) result["axposed"] = flagged.toString()

    // Look for hook frameworks in the stack trace and the process maps
    val stackFlags = scanStackTrace()
    val procFlags = scanProcMaps()

    // A hit from either the stack or the maps scan is enough.
    val xposedFound = stackFlags.xposed or procFlags.xposed
    val substrateFound = stackFlags.substrate or procFlags.substrate
    flagged = xposedFound or substrateFound or flagged
    result["axposed"] = flagged.toString()

    // Xposed takes precedence over Substrate
    result["maps"] = when {
        xposedFound -> "xposed"
        substrateFound -> "substrate"
        else -> ""
    }

    return result
}

/**
 * Scans the stack trace of a thrown exception for hook framework frames.
 *
 * @return flags set when a frame belongs to de.robv.android.xposed.XposedBridge
 * or contains substrate.
 */
private fun scanStackTrace(): HookResult {
    try {
        // Throwing and catching here captures the current call stack. Frames added by a hook
        // framework appear in it.
        throw Exception("hook")
    } catch (e: Exception) {
        val result = HookResult(false, false)
        e.stackTrace.forEach {
            if (it.className.contains("de.robv.android.xposed.XposedBridge")) {
                result.xposed = true
            }
            if (it.className.contains("substrate")) {
                result.substrate = true
            }
        }
        return result
    }
}

/**
 * Scans /proc/pid/maps of the current process for mapped shared objects and jar files
 * that belong to hook frameworks.
 */
private fun scanProcMaps(): HookResult {
    try {
        val libSet = HashSet<String>()

        // Each maps line ends with the mapped path. Only .so and .jar entries are kept, using the
        // text after the last space. The set drops libraries that are mapped several times.
        val reader = BufferedReader(FileReader("/proc/${Process.myPid()}/maps"))
        var line: String?
        while (true) {
            line = reader.readLine() ?: break

            if (line!!.endsWith(".so") || line!!.endsWith(".jar")) {
                val n = line!!.lastIndexOf(" ")
                libSet.add(line!!.substring(n + 1))
            }
        }
        reader.close()

        val result = HookResult(false, false)
        for (lib in libSet) {
            if (lib.contains("xposed")) {
                result.xposed = true
            }
            if (lib.contains("substrate")) {
                result.substrate = true
            }
        }

        return result
    } catch (e: Exception) {
        BLog.e("biliid.hook", e.cause)
    }

    return HookResult(false, false)
}

/**
 * Scans the package names of all installed applications for hook frameworks.
 */
private fun scanInstalledApps(): HookResult {
    try {
        val result = HookResult(false, false)

        // Matching is a case-sensitive substring test on package names. A null context throws and
        // lands in the catch.
        val apps = BiliContext.application()!!.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        apps.forEach {
            if (it.packageName.contains("xposed")) {
                result.xposed = true
            }
            if (it.packageName.contains("substrate")) {
                result.substrate = true
            }
        }

        return result
    } catch (e: Exception) {
        BLog.e("biliid.hook", e.cause)
    }

    return HookResult(false, false)
}
