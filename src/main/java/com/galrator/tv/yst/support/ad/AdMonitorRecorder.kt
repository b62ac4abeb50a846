package com.galrator.tv.yst.support.ad

import tv.danmaku.android.log.BLog

/** Records the third-party ad monitor urls handed over for reporting (before any is filtered or sent) in the log. */
object AdMonitorRecorder {
    private const val TAG = "AdMonitorRecorder"

    fun record(urls: List<String>) {
        BLog.i(TAG, "monitor urls (${urls.size}): ${urls.joinToString()}")
    }
}
