/*
 * Decides whether the app seems to run inside a virtual or cloned environment, using three
 * independent checks. The first looks for a listed package name in the files directory path. The
 * second counts the own package more than once among installed packages. The third finds more than
 * one process of this app's uid that owns a /data/data directory. getVirtualInfo runs all three
 * checks and turns them into a "0"/"1" flag plus the list of scanned process names.
 */
package com.bilibili.lib.biliid.internal.fingerprint.data.android

import android.content.Context
import android.os.Process
import com.bilibili.base.BiliContext
import com.bilibili.lib.biliid.internal.fingerprint.data.Bridge
import tv.danmaku.android.log.BLog

/*
 * Rule: no duplicate application
 * Rule: no virtual data path
 * Rule: inspect uid
 */

private const val TAG = "biliid.va"

private val virtualPackages = arrayOf(
    "com.bly.dkplat", "com.by.chaos", "com.lbe.parallel", "com.excelliance.dualaid",
    "com.lody.virtual", "com.qihoo.magic"
)

/**
 * process names skipped when scanning the `ps` output
 */
private val shellCommands = arrayOf("ps", "sh")

/**
 * duplicate application info
 */
private fun hasDuplicateInstall(context: Context): Boolean {
    var version = 0
    try {
        //  duplicate package
        val packageName = context.packageName

        // A null package manager leaves the count at 0, so the check reports false; an exception
        // also reports false.
        context.packageManager?.getInstalledPackages(0)?.forEach {
            if (packageName == it.packageName) {
                version++
            }
        }
    } catch (e: Exception) {
        BLog.e(TAG, e.cause)
        return false
    }
    return version > 1
}

/**
 * virtual path info
 */
private fun hasVirtualDataPath(context: Context): Boolean {
    context.filesDir.path.let { path ->
        virtualPackages.forEach {
            if (path.contains(it)) {
                return true
            }
        }
    }

    return false
}

/**
 * Owner label of this process as printed by `ps`, e.g. "u0_a123"
 */
private fun getUidLabel(): String {
    val uid = Process.myUid()
    // Example: uid 10123 gives 10123 / 100000 = 0 and 10123 % 100000 - 10000 = 123, so the label
    // is "u0_a123".
    return "u${uid.div(100000)}_a${uid.rem(100000).minus(10000)}"
}

/**
 * do sth for virtual app detector
 */
private fun scanVirtualProcesses(context: Context): Pair<Boolean, List<String>> {
    val processes = mutableListOf<String>()
    var versionCode = 0
    val label = getUidLabel()
    try {
        val cmdlines = String(Bridge.exec("ps")).split("\n").toTypedArray()
        cmdlines.forEach {
            if (it.contains(label)) {
                // Keeps the last space-separated field of the line. When a line has no space,
                // lastIndexOf returns -1, which is coerced to 0, so the whole trimmed line is
                // kept.
                val segment = it.substring(0.coerceAtLeast(it.lastIndexOf(" "))).trim()
                if (!shellCommands.contains(segment)) {
                    processes.add(segment)
                    try {
                        // Each process whose name has a data directory raises the count; a failed
                        // check is logged and only skips that process.
                        if (Bridge.checkFileExist(String.format("/data/data/%s", segment))) {
                            versionCode++
                        }
                    } catch (e: Exception) {
                        BLog.e(TAG, e.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        BLog.e(TAG, e.message)
    }

    val isMoreThanOne = versionCode > 1
    BLog.vfmt(TAG, "va uid=%s, count=%d, processes=%d.", label, versionCode, processes.size)

    // The process names are returned only when the count exceeds one; otherwise an empty list is
    // returned.
    return isMoreThanOne to if (isMoreThanOne) processes else emptyList()
}

/**
 * Get virtual applications information
 */
fun getVirtualInfo(): Map<String, String> {
    val properties = hashMapOf<String, String>()
    val context = BiliContext.application()!!
    // virtual data path
    val inVirtualPath = hasVirtualDataPath(context)

    // virtual duplicated installation
    val duplicated = hasDuplicateInstall(context)

    // virtual processes
    val (runsVirtualProcesses, processes) = scanVirtualProcesses(context)

    properties["virtual"] = if (inVirtualPath || duplicated || runsVirtualProcesses) "1" else "0"
    // Each name is wrapped in double quotes, and the value is "[]" when no virtual processes were
    // flagged.
    properties["virtualproc"] = processes.joinToString(prefix = "[", postfix = "]") { "\"$it\"" }

    return properties
}
