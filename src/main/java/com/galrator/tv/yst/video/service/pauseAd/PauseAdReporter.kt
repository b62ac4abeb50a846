/*
 * Sends the tracking events for one pause-screen ad: neuron events go through NeuronReportHelper,
 * and FEE, MMA and UI events go through BCMReporter. Callers drive it through lifecycle calls:
 * onShow or onInventoryShow, then onPlayStart, repeated onProgress, and finally onClick, onClose
 * or onPlayFinished. Shared mutable state links these calls. onPlayStart sets playStartTime and
 * isPlaying for the later play-time figure, once-only flags stop quartile events from repeating,
 * and resultReported lets only the first end-of-play result through until resetResultReported is
 * called. Neuron events are dropped when the entity's isAdLoc is false.
 */
package com.galrator.tv.yst.video.service.pauseAd

import android.os.Bundle
import android.os.SystemClock
import com.bilibili.cm.BCMReporter
import com.bilibili.cm.report.ReportExtraHandler
import com.galrator.tv.yst.api.entity.PauseAdEntity
import com.galrator.tv.yst.report.NeuronReportHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.Video

/**
 * Holds one ad entity and its context (polling flag, brush, pause counter, player params), which
 * are fixed for the object's life; only the session id and the progress and result flags change.
 */
class PauseAdReporter(
    private val adEntity: PauseAdEntity,
    private val pollingEnabled: Boolean, // 是否是轮询播放
    private val brush: Int,
    private val pauseTimeByVideo: Int,
    private val playableParams: Video.PlayableParams?,
) {
    /**
     * Starts empty and goes into both the base params and the extra bundle until setSessionId is
     * called.
     */
    private var sessionId = ""
    /**
     * Once-only guards for the 0%, 25%, 50% and 75% UI events; only reset() clears them.
     */
    private var process0Sent = false
    private var process1Sent = false
    private var process2Sent = false
    private var process3Sent = false
    /**
     * Parallel lists filled in init, where the same index pairs a custom play time in seconds with
     * its MMA URLs.
     */
    private val customPlayTimes = mutableListOf<Long>()
    private val customUrls = mutableListOf<List<String>>()

    /**
     * Milliseconds from elapsedRealtime, set by onPlayStart; if play never started it stays 0, but
     * isPlaying is then false, so the reported playtime is "0".
     */
    private var playStartTime = 0L
    private var adEnded = false
    private var isPlaying = false
    /**
     * Set by the first reportPlayResult call, so a click, close or finish after it sends nothing
     * more.
     */
    private var resultReported = false

    init {
        adEntity.customTimes?.forEach {
            customPlayTimes.add(it.playTime)
            // Null URL lists become empty so both lists stay index-aligned; a time with no URLs
            // matches but reports nothing.
            customUrls.add(it.urls.orEmpty())
        }
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
        // Clears adEnded only; resultReported and the quartile flags keep their values.
        adEnded = false // 重置结束广告播放标识
    }

    fun getBrush() = brush
    fun getAdEntity() = adEntity
    fun isPollingEnabled() = pollingEnabled
    /**
     * Must be called before another play result can be sent for a new showing.
     */
    fun resetResultReported() {
        resultReported = false
    }

    // 仅广告资源才执行 neuron 上报
    private fun adNeuronReport(entity: PauseAdEntity = adEntity, report: () -> Unit) {
        // Uses the entity passed in, so inventory reports check their own entity rather than the
        // constructor's.
        if (!entity.isAdLoc) {
            BLog.i("MixPauseAdReporter", "adNeuronReport: 非广告资源")
            return
        }
        report()
    }

    companion object

    /**
     * Tags the event source and appends one bundle to the handler's extras; adEntity and brush
     * come from the arguments, while sessionId, playableParams and pauseTimeByVideo come from the
     * instance, and any missing value becomes an empty string.
     */
    private fun reportAddition(
        handler: ReportExtraHandler,
        adEntity: PauseAdEntity,
        brush: Int,
    ) {
        handler.setEventFrom("ott_pause_ad")
        val paramsList = handler.getExtraParams()

        val additionalParams = Bundle().apply {
            putString("ep_avid", playableParams?.avid?.toString() ?: "")
            putString("ep_cid", playableParams?.cid?.toString() ?: "")
            putString("ep_id", playableParams?.epId?.toString() ?: "")
            putString("season_id", playableParams?.seasonId ?: "")
            putString("ott_from", playableParams?.spmid ?: "")
            putString("up_id", playableParams?.upId ?: "")
            putString("session_id", sessionId)
            putString("av_id", adEntity.videoInfo?.aid?.toString() ?: "")
            putString("c_id", adEntity.videoInfo?.cid?.toString() ?: "")
            putString("brush", brush.toString())
            putString("pause_time_by_video", pauseTimeByVideo.toString())
        }

        paramsList.putBundle(additionalParams)
    }

    /**
     * Returns a new map on each call, so a caller can add keys such as click_type without
     * affecting other events.
     */
    private fun buildBaseParams(adEntity: PauseAdEntity, isPolling: Boolean, brush: Int): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            this["ad_from"] = adEntity.adType ?: ""
            this["aid"] = adEntity.videoInfo?.aid?.toString() ?: ""
            this["creative_id"] = adEntity.creativeId.toString()
            this["is_polling"] = if (isPolling) "1" else "0"
            this["spmid"] = playableParams?.spmid ?: ""
            this["avid"] = playableParams?.avid?.toString() ?: ""
            this["cid"] = playableParams?.cid?.toString() ?: ""
            this["season_id"] = playableParams?.seasonId ?: ""
            this["epid"] = playableParams?.epId?.toString() ?: ""
            this["up_id"] = playableParams?.upId ?: ""
            this["session_id"] = sessionId
            this["play_pause_id"] = pauseTimeByVideo.toString()
            this["brush"] = brush.toString()
            this["ad_type"] = adEntity.creativeType.toString()
            this["request_id"] = adEntity.requestId ?: ""
        }
    }

    //----------广告点击----------
    fun onClick(downloadApp: String?) {
        // ---------- 点击上报 ----------
        val baseParams = buildBaseParams(adEntity, pollingEnabled, brush)
        // "1" when a scheme string is present and "0" otherwise; onClose uses "2".
        baseParams["click_type"] = if (!downloadApp.isNullOrEmpty()) "1" else "0"
        baseParams["scheme"] = downloadApp ?: ""
        adNeuronReport {
            NeuronReportHelper.reportClick("ott-platform.play-control.pause-ads.0.click", baseParams)
        }

        // ---------- FEE & MMA ----------
        BCMReporter.fee.click(adEntity, true) { handle ->
            reportAddition(handle, adEntity, brush)
        }
        BCMReporter.mma.click(adEntity, adEntity.clickUrls, null, true, null)

        // 点击视为播放失败，立即上报并停止计时
        reportPlayResult(false)
        // Cleared only after reportPlayResult, which reads isPlaying to compute playtime; swapping
        // these two steps would always report "0".
        isPlaying = false
    }

    //----------广告关闭按钮点击----------
    fun onClose() {
        // 广告关闭按钮点击 neuron 上报
        val baseParams = buildBaseParams(adEntity, pollingEnabled, brush)
        baseParams["click_type"] = "2"
        adNeuronReport {
            NeuronReportHelper.reportClick("ott-platform.play-control.pause-ads.close.click", baseParams)
        }

        // 关闭 FEE 上报
        BCMReporter.fee.close(adEntity, true) { handle ->
            reportAddition(handle, adEntity, brush)
        }

        // 关闭按钮点击视为播放失败，立即上报并停止计时
        reportPlayResult(false)
        // Same ordering as onClick, so the elapsed time is still counted.
        isPlaying = false
    }

    //----------广告展示----------
    fun onShow() {
        // 广告展示 neuron上报
        val baseParams = buildBaseParams(adEntity, pollingEnabled, brush)
        adNeuronReport {
            NeuronReportHelper.reportExposure("ott-platform.play-control.pause-ads.0.show", baseParams)
        }
        // 曝光 FEE、MMA 上报
        reportExposure(true, adEntity, brush)
    }

    //----------广告库存曝光----------
    fun onInventoryShow(brush: Int, adEntity: PauseAdEntity, pollingEnabled: Boolean) {
        // inventory 广告上报
        val baseParams = buildBaseParams(adEntity, pollingEnabled, brush)
        // Reports the entity passed in, not the constructor's; reportExposure(false) below skips
        // MMA for inventory.
        adNeuronReport(adEntity) {
            NeuronReportHelper.reportExposure("ott-platform.play-control.pause-ads.inventory.show", baseParams)
        }
        // 上报曝光
        reportExposure(false, adEntity, brush)
    }

    //----------广告播放计时----------
    fun onProgress(currentPosition: Int, totalDuration: Int, progress: Float) {
        // 0~1s 内上报
        if (currentPosition in 0..1000) {
            // reportPlay0s, reportPlay3s and reportPlay5s have no sent flag, so they fire on every
            // call whose position falls in their window; reportVideoProcess0 is guarded.
            reportPlay0s()
            reportVideoProcess0()
        } else if (currentPosition in 2500..3500) {
            // 3s播放上报
            reportPlay3s()
        } else if (currentPosition in 4500..5500) {
            // 5s播放上报
            reportPlay5s()
        }

        // 视频播放进度 25%、50%、75% 上报
        val videoProgress25 = (0.25 * totalDuration).toLong()
        // Example: totalDuration 20000 gives marks 5000, 10000 and 15000 with ±500 windows, so
        // position 4800 fires the 25% event and also the 5s event above, because the two chains
        // are separate.
        val videoProgress50 = (0.5 * totalDuration).toLong()
        val videoProgress75 = (0.75 * totalDuration).toLong()

        // In an else-if chain only the earliest matching quartile fires when windows overlap; with
        // totalDuration 3000 the 25% window (250..1250) and the 50% window (1000..2000) share
        // 1000..1250, where only 25% is sent.
        if (videoProgress25 - 500 <= currentPosition && currentPosition <= videoProgress25 + 500) {
            // 0.25 处上报
            reportVideoProcess1()
        } else if (videoProgress50 - 500 <= currentPosition && currentPosition <= videoProgress50 + 500) {
            // 0.5 处上报
            reportVideoProcess2()
        } else if (videoProgress75 - 500 <= currentPosition && currentPosition <= videoProgress75 + 500) {
            // 0.75 处上报
            reportVideoProcess3()
        }

        // 自定义时间上报
        var index = -1
        // Custom times are in seconds and scaled to ms; playTime 10 matches positions 9500..10500,
        // and the first matching entry wins.
        for (i in customPlayTimes.indices) {
            if (customPlayTimes[i] * 1000 - 500 <= currentPosition && currentPosition <= customPlayTimes[i] * 1000 + 500) {
                index = i
                break
            }
        }
        val urls = if (customUrls.isEmpty() || index == -1) {
            emptyList()
        } else {
            customUrls[index]
        }

        // Custom times have no sent flag, so each call inside a window reports again.
        if (urls.isNotEmpty()) {
            reportCustomTime(urls, customPlayTimes[index])
        }
    }

    //---------广告播放完成----------
    fun onPlayFinished(isCompleted: Boolean) {
        // Only a completed play sets adEnded, which reportPlayResult sends as is_ad_end.
        if (isCompleted) {
            // 播放 100% 上报
            adEnded = true
            BCMReporter.mma.event(adEntity, adEntity.videoProcess4, true)
            BCMReporter.fee.custom("video_play_done", adEntity, true) { handle ->
                reportAddition(handle, adEntity, brush)
            }
            BCMReporter.ui.event("video_process4", adEntity, null, false, null) { handle ->
                reportAddition(handle, adEntity, brush)
            }
        }

        // 播放结果上报
        reportPlayResult(isCompleted)

        // Cleared after the result is computed so the measured time is included.
        isPlaying = false
    }

    //----------广告开始播放----------
    fun onPlayStart() {
        isPlaying = true
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort the measured
        // duration.
        playStartTime = SystemClock.elapsedRealtime()

        // 播放开始上报
        val params = buildBaseParams(adEntity, pollingEnabled, brush)
        adNeuronReport {
            NeuronReportHelper.reportPlayer("ott-platform.play-control.pause-ads.start.player", params)
        }
        BCMReporter.fee.custom("video_play", adEntity, true) { handle ->
            reportAddition(handle, adEntity, brush)
        }
    }

    //----------广告资源重置----------
    fun reset() {
        // Clears only the quartile flags; adEnded, isPlaying and resultReported are left
        // unchanged.
        process0Sent = false
        process1Sent = false
        process2Sent = false
        process3Sent = false
    }

    /** 视频播放 0% 上报 */
    private fun reportVideoProcess0() {
        if (process0Sent) return
        process0Sent = true
        BCMReporter.ui.event("video_process0", adEntity, null, false, null) { handle ->
            reportAddition(handle, adEntity, brush)
        }
    }

    /** 视频播放 25% 上报 */
    private fun reportVideoProcess1() {
        if (process1Sent) return
        process1Sent = true
        BCMReporter.ui.event("video_process1", adEntity, null, false, null) { handle ->
            reportAddition(handle, adEntity, brush)
        }
    }

    /** 视频播放 50% 上报 */
    private fun reportVideoProcess2() {
        if (process2Sent) return
        process2Sent = true
        BCMReporter.ui.event("video_process2", adEntity, null, false, null) { handle ->
            reportAddition(handle, adEntity, brush)
        }
    }

    /** 视频播放 75% 上报 */
    private fun reportVideoProcess3() {
        if (process3Sent) return
        process3Sent = true
        BCMReporter.ui.event("video_process3", adEntity, null, false, null) { handle ->
            reportAddition(handle, adEntity, brush)
        }
    }

    /** 视频播放在 0~1s 内上报 */
    private fun reportPlay0s() {
        BCMReporter.fee.custom("video_play_0s", adEntity, true) { handle ->
            reportAddition(handle, adEntity, brush)
        }
        BCMReporter.mma.event(adEntity, adEntity.videoProcess0, true)
    }

    /** 视频播放在 3s 时上报 */
    private fun reportPlay3s() {
        // 播放3s时上报
        BCMReporter.mma.event(adEntity, adEntity.videoPlay3s, true)

        BCMReporter.fee.custom("video_play_3s", adEntity, true) { handle ->
            reportAddition(handle, adEntity, brush)
        }
    }

    /** 视频播放在 5s 时上报 */
    private fun reportPlay5s() {
        BCMReporter.mma.event(adEntity, adEntity.videoPlay5s, true)

        BCMReporter.fee.custom("video_play_5s", adEntity, true) { handle ->
            reportAddition(handle, adEntity, brush)
        }
    }

    /**
     * 广告曝光上报
     * @param needFee 是否需要上报给 MMA（FEE 总是上报）
     * @param adEntity 谁的曝光
     * @param brush 刷新次数
     */
    private fun reportExposure(needFee: Boolean, adEntity: PauseAdEntity, brush: Int) {
        // FEE exposure is always sent.
        BCMReporter.fee.exposed(adEntity, true) { handle ->
            reportAddition(handle, adEntity, brush)
        }
        // Despite its name, needFee gates the MMA exposure: onShow passes true and onInventoryShow
        // passes false.
        if (needFee) {
            BCMReporter.mma.exposed(adEntity, adEntity.showUrls, true)
        }
    }

    //自定义时间
    private fun reportCustomTime(urls: List<String>, playTime: Long) {
        // The key is suffixed with playTime so each custom time counts as a separate event;
        // play_duration is added after the shared bundle.
        BCMReporter.fee.custom("video_play_custom_time", adEntity, true, "video_play_custom_time_${playTime}") { handle ->
            reportAddition(handle, adEntity, brush)
            handle.getExtraParams().put("play_duration", playTime.toString())
        }
        BCMReporter.mma.event(adEntity, urls, true, "video_play_custom_time_${playTime}")
    }

    // 统一播放结果上报：成功或失败均在此处计算并上报，只上报一次
    private fun reportPlayResult(isSuccess: Boolean) {
        if (resultReported) return
        // Set before any sending, so the first of click, close or finish decides the result.
        resultReported = true
        val endTime = SystemClock.elapsedRealtime()
        val diff = endTime - playStartTime
        val baseParams = buildBaseParams(adEntity, pollingEnabled, brush)
        // "2" means success and "1" means failure.
        baseParams["play_result"] = if (isSuccess) "2" else "1"
        baseParams["is_ad_end"] = if (adEnded) "1" else "0"
        // diff is in ms and integer-divided to whole seconds; for example, 7400 ms becomes "7".
        baseParams["playtime"] = if (!isPlaying) "0" else (diff / 1000).toString()

        // 播放结束上报
        adNeuronReport {
            NeuronReportHelper.reportPlayer("ott-platform.play-control.pause-ads.end.player", baseParams)
        }

        // 播放时长仅在播放中上报
        if (!isPlaying) return
        BCMReporter.ui.event("video_playtime", adEntity, null, false, null) { handle ->
            reportAddition(handle, adEntity, brush)
            handle.getExtraParams().put("actual_play_time", diff.toString())
        }
    }
}
