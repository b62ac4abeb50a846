/*
 * Runs periodic automatic log reports for devices or accounts listed in remote config.
 * loadWhiteList reads an A/B switch and a JSON whitelist; if the current buvid or cached mid is
 * listed, it posts reportRunnable to handler thread 2. Each run submits a report and reposts
 * itself after intervalHours. stopReport clears the switch and removes the pending runnable, and
 * the cleared flag also keeps a run in progress from rescheduling.
 */
package app.core

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.util.Objects
import com.google.gson.annotations.SerializedName
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.setting.FeedbackReporter
import tv.danmaku.android.log.BLog

object TraceAutoReportHelper {
    private var whiteListLoaded = false
    private var reportEnabled = false
    /**
     * Used as one hour when the config omits it.
     */
    private var intervalHours = 1f
    private var reportSettings: FeedbackReporter? = null

    private val whiteListBuvids = mutableListOf<String>()
    private val whiteListMids = mutableListOf<Long>()

    private val reportRunnable = Runnable { runReport() }

    private fun scheduleReport() {
        // Converts hours to milliseconds: 0.5 gives 1,800,000.
        HandlerThreads.getHandler(2).postDelayed(reportRunnable, (intervalHours * 60 * 60 * 1000).toLong())
    }

    private fun runReport() {
        BLog.i("TraceAutoReportHelper", "run reportRunnable")
        if (reportEnabled) {
            reportSettings?.submitReport("101", "自动日志上报", null, false, false)
            // Reschedules only while the switch is on, so stopReport ends the loop.
            scheduleReport()
        }
    }

    fun stopReport() {
        reportEnabled = false
        HandlerThreads.getHandler(2).removeCallbacks(reportRunnable)
    }

    fun loadWhiteList() {
        // The loaded flag is set only after a successful parse. If the switch is off, the config
        // is empty or parsing throws, the flag stays false and a later call tries again.
        if (whiteListLoaded) {
            return
        }
        reportEnabled =
            ConfigManager.ab().get("ott_trace_auto_report_white_list_enable") ?: false
        if (!reportEnabled) {
            return
        }
        val whiteListConfigValue =
            ConfigManager.config().get("performance.trace_auto_report_white_list", "")
        if (!whiteListConfigValue.isNullOrEmpty()) {
            try {
                Objects.sGlobalGson.fromJson(whiteListConfigValue, WhiteListConfig::class.java)?.let {
                    intervalHours = if (it.intervalHours != null) it.intervalHours!! else 1f
                    it.buvids?.let { buvids -> whiteListBuvids.addAll(buvids) }
                    it.mids?.let { mids -> whiteListMids.addAll(mids) }
                }
                val buvid = TvUtils.getBuvid()
                val mid =
                    BiliAccount.get(FoundationAlias.getFapp()).accountInfoFromCache?.getMid()
                // A buvid match is enough; the mid is compared only when the cached account info
                // has one.
                if (whiteListBuvids.contains(buvid) || (mid != null && whiteListMids.contains(mid))) {
                    reportSettings = FeedbackReporter(null)
                    HandlerThreads.getHandler(2).post(reportRunnable)
                }
                whiteListLoaded = true
            } catch (e: Exception) {
                e.printStackTrace()
                BLog.e("TraceAutoReportHelper", e.message)
            }
        }
        BLog.i("TraceAutoReportHelper", "switch=$reportEnabled whiteList=$whiteListConfigValue")
    }

    class WhiteListConfig {
        /**
         * The JSON keys are short: c is the interval in hours, a is the buvid list and b is the
         * mid list.
         */
        @SerializedName("c")
        var intervalHours: Float? = null
            private set
        @SerializedName("a")
        var buvids: List<String>? = null
            private set
        @SerializedName("b")
        var mids: List<Long>? = null
            private set
    }
}
