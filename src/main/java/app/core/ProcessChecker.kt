/*
 * Finds the current process name and checks it against a list of process suffixes.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import com.bilibili.base.BiliContext

object ProcessChecker {
    private fun getProcessName(context: Context): String {
        // The cached name is tried first. The ActivityManager scan by pid is only a fallback, and
        // an empty string is returned if nothing matches.
        var pn = BiliContext.currentProcessName()
        if (pn.isNotEmpty()) {
            return pn
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        val pid = Process.myPid()
        val runningApps = am?.runningAppProcesses
        runningApps?.let { apps ->
            apps.forEach {
                if (it.pid == pid) {
                    pn = it.processName
                    return pn
                }
            }
        }
        return ""
    }

    fun isMultipleProcess(context: Context, processName: Array<String>): Boolean {
        val pn = getProcessName(context)
        processName.forEach {
            // Each entry is a suffix on the package name, so with package com.x the entry ":web"
            // matches com.x:web, while "main" matches the bare package name.
            if (pn == context.packageName + it ||
                (pn == context.packageName && it == "main")) {
                Log.i("YstStartUp", "isMultipleProcess, return true")
                return true
            }
        }
        Log.i("YstStartUp", "isMultipleProcess, return false, pn:$pn, pkg:${context.packageName}")
        return false
    }
}
