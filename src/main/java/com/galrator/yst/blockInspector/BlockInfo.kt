/*
 * Assembles a report for one detected block. Builder copies the application, CPU text and stack
 * entries into a new instance, and flushString fills three text buffers from them. The buffers
 * hold version info, CPU text and the joined stack entries. toString returns only the stack part.
 */
package com.galrator.yst.blockInspector

import android.app.Application

/**
 * 信息模块
 */
class BlockInfo private constructor() {

    /**
     * Used by getVersionInfo on every flushString to refresh the version fields.
     */
    var app: Application? = null
    var cpuRateInfo: String = ""
    var threadStackEntries: List<String>? = null
    private val basicSb: StringBuilder = StringBuilder()
    private val stackSb: StringBuilder = StringBuilder()
    private val cpuSb: StringBuilder = StringBuilder()
    val SEPARATOR = "\r\n"
    val KV = " = "
    val KEY_STACK = "stack"
    var versionName = "1.0"
    val KEY_VERSION_NAME = "versionName"
    var versionCode = 0
    val KEY_VERSION_CODE = "versionCode"

    /**
     * Any failure is printed and the previous version values are kept, so they stay at "1.0" and 0
     * if lookup never succeeds.
     */
    private fun getVersionInfo(app: Application?) {
        try {
            this.app = app
            if (app != null) {
                val pm = app.packageManager
                val pi = pm.getPackageInfo(app.packageName, 0)
                versionCode = pi.versionCode
                versionName = pi.versionName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears all three buffers first, so calling it repeatedly rebuilds rather than appends.
     */
    fun flushString(): BlockInfo {
        basicSb.clear()
        stackSb.clear()
        cpuSb.clear()
        getVersionInfo(app)
        basicSb.append(KEY_VERSION_NAME).append(KV).append(versionName).append(SEPARATOR)
        basicSb.append(KEY_VERSION_CODE).append(KV).append(versionCode).append(SEPARATOR)
        cpuSb.append(cpuRateInfo)
        // Null or empty entries leave stackSb empty, so toString then returns "".
        if (threadStackEntries != null && threadStackEntries!!.isNotEmpty()) {
            val separator = StringBuilder()
            // Joins entries with "," and CRLF except after the last, so ["a", "b"] becomes
            // "a,\r\nb".
            threadStackEntries!!.mapIndexed { i, e ->
                if (i == threadStackEntries!!.lastIndex) {
                    separator.append(e)
                } else {
                    separator.append(e).append(",").append(SEPARATOR)
                }
            }
            stackSb.append(separator.toString())
        }
        return this
    }

    /**
     * Version and CPU text are built but not included here.
     */
    override fun toString(): String {
      return stackSb.toString()
    }

    /**
     * BlockInfo 的构建器
     */
    class Builder {
        var application: Application? = null
        var cpuRateInfo: String = ""
        var threadStackEntries: List<String>? = null

        /**
         * Each call returns a new BlockInfo; flushString must still be called before toString
         * yields content.
         */
        fun build(): BlockInfo {
            val blockInfo = BlockInfo()
            blockInfo.app = application
            blockInfo.cpuRateInfo = cpuRateInfo
            blockInfo.threadStackEntries = threadStackEntries
            return blockInfo
        }

        fun setApplication(application: Application?): Builder {
            this.application = application
            return this
        }

        fun setThreadStackEntries(threadStackEntries: List<String>?): Builder {
            this.threadStackEntries = threadStackEntries
            return this
        }

        fun setRecentCpuRate(info: String): Builder {
            cpuRateInfo = info
            return this
        }

    }

}
