/*
 * Forwards every crash to APM unsampled, with rate 1.0 and a lambda that always returns true.
 */
package com.galrator.tv.yst.report.crash.bugly

import bl.ApmReporter

/**
 * bugly crash 打点
 */
object BuglyCrashReporter {
    fun onCrash(code: Int, url: String?, message: String?, activityName: String?) {
        ApmReporter.reportCrash(BuglyCrashEventBuilder.build(code, url, message, activityName, 1.0f)) { true }
    }
}
