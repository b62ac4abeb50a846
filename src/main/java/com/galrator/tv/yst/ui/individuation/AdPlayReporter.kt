/*
 * Turns ad playback progress into milestone reports. bindAd fills a timeline of millisecond
 * milestones and picks what drives it: YPF ads wait for ProgressTimer ticks through onProgress,
 * and other ads wait for progress passed to receivePlayProgress. Both paths send crossed
 * milestones to reportMilestone, which routes them by ad type and milestone. bindAd must run
 * before progress arrives, and stop ends the timer.
 */
package com.galrator.tv.yst.ui.individuation

import android.util.SparseArray
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ad.AdEventHandler
import com.galrator.tv.yst.support.ad.IYpfAdReport
import tv.danmaku.android.log.BLog

/**
 * 处理广告播放过程中的上报事件，包括播放开始和播放时间点上报
 */
class AdPlayReporter : ProgressTimer.ProgressListener{

    /**
     * State of one milestone: isReported blocks repeat reports, and playProgressMode picks the
     * driver, true for receivePlayProgress and false for timer ticks.
     */
    data class PlayUrlRecord(var urls: List<String>?, var isReported: Boolean = false, var playProgressMode: Boolean = true)

    private val TAG = "AdPlayReportSupport"

    private var adExt: AdExt? = null

    private val threshold3s = 3000
    private val threshold5s = 5000
    private val threshold7s = 7000
    /**
     * Keys are milliseconds, and SparseArray keeps them sorted, so loops visit milestones in time
     * order; a later put at the same key replaces the earlier record.
     */
    private var timeline: SparseArray<PlayUrlRecord> = SparseArray()
    private val timerLazy = lazy { ProgressTimer() }

    /**
     * Ad ids whose start was already reported; nothing here clears it, so rebinding the same YPF
     * ad does not report its start again.
     */
    private var reportedAdIds = HashSet<String>()

    private val timer: ProgressTimer
        get() = timerLazy.value

    /**
     * The 3s and 5s cases report only for Bili ads and read their URLs from the ad, not from urls.
     * Any other key is reported as a custom time in whole seconds, so 12000 becomes 12.
     */
    private fun reportMilestone(milestone: Int, urls: List<String>?) {
        when (milestone) {
            threshold3s -> {
                adExt?.takeIf { it.isBiliAd() }?.let {
                    AdEventHandler.playSecond(it, "video_play_3s", it.video?.play3sUrls)
                }
            }
            threshold5s -> {
                adExt?.takeIf { it.isBiliAd() }?.let {
                    AdEventHandler.playSecond(it, "video_play_5s", it.video?.play5sUrls)
                }
            }
            threshold7s -> {
                // A non-YPF ad at 7s is reported as custom time 7 and returns before the YPF
                // reports run.
                val ypfAdExt = adExt?.takeIf { it.isYPFAd() } ?: run {
                    AdEventHandler.playSecond(adExt, "video_play_custom_time", urls, threshold7s / 1000)
                    return
                }
                val playUrls = ypfAdExt.video?.play7sUrls
                val impl = IYpfAdReport.instance
                impl?.tripartiteReport(playUrls, "7s_play", 7_000L)

                val data: Map<String, String> = RecommendReporter.buildAdReportParams(adExt)
                NeuronReportHelper.reportPlayer("ott-platform.ott-recommend.tv-recommend.middle.player", data)
            }
            else -> {
                AdEventHandler.playSecond(adExt, "video_play_custom_time", urls, milestone / 1000)
            }
        }
    }

    override fun onProgress(playedMillis: Long) {
        BLog.i(TAG, "onTimeProgressChange $playedMillis")
        reportPendingMilestones(playedMillis)
    }

    fun receivePlayProgress(playedMillis: Long) {
        BLog.i(TAG, "receivePlayProgress $playedMillis")
        reportPlayedMilestones(playedMillis)
    }

    private fun reportPlayedMilestones(playedMillis: Long) {
        for (i in 0 until timeline.size()) {
            val seconds = timeline.keyAt(i)
            val record = timeline.valueAt(i)
            if (record.playProgressMode) {
                if (record.isReported) {
                    //进度回退到时间点之前时重置上报状态
                    if (playedMillis< seconds) {
                        record.isReported = false
                    }
                } else {
                    if (playedMillis >= seconds) {
                        //只在刚越过时间点（1500ms 内）时上报，跳过的时间点只标记为已上报
                        if (playedMillis - seconds < 1500) {
                            reportMilestone(seconds, record.urls)
                        }
                        record.isReported = true
                    }
                }
            } else {
                // A timer-driven record that the timer already reported switches to external
                // progress once that progress reaches it, so a later rewind can re-arm it.
                if (playedMillis >= seconds) {
                    if (record.isReported) {
                        record.playProgressMode = true
                    }
                }
            }
        }
    }

    private fun reportPendingMilestones(playedMillis: Long) {
        for (i in 0 until timeline.size()) {
            val seconds = timeline.keyAt(i)
            val record = timeline.valueAt(i)
            if (record.isReported) continue
            if (record.playProgressMode) continue
            if (playedMillis >= seconds) {
                //主动进度触发上具体上报
                reportMilestone(seconds, record.urls)
                record.isReported = true
            }
        }
    }

    /**
     * Set by bindAd. A true result makes reportStart send full_screen; while it is still null,
     * reportStart sends half_screen.
     */
    private var fullScreenChecker: (()-> Boolean)? = null

    /**
     * The 0s third-party report goes out for any ext, null included, whenever an IYpfAdReport
     * instance exists.
     */
    fun reportStart(ext: AdExt?, isListShow: Boolean) {
        val ypfAdExt = ext
        IYpfAdReport.instance?.tripartiteReport(ypfAdExt?.video?.process0Urls, "0s_play", 0L)

        val extraAd = RecommendReporter.buildAdReportParams(ext)
        extraAd["show_resource"] = if (isListShow) "2" else "1"
        extraAd["action_type"] = if (fullScreenChecker?.invoke() == true) "full_screen" else "half_screen"
        NeuronReportHelper.reportPlayer("ott-platform.ott-recommend.tv-recommend.start.player", extraAd)
    }

    /**
     * Start is reported only for YPF ads, once per adId, and always as a list show.
     */
    private fun reportStartIfNew(ext: AdExt?) {
        ext?.takeIf {it.isYPFAd()}?.let {
            val adId = ext.adId
            if (!reportedAdIds.contains(adId)) {
                reportStart(it, true)
                reportedAdIds.add(adId)
            }
        }
    }

    /**
     * Custom entries are put first, so the fixed 3s, 5s and 7s entries overwrite a custom entry at
     * the same second. A playTime of 10 becomes key 10000, and times of zero or less are skipped.
     * adExt is set before the timer starts, and fullScreenChecker is set before reportStartIfNew
     * reads it.
     */
    fun bindAd(ext: AdExt?, listShowAcquirer: () -> Boolean) {
        timeline.clear()
        val isYPFAd = ext?.isYPFAd() ?: false
        val playProgressMode = !isYPFAd

        ext?.video?.let {
            it.customPlayUrls?.let {
                for (v in it) {
                    val urls = v.urls
                    val time = v.playTime
                    if (time > 0) {
                        timeline.put(time * 1000, PlayUrlRecord(urls, playProgressMode = playProgressMode))
                    }
                }
            }
            if (!it.play3sUrls.isNullOrEmpty() || !isYPFAd) {
                timeline.put(threshold3s, PlayUrlRecord(it.play3sUrls, playProgressMode = playProgressMode))
            }
            if (!it.play5sUrls.isNullOrEmpty() || !isYPFAd) {
                timeline.put(threshold5s, PlayUrlRecord(it.play5sUrls, playProgressMode = playProgressMode))
            }
            it.play7sUrls?.let {
                if (it.isNotEmpty()) {
                    timeline.put(threshold7s, PlayUrlRecord(it, playProgressMode = playProgressMode))
                }
            }
        }
        adExt = ext
        if (!playProgressMode) {
            timer.start(this)
        }

        fullScreenChecker = listShowAcquirer
        reportStartIfNew(ext)
    }

    fun getPlayedMillis() = timer.getElapsedTime()

    fun stop() {
        timer.stop()
    }
}
