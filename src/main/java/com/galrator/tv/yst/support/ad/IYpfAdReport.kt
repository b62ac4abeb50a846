/*
 * Declares an ad reporting service found through the router under the name "default", plus event
 * names passed to tripartiteReport.
 */
package com.galrator.tv.yst.support.ad

import com.bilibili.lib.blrouter.BLRouter

interface IYpfAdReport {
    companion object {
        const val PLAY_0S_REPORT = "0s_play"
        const val PLAY_7S_REPORT = "7s_play"
        const val COMPLETE_REPORT = "complete_play"
        const val PAUSE_AD_SHOW_REPORT = "pause_ad_show"

        /**
         * Looked up again on every read and may be null.
         */
        val instance: IYpfAdReport?
            get() = BLRouter.get(IYpfAdReport::class.java, "default")
    }

    fun tripartiteReport(urls: List<String>?, event: String, time: Long = 0L)
}
