/*
 * Looks for signs of the Xposed or Substrate hooking frameworks in the running process and reports
 * them as a string map. Three private scanners each build a fresh HookStatus with xposed and
 * substrate flags: one inspects the current call stack, one the files mapped into this process,
 * one the installed package names. detectHookFrameworks runs all three and folds the stack and
 * maps results into the "axposed" and "maps" entries. The scanners share no state, and the maps
 * and package scans log an exception and still return the flags set before it.
 */
@file:JvmName("HookDetector")

package app.core

import android.os.Process
import com.bilibili.base.BiliContext
import java.io.BufferedReader
import java.io.FileReader
import tv.danmaku.android.log.BLog

/**
 * 检验stackTrace中，是否有xposed的hook栈
 */
private fun scanStackTraceForHooks(): HookStatus {
    val hookStatus = HookStatus(false, false)
    try {
        // Throwing and catching is only a way to capture this thread's current stack; the message
        // is never read.
        throw Exception("hook")
    } catch (e: Exception) {
        val stackTrace = e.stackTrace
        for (stackTraceElement in stackTrace) {
            val className = stackTraceElement.className
            //xposed
            if (className.contains("de.robv.android.xposed.XposedBridge")) {
                hookStatus.xposed = true
            }
            //substrate
            if (className.contains("substrate")) {
                hookStatus.substrate = true
            }
        }
    }

    return hookStatus
}

/**
 * 检验maps中，是否有xposed的hook插件
 */
private fun scanProcMapsForHooks(): HookStatus {
    var reader: BufferedReader? = null
    val hookStatus = HookStatus(false, false)
    try {
        val libs = HashSet<String>()
        val mapsName = "/proc/${Process.myPid()}/maps"
        reader = BufferedReader(FileReader(mapsName))
        var line: String? = null
        while (reader.readLine().also { line = it } != null) {
            // Only mapped .so and .jar files count. Each maps line ends with the mapped path, so
            // the text after the last space is kept, and the HashSet collapses a library mapped in
            // several segments into one entry.
            if (line!!.endsWith(".so") || line!!.endsWith(".jar")) {
                val n = line!!.lastIndexOf(" ")
                libs.add(line!!.substring(n + 1))
            }
        }
        reader.close()

        for (lib in libs) {
            //xposed
            if (lib.contains("xposed")) {
                hookStatus.xposed = true
            }
            //substrate
            if (lib.contains("substrate")) {
                hookStatus.substrate = true
            }
        }
    } catch (e: Exception) {
        BLog.e("biliid.hook", e.cause)
    }

    return hookStatus
}

/**
 *检验安装列表中，是否有xposed的hook应用
 */
private fun scanInstalledAppsForHooks(): HookStatus {
    val hookStatus = HookStatus(false, false)
    try {
        val ctx = BiliContext.application()!!
        val pinfo = ctx.packageManager.getInstalledApplications(128)
        for (info in pinfo) {
            val packageName = info.packageName

            if (packageName.contains("xposed")) {
                hookStatus.xposed = true
            }

            if (packageName.contains("substrate")) {
                hookStatus.substrate = true
            }
        }
    } catch (e: Exception) {
        BLog.e("biliid.hook", e.cause)
    }

    return hookStatus
}

fun detectHookFrameworks(): Map<String, String> {
    val map = HashMap<String, String>()
    //应用列表中，是否有Hook应用
    val scanInstalledAppsForHooks = scanInstalledAppsForHooks()
    if (scanInstalledAppsForHooks.isHooked()) {
        map["axposed"] = "false"
    }

    //检测hook栈
    val hookStatusST = scanStackTraceForHooks()
    //检测hook进程
    val hookStatusMaps = scanProcMapsForHooks()

    //结果
    val existXposed = hookStatusST.xposed || hookStatusMaps.xposed
    val existSubstrate = hookStatusST.substrate || hookStatusMaps.substrate

    // True if either scan saw either framework. For example, substrate found only in maps gives
    // "axposed" = "true" and "maps" = "substrate". Xposed wins when both are found, and neither
    // gives an empty string.
    map["axposed"] = (existXposed || existSubstrate).toString()
    map["maps"] = when {
        existXposed -> "xposed"
        existSubstrate -> "substrate"
        else -> ""
    }
    return map
}
