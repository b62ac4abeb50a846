package com.bilibili.lib.crashreport

/**
 * What [CrashReporter.init] needs to start the crash SDK.
 */
interface CrashReportConfig {
    fun appId(): String
}
