/*
 * Tracks playback of an ad-backed video and sends ad reports built from the player's progress,
 * state, error and resolve callbacks. attach reads the ad report data from the current data source
 * and, only when it exists, stores the player services and registers one listener of each kind;
 * onStop and an attach without ad data unregister them. Progress callbacks are shifted into the
 * ad's play range and drive the milestone reports and the quarter-progress UI events. PlayTimer
 * measures how long the video actually played, across the progress and state callbacks, for the
 * duration and play-result reports. ProgressBucket keeps each quarter event to one report per stay
 * in its window.
 */
package com.galrator.tv.yst.video.service.adtrack

import android.os.Bundle
import android.os.SystemClock
import app.core.AdTracker
import bl.PlayerRetryService
import com.bilibili.cm.BCMReporter
import com.bilibili.cm.report.IReportInfo
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.base.IPlayerErrorListener
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ad.DynamicCardSharer
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask

class AdTrackService2 : AdTracker {

    /**
     * Set only in attach when ad data exists; unregisterListeners touches it only when
     * listenersRegistered is true, which needs such an attach first, so it is never read before it
     * is set.
     */
    private lateinit var playerContainer: PlayerContainer
    private var adReportData: CommonData.AdReportData? = null
    /**
     * Lets onStop skip unregistering when the last attach found no ad data.
     */
    private var hasAdData: Boolean = false
    /**
     * Gates only the BCMReporter calls; the NeuronReportHelper reports below are sent whatever its
     * value.
     */
    private var enableBcmReport: Boolean = false
    private lateinit var playCoreService: IPlayerCoreService
    private var fromPage: Int? = null
    /**
     * Guards against adding the same observers twice when attach runs again with ad data, and
     * against removing them twice.
     */
    private var listenersRegistered: Boolean = false


    private val playTimer by lazy { PlayTimer() }

    private val progressBucket by lazy { ProgressBucket() }

    /**
     * The observers are lazy singletons so the same instance passed to add is later passed to
     * remove.
     */
    private val progressObserver by lazy {
        object : IProgressObserver {
            override fun onProgressChanged(position: Int, duration: Int, rate: Float) {
                onPlayProgress(position, duration)
            }
        }
    }

    private val playerStateObserver by lazy {
        object : PlayerStateObserver {
            override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
                when (state) {
                    // For state 4, toggle starts a stopped timer or resumes a paused one without
                    // clearing the time already counted.
                    4 -> playTimer.toggle()
                    5 -> playTimer.pause()
                    7 -> {
                        if (PlaySource.isVideoDetailPage(fromPage)) {
                            // stop returns -1 when the timer is not running, so the check below
                            // reports only a real measured time.
                            val playTime = playTimer.stop()
                            if (playTime > 0) {
                                if (adReportData?.isReportDuration == true) {
                                    reportPlayResult(playTime, 1)
                                } else { //储存起来，供下一个卡片使用
                                    // Parks the time in DynamicCardSharer; reportPlayDuration adds
                                    // it to the next dynamic card's time.
                                    DynamicCardSharer.updatePlayTime(playTime)
                                }
                            }
                        } else if (PlaySource.isDynamicVideoCard(fromPage)) {
                            // reportPlayDuration may already have run at the end window; its stop
                            // then returns -1 and nothing is reported twice.
                            reportPlayDuration()
                        }
                    }
                }
            }
        }
    }

    private val playerErrorListener by lazy {
        object : IPlayerErrorListener {
            override fun onPlayerError(errorTypeCode: Int, errorCode: Int) {
                // Any player error is sent as play result 2 with zero play time.
                reportPlayResult(0, 2)
            }
        }
    }

    private val resolveListener by lazy {
        object : IVideoResolveListener {
            override fun onResolveFailed(
                video: Video,
                playableParams: Video.PlayableParams,
                extraInfo: AbsMediaResourceResolveTask.ErrorInfo
            ) {
                // A resolve failure is sent as play result 3 with zero play time.
                reportPlayResult(0, 3)
            }
        }
    }

    /**
     * 播放
     * 获取 adReportData，如果它不为空则注册监听
     */
    override fun attach(playerContainer: PlayerContainer) {
        val dataSource =
            playerContainer.videoPlayDirectorService.playerDataSource as? CommonPlayerDataSource
        val reportData = dataSource?.reportData
        // The let branch returns the result of registerListeners (Unit), which is never null, so
        // run executes only when there is no ad data.
        reportData?.adReportData?.let { data ->
            hasAdData = true
            adReportData = data
            this.playerContainer = playerContainer
            playCoreService = playerContainer.playerCoreService
            // fromPage decides which branch the state observer and the progress reports take for
            // the duration reports.
            fromPage =
                (playerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams)?.fromPage
            enableBcmReport = adReportData?.enableBcmReport ?: false
            registerListeners()
        } ?: run {
            hasAdData = false
            // Removes listeners left from an earlier attach that had ad data; a no-op if none are
            // registered.
            unregisterListeners()
        }
    }

    /**
     * 停止
     * 反注册监听
     */
    override fun onStop() {
        if (hasAdData) {
            unregisterListeners()
        }
    }

    /**
     * 注册所有监听器
     * 播放进度/状态/错误/解析
     */
    private fun registerListeners() {
        if (!listenersRegistered) {
            playCoreService.addProgressListener(progressObserver)

            // The states passed here must match those handled in playerStateObserver (4, 5 and 7).
            playCoreService.registerState(
                playerStateObserver,
                4,
                5,
                7
            )

            // If PlayerRetryService is not available, no error listener is added and errors are
            // not reported.
            playerContainer.playerServiceManager.getService(PlayerRetryService::class.java)?.addErrorListener(
                playerErrorListener
            )

            playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoResolveListener(
                resolveListener
            )

            listenersRegistered = true
        }
    }

    private fun unregisterListeners() {
        if (listenersRegistered) {
            playCoreService.removeProgressListener(progressObserver)
            playCoreService.unregisterState(playerStateObserver)

            playerContainer.playerServiceManager.getService(PlayerRetryService::class.java)?.removeErrorListener(
                playerErrorListener
            )

            playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoResolveListener(
                resolveListener
            )

            listenersRegistered = false
        }
    }

    private fun reportFeeAndMma(
        event: String,
        reportInfo: IReportInfo?,
        immediate: Boolean,
        vendorCode: List<String>?,
        extraParams: Bundle?,
        eventType: String
    ) {
        // When disabled, no fee, MMA or UI event leaves this class through BCMReporter.
        if (!enableBcmReport) return

        BCMReporter.fee.custom(event, reportInfo, immediate, eventType) {
            // The optional bundle is merged into the event's extra params inside the builder
            // block.
            extraParams?.let { extraParams -> it.extraParams.putBundle(extraParams) }
        }

        BCMReporter.mma.event(reportInfo, vendorCode, immediate)
    }

    private fun reportUiEvent(
        event: String,
        cb: String?,
        vendorCode: String?,
        immediate: Boolean,
        extraParams: Bundle?
    ) {
        if (!enableBcmReport) return

        BCMReporter.ui.event(event, cb, vendorCode, immediate) {
            extraParams?.let { bundle ->
                it.extraParams.putBundle(bundle)
            }
        }
    }

    /**
     * A range exists when either bound is positive; both bounds are in seconds.
     */
    private fun hasPlayRange(adReportData: CommonData.AdReportData?): Boolean {
        return adReportData != null && (adReportData.startPlayTime > 0 || adReportData.endPlayTime > 0)
    }

    /**
     * Positions arrive in milliseconds and the range bounds in seconds, hence the multiplication
     * by 1000.
     */
    private fun onPlayProgress(playTime: Int, duration: Int) {
        adReportData?.let {
            var currentTime = playTime
            var durationTime = duration
            if (hasPlayRange(it)) {
                // Example: startPlayTime 10, endPlayTime 40, position 25000 gives currentTime
                // 15000 and durationTime 40000 - 10000 = 30000.
                currentTime -= it.startPlayTime * 1000
                if (currentTime < 0) {
                    currentTime = 0
                }
                // With endPlayTime 0 the full duration is used, so startPlayTime 5 and duration
                // 60000 give 55000.
                durationTime = if (it.endPlayTime != 0) it.endPlayTime * 1000 else duration
                durationTime -= it.startPlayTime * 1000
            }

            reportPlayMilestones(currentTime, durationTime)

            reportProcessProgress(currentTime, durationTime)
        }
    }

    /**
     * Each milestone matches a window of plus or minus 500 ms, and the first matching branch wins.
     * With durationTime 3000 the done window 2500..3500 equals the 3 s window, so only
     * video_play_3s is sent. Unlike reportProcessProgress, this path keeps no bucket state.
     */
    private fun reportPlayMilestones(currentTime: Int, durationTime: Int) {
        when {
            // Two events are sent at the start: a plain video_play and a 0 s event carrying the
            // process0 vendor URLs.
            currentTime in 0..500 -> {
                reportFeeAndMma(
                    "video_play",
                    adReportData,
                    true,
                    null,
                    null,
                    "video_play"
                )
                reportFeeAndMma(
                    "video_play_0s",
                    adReportData,
                    true,
                    adReportData?.process0Urls,
                    null,
                    "video_play_0s"
                )
            }

            currentTime in 2500..3500 -> reportFeeAndMma(
                "video_play_3s",
                adReportData,
                true,
                adReportData?.play3sUrls,
                null,
                "video_play_3s"
            )

            currentTime in 4500..5500 -> reportFeeAndMma(
                "video_play_5s",
                adReportData,
                true,
                adReportData?.play5sUrls,
                null,
                "video_play_5s"
            )

            currentTime in (durationTime - 500)..(durationTime + 500) -> reportFeeAndMma(
                "video_play_done",
                adReportData,
                true,
                adReportData?.process4Urls,
                null,
                "video_play_done"
            )

            else -> {
                // Custom points are checked only when no fixed milestone matched; each point's
                // playTime is in seconds.
                adReportData?.customPlayUrls?.let { urls ->
                    for (customUrl in urls) {
                        val playTimeMs = customUrl.playTime * 1000
                        // Bounds are strict here: playTime 10 matches 9500 < currentTime < 10500,
                        // and a playTime of 0 or less is skipped.
                        if (playTimeMs > 0 && ((playTimeMs - 500) < currentTime) && (currentTime < (playTimeMs + 500))) {
                            reportFeeAndMma(
                                "video_play_custom_time",
                                adReportData,
                                true,
                                customUrl.urls,
                                Bundle().apply {
                                    putString("play_duration", customUrl.playTime.toString())
                                },
                                "video_play_custom_time$playTimeMs"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each window is a bucket; an event fires only when the bucket differs from the last one
     * reported, and any position outside every window clears it so a later return fires again.
     */
    private fun reportProcessProgress(currentTime: Int, durationTime: Int) {
        if (currentTime in 0..500) {
            if (progressBucket.updateIfChanged(0, 500)) {
                reportUiEvent(
                    "video_process0",
                    adReportData?.adCb,
                    null,
                    false,
                    null
                )
                // For a dynamic video card the play timer starts here on the first progress in
                // 0..500 ms; start does nothing if it is already running.
                if (PlaySource.isDynamicVideoCard(fromPage)) {
                    playTimer.start()
                }
                reportCardStart()
            }
        } else {
            // Example: durationTime 20000 gives windows 4500..5500, 9500..10500, 14500..15500 and
            // 19500..20500, checked in that order.
            val quarter = durationTime / 4
            when (currentTime) {
                in (quarter - 500)..(quarter + 500) -> {
                    if (progressBucket.updateIfChanged(quarter - 500, quarter + 500)) {
                        reportUiEvent(
                            "video_process1",
                            adReportData?.adCb,
                            null,
                            false,
                            null
                        )
                    }
                }
                in (durationTime / 2 - 500)..(durationTime / 2 + 500) -> {
                    if (progressBucket.updateIfChanged(durationTime / 2 - 500, durationTime / 2 + 500)) {
                        reportUiEvent(
                            "video_process2",
                            adReportData?.adCb,
                            null,
                            false,
                            null
                        )
                    }
                }
                in (durationTime * 3 / 4 - 500)..(durationTime * 3 / 4 + 500) -> {
                    if (progressBucket.updateIfChanged(durationTime * 3 / 4 - 500, durationTime * 3 / 4 + 500)) {
                        reportUiEvent(
                            "video_process3",
                            adReportData?.adCb,
                            null,
                            false,
                            null
                        )
                    }
                }
                in (durationTime - 500)..(durationTime + 500) -> {
                    // The bucket key ends at durationTime rather than durationTime + 500; it only
                    // has to differ from the other keys to keep this event to one report.
                    if (progressBucket.updateIfChanged(
                            durationTime - 500,
                            durationTime
                        )
                    ) {
                        reportUiEvent(
                            "video_process4",
                            adReportData?.adCb,
                            null,
                            false,
                            null
                        )
                        // The finish report and, for dynamic cards, the duration report follow the
                        // process4 event once per entry into the end window.
                        reportFinishEnd()
                        if (PlaySource.isDynamicVideoCard(fromPage)) {
                            reportPlayDuration()
                        }
                    }
                }
                else -> {
                    // Clearing the bucket is what allows a window to report again after seeking
                    // away and back.
                    progressBucket.reset()
                }
            }
        }
    }

    /**
     * Stops the timer, adds a positive shared time from DynamicCardSharer, then sends a UI event
     * and play result 1 with the same total. Example: 4000 ms measured plus 3000 ms shared sends
     * 7000.
     */
    private fun reportPlayDuration() {
        val playTime = playTimer.stop()
        // A second call returns -1 from stop and sends nothing, so the end window and state 7
        // cannot both report.
        if (playTime > 0) {
            var actualPalyTime = playTime
            DynamicCardSharer.playTime.let {
                if (it > 0) {
                    actualPalyTime += it
                }
            }
            reportUiEvent(
                "video_playtime",
                adReportData?.adCb,
                null,
                false,
                Bundle().apply {
                    putString("actual_play_time", actualPalyTime.toString())
                }
            )
            reportPlayResult(actualPalyTime, 1)
        }
    }

    /**
     * Sends the end-of-card record with the play time and result code; ad_frame_id is always "1".
     */
    private fun reportPlayResult(palyTime: Long, playResult: Int) {
        adReportData?.let {
            val map = mapOf(
                "aid" to it.aid,
                "ad_frame_id" to "1",
                "ad_from" to it.adFrom,
                "pos" to (it.cardPos.toString()),

                "playtime" to palyTime.toString(),
                "play_result" to playResult.toString(),

            )
            NeuronReportHelper.reportPlayer(
                "ott-platform.ott-region.card.end.player",
                map
            )

        }
    }

    /**
     * Sent once each time the end window's bucket is entered, with the same ad fields as the start
     * and end records but without a time.
     */
    private fun reportFinishEnd() {
        adReportData?.let {
            val map = mapOf(
                "aid" to it.aid,
                "ad_frame_id" to "1",
                "ad_from" to it.adFrom,
                "pos" to (it.cardPos.toString()),
            )
            NeuronReportHelper.reportPlayer(
                "ott-platform.ott-region.card.finishend.player",
                map
            )

        }
    }

    /**
     * Sent from the 0..500 ms bucket, so it repeats if playback leaves that window and comes back.
     */
    private fun reportCardStart() {
        adReportData?.let {
            val map = mapOf(
                "aid" to it.aid,
                "ad_frame_id" to "1",
                "ad_from" to it.adFrom,
                "pos" to (it.cardPos.toString()),
            )
            NeuronReportHelper.reportPlayer(
                "ott-platform.ott-region.card.start.player",
                map
            )

        }
    }

    class PlayTimer {
        /**
         * Milliseconds added up over finished play stretches.
         */
        private var currentDuration: Long = 0
        /**
         * Start of the current stretch; 0 means paused.
         */
        private var startTime: Long = 0
        private var isRunning: Boolean = false

        fun start() {
            if (!isRunning) {
                // Starting resets the total, so a new run never includes time from an earlier run.
                startTime = SystemClock.elapsedRealtime()
                currentDuration = 0
                isRunning = true
            }
        }

        fun toggle() {
            if (isRunning) {
                // Resumes after a pause; while already counting, markStart leaves startTime alone
                // so no time is lost.
                markStart()
            } else {
                start()
            }
        }


        /**
         * Example: start at 1000 and pause at 4000 adds 3000; a second pause does nothing because
         * startTime is 0.
         */
        fun pause() {
            if (isRunning) {
                if (startTime > 0) {
                    val end = SystemClock.elapsedRealtime()
                    currentDuration += end - startTime
                    startTime = 0
                }
            }
        }

        private fun markStart() {
            if (isRunning && startTime == 0L) {
                startTime = SystemClock.elapsedRealtime()
            }
        }

        /**
         * Returns the total, including an open stretch, or -1 if not running. Example: 3000
         * counted, resumed at 6000 and stopped at 8000 returns 5000.
         */
        fun stop(): Long {
            return if (isRunning) {
                pause()
                isRunning = false
                currentDuration
            } else {
                -1
            }
        }
    }

    // 记录上次上报的进度区间，同一区间不重复上报
    class ProgressBucket {
        /**
         * Null means no window has been reported since creation or the last reset.
         */
        private var bucket: Pair<Int, Int>? = null

        /**
         * Returns true and stores the window when it differs from the stored one, so repeated
         * callbacks in one window report once.
         */
        fun updateIfChanged(start: Int, end: Int): Boolean {
            val newBucket = Pair(start, end)
            if (bucket == null) {
                bucket = newBucket
                return true
            }
            if (bucket!!.first != start || bucket!!.second != end) {
                bucket = newBucket
                return true
            }
            return false
        }

        /**
         * Called when the position is outside every window, letting the next window entered report
         * again.
         */
        fun reset() {
            bucket = null
        }
    }

    companion object
}
