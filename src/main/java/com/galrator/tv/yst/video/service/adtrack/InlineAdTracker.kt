/*
 * Tracks play reports for inline ads shown in an auto-play card. attach decides from the current
 * video's AutoPlayCard whether the card is an ad. If so, it registers player observers. The first
 * render start sends an ad-start report and starts PlayTimer. Player states 4, 5 and 7 move the
 * timer. Stop, card change, a player error or a resolve failure send one ad-end report carrying
 * the played seconds. adActive keeps start and end paired, so each start gets at most one end, and
 * cards with ad sub-type "161" or "162" also get the top-tv-recommend start and end reports.
 */
package com.galrator.tv.yst.video.service.adtrack

import android.os.SystemClock
import bl.PlayerRetryService
import app.core.AdTracker
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.FlexibleAdReportHelper
import com.galrator.tv.yst.report.HostPageSpmidHolder
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.report.ThumbFollowAdReportHelper
import com.galrator.tv.yst.support.ad.IInlineAdPlayReport
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.widgets.flexible.FlexibleWidgetController
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import com.galrator.tv.yst.player.base.IPlayerErrorListener
import kotlin.math.abs

/**
 * One instance follows one player across cards; autoPlayCard, adActive and the timer all describe
 * the card currently being tracked.
 */
class InlineAdTracker : AdTracker {

    companion object

    private lateinit var playerContainer: PlayerContainer
    /**
     * Set on every attach; onStop uses it to decide whether there is anything to unregister or
     * report.
     */
    private var isAd: Boolean = false
    private var autoPlayCard: AutoPlayCard? = null
    /**
     * Makes registerObservers and unregisterObservers idempotent, so repeated attach calls for the
     * same card add each listener only once.
     */
    private var registered = false

    /**
     * True between the start report and the end report; it stops a second render start from
     * re-reporting and stops an end report being sent without a start.
     */
    @Volatile
    private var adActive: Boolean = false

    /**
     * Created lazily and reused for every card; attach resets it when the card changes.
     */
    private val timer by lazy { PlayTimer() }

    /**
     * 手动触发渲染开始的处理（上报广告开始并开始计时）
     */
    fun onRenderStart() {
        // Runs the same path as a real render start, so it does nothing once the current ad is
        // already active.
        renderStartListener.onVideoRenderStart(PlayCause.NORMAL)
    }

    private val renderStartListener by lazy {
        object : IRenderStartObserver {
            override fun onVideoRenderStart(playCause: PlayCause) {
                // Only the first render start after attach, card change or an end report counts as
                // the start of the ad.
                if (!adActive) {
                    onAdStarted()
                    val directorService = playerContainer.videoPlayDirectorService
                    // Throws IllegalArgumentException unless TvPlayableParams directly extends
                    // Video.PlayableParams; currentPlayableParams runs the same check.
                    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                        throw IllegalArgumentException("current param is not Video.PlayableParams")
                    }
                    // A failed cast gives null, and then no live report is sent.
                    val params = directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
                    if (params?.isLive == true) {
                        reportLiveAd(params.roomId)
                    }
                    // start keeps the original start time if the timer is already running, so
                    // repeated starts do not restart the count.
                    timer.start()
                }
            }
        }
    }

    private val stateListener by lazy {
        object : PlayerStateObserver {
            override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
                // Only these three states are registered in registerObservers. State 4 reopens a
                // segment and state 5 closes it. State 7 closes it and also records whether the
                // position is within one second of the duration.
                when (state) {
                    4 -> timer.refreshStartTime()
                    5 -> timer.accumulate()
                    7 -> {
                        timer.accumulate()
                        timer.updateNearEnd(playerContainer)
                    }
                }
            }
        }
    }

    private val errorListener by lazy {
        object : IPlayerErrorListener {
            override fun onPlayerError(what: Int, extra: Int) {
                // Reports the end with play_result "2"; reportAdEnd ignores it if no start was
                // reported.
                reportAdEnd("2")
            }
        }
    }

    private val resolveListener by lazy {
        object : IVideoResolveListener {
            override fun onResolveFailed(
                video: Video,
                playableParams: Video.PlayableParams,
                errorInfo: AbsMediaResourceResolveTask.ErrorInfo
            ) {
                reportAdEnd("3")
            }
        }
    }

    /**
     * The new card is compared with the stored one, so re-attaching the same card keeps its active
     * session and timer going.
     */
    override fun attach(playerContainer: PlayerContainer) {
        val video = playerContainer.videoPlayDirectorService.getCurrentVideo()
        val card = video?.extra as? AutoPlayCard
        val wasAd = isAd
        isAd = AutoPlayUtils.isAd(card?.cardType)
        if (isAd) {
            BLog.i("InlineAdTracking", "onStart playCard $card")
            this.playerContainer = playerContainer
            // On a card change, the previous ad's session is closed with result "1" before state
            // is reset for the new card. Otherwise the old played time would carry over.
            if (card != autoPlayCard) {
                if (wasAd) reportAdEnd("1")
                autoPlayCard = card
                adActive = false
                timer.reset()
            }
            // Runs even when the card is unchanged; the registered flag prevents duplicate
            // listeners.
            registerObservers()
        } else {
            // playerContainer is only assigned on the ad path, and unregisterObservers touches it
            // only when registered is true, which implies it was assigned.
            unregisterObservers()
            if (wasAd) reportAdEnd("1")
        }
    }

    /**
     * isAd stays true after stop, so a later attach of a different ad card can report end again.
     * That report only goes out if a new start made adActive true.
     */
    override fun onStop() {
        if (isAd) {
            unregisterObservers()
            reportAdEnd("1")
        }
    }

    /**
     * 二维码上屏时上报展示，同一广告同一位置只上报一次
     */
    fun reportQrShow(url: String?) {
        // The dedup key combines creative id, feed position and tag. The set of reported keys is
        // looked up per feedId, with an empty feedId for cards without an ad extension.
        val trackId = buildTrackId("qr_show")
        val reportedFeeds = IInlineAdPlayReport.getInstance()?.getReportUniqueMap()
            ?.get(autoPlayCard?.adExt?.feedId ?: "")

        if (reportedFeeds?.contains(trackId) == true) return

        val params = buildBaseParams().apply {
            put("url", url ?: "")
            put("qr_pattern", "0")
        }
        NeuronReportHelper.reportExposure("ott-platform.ott-recommend.tv-recommend.inline-qr-code.show", params)
        (reportedFeeds ?: hashSetOf<String>().also {
            IInlineAdPlayReport.getInstance()?.getReportUniqueMap()?.put(autoPlayCard?.adExt?.feedId ?: "", it)
        }).add(trackId)
    }

    private fun registerObservers() {
        if (registered) return
        playerContainer.playerCoreService.addRenderStartObserver(renderStartListener)
        playerContainer.playerCoreService.registerState(
            stateListener,
            4,
            5,
            7
        )
        playerContainer.playerServiceManager
            .getService(PlayerRetryService::class.java)
            ?.addErrorListener(errorListener)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter
            .addVideoResolveListener(resolveListener)
        registered = true
    }

    private fun unregisterObservers() {
        if (!registered) return
        playerContainer.playerCoreService.removeRenderStartObserver(renderStartListener)
        playerContainer.playerCoreService.unregisterState(stateListener)
        playerContainer.playerServiceManager
            .getService(PlayerRetryService::class.java)
            ?.removeErrorListener(errorListener)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter
            .removeVideoResolveListener(resolveListener)
        registered = false
    }

    /**
     * Builds the start report from the base params plus the effect, thumb-follow and
     * flexible-widget fields. The host spmid is used both as spmid and as from-spmid.
     */
    private fun onAdStarted() {
        val params = buildBaseParams()
        EffectAdReportHelper.appendEffectAdParams(params, autoPlayCard)
        val spmid = getHostSpmid()
        ThumbFollowAdReportHelper.appendHostAdParams(params, autoPlayCard, spmid, spmid)
        FlexibleAdReportHelper.appendHostAdParams(params, autoPlayCard, buildReportContext())
        NeuronReportHelper.reportPlayer("ott-platform.ott-recommend.tv-recommend.inline-ad-start.player", params)
        // Set only after the report is sent; reportAdEnd checks this flag.
        adActive = true
        val subType = autoPlayCard?.adExt?.adSubType
        if (subType == "161" || subType == "162") {
            reportTopAdStart()
        }
    }

    private fun reportLiveAd(roomId: Long) {
        val params = buildBaseParams().apply {
            put("room_id", roomId.toString())
        }
        NeuronReportHelper.reportPlayer("ott-platform.ott-recommend.tv-recommend.inline-ad-live.player", params)
    }

    /**
     * @param playResult "1"=停止或切换, "2"=播放错误, "3"=解析失败
     */
    private fun reportAdEnd(playResult: String) {
        // Ensures at most one end per start, whichever of stop, card change, error or resolve
        // failure arrives first.
        if (!adActive) return
        val params = buildBaseParams()
        // getPlayedTime also stops the timer, so playTime is passed on to reportTopAdEnd rather
        // than read again. A second read would return 0.
        val playTime = timer.getPlayedTime()
        // Milliseconds truncated to seconds. Example: start at 10000, state 5 at 13500 (3500 ms),
        // state 4 at 20000, end at 21200 (another 1200 ms) gives 4700 ms, reported as "4".
        params["playtime"] = (playTime / 1000).toString()
        val nearEnd = timer.isNearEnd()
        // nearEnd reflects only the last state-7 check; for example, duration 15000 and position
        // 14300 differ by 700 < 1000, so "1".
        params["is_ad_end"] = if (nearEnd) "1" else "0"
        params["play_result"] = playResult
        EffectAdReportHelper.appendEffectAdParams(params, autoPlayCard)
        val spmid = getHostSpmid()
        ThumbFollowAdReportHelper.appendHostAdParams(params, autoPlayCard, spmid, spmid)
        FlexibleAdReportHelper.appendHostAdParams(params, autoPlayCard, buildReportContext())
        NeuronReportHelper.reportPlayer("ott-platform.ott-recommend.tv-recommend.inline-ad-end.player", params)
        adActive = false
        val subType = autoPlayCard?.adExt?.adSubType
        if (subType == "161" || subType == "162") {
            reportTopAdEnd(playTime, playResult)
        }
    }

    private fun reportTopAdStart() {
        val ext = autoPlayCard?.adExt
        val aid = if (ext?.isBiliAd() == true) ext.mCreativeId.toString() else ""
        val video = ext?.video
        // Material id follows the video type: 4 uses roomId, 1 uses avid, 21 uses url, and any
        // other type gives "".
        val materialId = when (video?.type) {
            4 -> video.roomId.toString()
            1 -> video.avid.toString()
            21 -> video.url ?: ""
            else -> ""
        }
        NeuronReportHelper.reportPlayer(
            "ott-platform.ott-recommend.top-tv-recommend.inline-ad-start.player",
            mutableMapOf(
                "aid" to aid,
                "brush" to (ext?.feedPage?.toString() ?: ""),
                "position" to "1",
                "new_position" to (autoPlayCard?.feedDisplayPos?.toString() ?: ""),
                "sales_type" to (ext?.salesType ?: ""),
                "card_type" to (ext?.adSubType ?: ""),
                "material_type" to (video?.type?.toString() ?: ""),
                "material_id" to materialId,
                "request_id" to (ext?.mRequestId ?: ""),
                "splash_request_id" to (ext?.splashRequestId ?: ""),
                "track_id" to (ext?.splashTrackId ?: ""),
                "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
                "top_speed" to BiliConfig.getTopSpeed()
            )
        )
    }

    private fun reportTopAdEnd(playtime: Long, playResult: String) {
        val ext = autoPlayCard?.adExt
        val aid = if (ext?.isBiliAd() == true) ext.mCreativeId.toString() else ""
        val video = ext?.video
        val materialId = when (video?.type) {
            4 -> video.roomId.toString()
            1 -> video.avid.toString()
            21 -> video.url ?: ""
            else -> ""
        }
        // For sub-type "161" with video type 4, is_ad_end is sent empty instead of "0" or "1".
        val isAdEnd = if (ext?.adSubType == "161" && ext.video?.type == 4) {
            ""
        } else {
            if (timer.isNearEnd()) "1" else "0"
        }
        NeuronReportHelper.reportPlayer(
            "ott-platform.ott-recommend.top-tv-recommend.inline-ad-end.player",
            mutableMapOf(
                "aid" to aid,
                "brush" to (ext?.feedPage?.toString() ?: ""),
                "position" to "1",
                "new_position" to (autoPlayCard?.feedDisplayPos?.toString() ?: ""),
                "play_result" to playResult,
                "is_ad_end" to isAdEnd,
                "playtime" to (playtime / 1000).toString(),
                "sales_type" to (ext?.salesType ?: ""),
                "card_type" to (ext?.adSubType ?: ""),
                "material_id" to materialId,
                "material_type" to (video?.type?.toString() ?: ""),
                "request_id" to (ext?.mRequestId ?: ""),
                "splash_request_id" to (ext?.splashRequestId ?: ""),
                "track_id" to (ext?.splashTrackId ?: ""),
                "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
                "top_speed" to BiliConfig.getTopSpeed()
            )
        )
    }

    /**
     * Read afresh from autoPlayCard on each call, so reports use whichever card is current at that
     * moment. Missing fields become "", except position, which falls back to "0".
     */
    private fun buildBaseParams() = mutableMapOf(
        "ad_from" to (autoPlayCard?.adExt?.adFrom ?: ""),
        "aid" to if (autoPlayCard?.adExt?.isBiliAd() == true) {
            autoPlayCard?.adExt?.mCreativeId.toString()
        } else {
            ""
        },
        "request_id" to (autoPlayCard?.adExt?.mRequestId ?: ""),
        "brush" to (autoPlayCard?.adExt?.feedPage?.toString() ?: ""),
        "position" to (autoPlayCard?.adExt?.feedPosition?.toString() ?: "0"),
        "track_id" to (autoPlayCard?.adExt?.splashTrackId ?: ""),
        "splash_request_id" to (autoPlayCard?.adExt?.splashRequestId ?: ""),
        "avid" to (autoPlayCard?.adExt?.video?.avid?.toString() ?: ""),
        "sales_type" to (autoPlayCard?.adExt?.salesType ?: ""),
        "ott_request_id" to (autoPlayCard?.adExt?.inlineRequestId ?: "")
    )

    /**
     * showingComponent is the widget config current when the report is built, not when the ad
     * started.
     */
    private fun buildReportContext(): FlexibleAdReportHelper.ReportContext {
        val spmid = getHostSpmid()
        return FlexibleAdReportHelper.ReportContext(
            spmid = spmid,
            fromSpmid = spmid,
            showingComponent = FlexibleWidgetController.currentConfig?.config
        )
    }

    /**
     * 生成上报去重用的键
     */
    private fun buildTrackId(tag: String): String {
        val ext = autoPlayCard?.adExt
        val aid = if (ext?.isBiliAd() == true) ext.mCreativeId.toString() else ""
        return "$aid _${ext?.feedPosition ?: 0}_$tag"
    }

    /**
     * The host page spmid wins. The player's params are used only when the holder has none, and
     * the result is null before any ad has been attached.
     */
    private fun getHostSpmid(): String? =
        HostPageSpmidHolder.pageSpmid ?: currentPlayableParams()?.spmid

    private fun currentPlayableParams(): TvPlayableParams? {
        // Guards the lateinit field, so spmid lookups made before the first ad attach return null
        // instead of throwing.
        if (!this::playerContainer.isInitialized) return null
        val directorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        return directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
    }

    /**
     * 累计广告的实际播放时长
     */
    class PlayTimer {
        /**
         * startTime 0 marks a closed segment; accumulated holds the milliseconds from closed
         * segments since start.
         */
        private var startTime = 0L
        private var running = false
        private var accumulated = 0L
        private var nearEnd = false

        fun start() {
            if (!running) {
                running = true
                startTime = SystemClock.elapsedRealtime()
                accumulated = 0L
            }
        }

        fun accumulate() {
            // A state-5 or state-7 event without a reopened segment adds nothing, because
            // startTime was zeroed.
            if (running && startTime > 0) {
                accumulated += SystemClock.elapsedRealtime() - startTime
                startTime = 0
            }
        }

        fun refreshStartTime() {
            // Reopens a segment only while running; after getPlayedTime or reset this has no
            // effect.
            if (running) startTime = SystemClock.elapsedRealtime()
        }

        fun updateNearEnd(playerContainer: PlayerContainer) {
            val position = playerContainer.playerCoreService.getCurrentPosition()
            val duration = playerContainer.playerCoreService.getDuration()
            nearEnd = abs(duration - position) < 1000
        }

        fun isNearEnd(): Boolean = nearEnd

        /**
         * Closes any open segment and stops the timer. It returns 0 when the timer never started,
         * and also on a second call.
         */
        fun getPlayedTime(): Long {
            if (running) {
                accumulate()
                running = false
                return accumulated
            }
            return 0L
        }

        /**
         * Unlike getPlayedTime, this also clears nearEnd; attach calls it when the card changes.
         */
        fun reset() {
            startTime = 0L
            running = false
            accumulated = 0L
            nearEnd = false
        }
    }
}
