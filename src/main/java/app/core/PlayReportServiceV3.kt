/*
 * Sends playback analytics for a player: a one-off play-start event, paired start and end
 * heartbeats carrying measured play and pause seconds, and live-room statistics through
 * LiveHeartReporter. The player core drives everything through the state, seek and buffering
 * callbacks registered in onStart. onPlayerStateChanged turns the first start-type state into a
 * timer reset, a start heartbeat and a play-start report, and turns an end-type state into the
 * closing heartbeat. PlayTimer holds the shared clock: each switch between playing and paused adds
 * the seconds since the last switch to playDuration or pauseDuration, and reportHeartbeat reads
 * those totals. bindPlayerContainer must run before onStart, which must run before any callback
 * arrives.
 */
package app.core

import android.app.Activity
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.util.DigestUtils
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ContinuousPlayState
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.api.HeartbeatApiService
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.feature.report.PlayUrlReasonReport
import com.galrator.tv.yst.player.feature.report.PlayerStat
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.service.PlayReportNeuron
import com.galrator.tv.yst.video.service.helpers.LiveHeartReporter
import com.galrator.tv.yst.video.service.helpers.PlayerPerfReporter
import com.vallevan.lib.BundleUtil
import kotlin.random.Random
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FragmentData
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IActivityStateService
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerSeekObserver
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video

/**
 * Reports playback starts and playback heartbeats to the backend.
 *
 * This service tracks:
 * - Playback start and stop events for analytics
 * - Continuous playback state for auto-play scenarios
 * - Video metadata and playback context for attribution
 * - Session identifiers for the current playback
 */
class PlayReportServiceV3 : IPlayerService,
    PlayerStateObserver,
    PlayerSeekObserver,
    BufferingObserver,
    LifecycleObserver,
    TextProvider {

    /**
     * Set in bindPlayerContainer; the other services come from it, and so does the Activity whose
     * intent may carry a feed session.
     */
    private var playerContainer: PlayerContainer? = null
    private var videoPlayDirectorService: IVideosPlayDirectorService? = null
    private var playerCoreService: IPlayerCoreService? = null
    private var lifecycleService: IActivityStateService? = null
    /**
     * Report data taken from a CommonPlayerDataSource by the start heartbeat and reused by the end
     * heartbeat. resetReportData clears it before each new start, so the previous item's values
     * are not carried into the next report.
     */
    private var reportData: CommonData.ReportData? = null
    /**
     * Whether time since the last switch counts as play. State, buffering and seek callbacks flip
     * it, and the closing heartbeat reads it to decide which total gets the final interval.
     */
    private var isPlaying = false
    /**
     * Guards the start/end pair. It is true between the first start-type state and the next
     * end-type state, so repeated start states send one start report, and end states without a
     * start send no closing heartbeat.
     */
    private var started = false
    /**
     * Params captured at the start heartbeat. The end heartbeat keeps using them even if the
     * director has moved on, and re-reads them only while they are null.
     */
    private var playableParams: Video.PlayableParams? = null
    private var deConcurrentReporter: PlayerPerfReporter? = null
    private var mCid: Long = 0
    
    /**
     * Spmids copied from the captured params at the start heartbeat, so both heartbeats of a pair
     * report the same values.
     */
    private var mFromSpmid: String? = null
    private var mSpmid: String? = null
    /**
     * Regenerated on each state 3 whose cause is PlayCause.NORMAL. It goes into both the
     * play-start event and the heartbeats and is exposed as the display text.
     */
    private var mPlaySessionId: String?= null
    /**
     * When set, it takes precedence over the Activity intent's "feed_session" extra in both kinds
     * of report. It keeps its previous value when an item start doesn't qualify for a new id.
     */
    private var mAutoPlaySessionId: String?= null
    /**
     * Written from report data in each heartbeat and cleared after the request is built; when
     * non-empty it replaces trackId in the report.
     */
    private var launchTrackId: String? = null
    /**
     * Auto-play value taken from report data at the start heartbeat. Later heartbeats reuse it as
     * autoPlayType unless an auto-play flag forces "6".
     */
    private var autoPlay: String? = null

    /**
     * Holds a back-reference to this service so it can read the playback position through
     * playerCoreService.
     */
    val timerPlay = PlayTimer(this)
    /**
     * Receives buffering, lifecycle and state events; the lifecycle and state events are only
     * forwarded when buildLiveReportInfo finds a room id.
     */
    private val statsHelper = LiveHeartReporter()


    val autoPlaySessionId: String?
        get() = mAutoPlaySessionId

    /**
     * Runs on each new video item. A fresh auto-play session id is made only when
     * PlaySource.isMainIndividuation accepts the current fromPage and neither child mode nor
     * super-speed mode is on.
     */
    private val videoItemStartListener = object : IVideoItemStartListener {
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            val currentPlayableParams = videoPlayDirectorService?.currentPlayableParamsV2
            if (PlaySource.isMainIndividuation(currentPlayableParams?.fromPage)
                && !BiliConfig.isChildMode() && !TopSpeedHelper.isSuperSpeed
            ) {
                mAutoPlaySessionId = createPlaySessionId()
            }
        }
    }

    /**
     * Such params are left out of the VOD reports: reportPlayStart stops after the generic start
     * event, and reportHeartbeat sends nothing for them.
     */
    private fun isLiveOrUrlAd(params: TvPlayableParams): Boolean {
        return params.isLive || params.isUrlAd
    }

    /**
     * Gives the avid as a string only while the core says an ad is present; otherwise null, so the
     * field is empty for normal playback.
     */
    private fun avidIfHasAd(params: TvPlayableParams): String? {
        val core = playerContainer?.playerCoreService
        return if (core != null && core.hasAd()) params.avid.toString()
        else null
    }

    /**
     * Continuous-play state exists only when the current video's extra is an AutoPlayCard; any
     * other extra or a missing video yields null.
     */
    private fun getContinuousPlayState(): ContinuousPlayState? {
        val fragmentData = videoPlayDirectorService?.currentVideo
        val autoPlayCard = fragmentData?.extra as? AutoPlayCard
        return autoPlayCard?.continuousPlayState
    }

    /**
     * Without continuous-play state the map is just is_continuous_play=0. With both source season
     * and episode ids positive, the play counts as same-season and keeps collectionPlayIndex;
     * otherwise it is a UGC collection and the index is shifted up by one. Example: sourceSeasonId
     * 12, sourceEpId 34, collectionPlayIndex 3 gives ogv_same_season, index 3, same_season and
     * collection_play_index 2. sourceSeasonId 0 with index 0 gives ugc_collection, index 1 and
     * feed_click.
     */
    private fun buildContinuousPlayParams(): Map<String, String> {
        val state = getContinuousPlayState() ?: return mapOf("is_continuous_play" to "0")
        val isSameSeason = state.sourceSeasonId > 0 && state.sourceEpId > 0
        val reportIndex = if (isSameSeason) {
            state.collectionPlayIndex
        } else {
            state.collectionPlayIndex + 1
        }
        return buildMap {
            put("is_continuous_play", "1")
            put("continuous_play_type", if (isSameSeason) "ogv_same_season" else "ugc_collection")
            put("continuous_play_index", reportIndex.toString())
            put("continuous_autoplay_type", if (reportIndex == 1) "feed_click" else "same_season")
            put("continuous_exit_type", state.collectionExitType ?: "")
            put("position", state.sourcePosition.toString())
            put("card_type", state.serialCardType.toString())
            if (isSameSeason) {
                // Index 1 or lower reports an empty string; a higher index reports one less.
                put("collection_play_index", if (state.collectionPlayIndex > 1) (state.collectionPlayIndex - 1).toString() else "")
                put("source_season_id", state.sourceSeasonId.toString())
                put("source_ep_id", state.sourceEpId.toString())
                put("season_id", state.currentSeasonId.toString())
                put("ep_id", state.currentItemId.toString())
            }
        }
    }

    /**
     * Ids from the current fragment win when they parse as numbers; a missing fragment or a
     * non-numeric id falls back to the playable params.
     */
    private fun resolveAvid(data: FragmentData?, tvParams: TvPlayableParams): Long {
        return data?.aid?.toLongOrNull() ?: tvParams.avid
    }

    private fun resolveCid(data: FragmentData?, tvParams: TvPlayableParams): Long {
        return data?.cid?.toLongOrNull() ?: tvParams.cid
    }

    /**
     * For non-ad playback, including a missing fragment, ids come from the playable params. For an
     * ad fragment they come from the fragment, with "" or 0 when absent or unparsable.
     */
    private fun resolveSeasonId(data: FragmentData?, tvParams: TvPlayableParams): String? {
        return if (isNotAd(data)) tvParams.seasonId else data?.seasonId ?: ""
    }

    private fun resolveEpId(data: FragmentData?, tvParams: TvPlayableParams): Long {
        return if (isNotAd(data)) tvParams.epId else data?.epId?.toLongOrNull() ?: 0L
    }

    private fun getExternalEpId(): String {
        return playerCoreService?.mediaResource?.external?.epId ?: ""
    }

    private fun getExternalSeasonId(): String {
        return playerCoreService?.mediaResource?.external?.seasonId ?: ""
    }

    /**
     * "1" only when the media resource's preview field equals 1; a missing resource also gives
     * "0".
     */
    private fun getPreviewFlag(): String {
        val mediaResource = playerCoreService?.mediaResource
        return if (mediaResource?.preview == 1) "1" else "0"
    }

    private fun getResourceFrom(): String {
        return playerCoreService?.mediaResource?.resourceFrom ?: ""
    }

    private fun getSectionType(): String {
        return playerCoreService?.mediaResource?.epExt?.sectionType ?: ""
    }

    private fun getWatchRight(): String {
        return playerCoreService?.mediaResource?.epExt?.watchRight ?: ""
    }

    /**
     * Returns null when no room id can be found, which suppresses the live lifecycle and state
     * stats. An AutoPlayCard supplies room id, live key and session key through AutoPlayUtils, and
     * cardFrom is blanked for projection live. Without a card, a live item uses the current video
     * id and a projection live item uses a non-zero roomId; anything else has no room.
     */
    private fun buildLiveReportInfo(): LiveHeartReporter.ReportParams? {
        val fragmentData = videoPlayDirectorService?.currentVideo
        val autoPlayCard = fragmentData?.extra as? AutoPlayCard
        val roomID: String
        val liveKey: String?
        val subSessionKey: String?
        val cardFrom: String?
        if (autoPlayCard != null) {
            roomID = AutoPlayUtils.getRoomID(autoPlayCard).takeUnless(String?::isNullOrEmpty) ?: return null
            liveKey = AutoPlayUtils.getLiveKey(autoPlayCard)
            subSessionKey = AutoPlayUtils.getSessionKey(autoPlayCard)
            val params = videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            cardFrom = if (params != null && params.isProjectionLive()) "" else autoPlayCard.cardFrom.toString()
        } else {
            val params = videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            val liveRoomId = when {
                params != null && params.isLive -> videoPlayDirectorService?.currentVideo?.id.orEmpty()
                params != null && params.isProjectionLive() && params.roomId != 0L -> params.roomId.toString()
                else -> null
            }
            roomID = liveRoomId.takeUnless(String?::isNullOrEmpty) ?: return null
            liveKey = null
            subSessionKey = null
            cardFrom = null
        }
        // Spmid and page type come only from a CommonPlayerDataSource's report data; other sources
        // report empty strings.
        val spmidFrom = when (val dataSource = videoPlayDirectorService?.playerDataSource) {
            is CommonPlayerDataSource -> dataSource.reportData?.liveSpmid.orEmpty()
            else -> ""
        }
        val pageType = when (val dataSource = videoPlayDirectorService?.playerDataSource) {
            is CommonPlayerDataSource -> dataSource.reportData?.pageType.orEmpty()
            else -> ""
        }
        return LiveHeartReporter.ReportParams().apply {
            this.roomId = roomID
            this.liveKey = liveKey
            this.subSessionKey = subSessionKey
            this.spmidFrom = spmidFrom
            this.cardFrom = cardFrom
            this.pageType = pageType
        }
    }

    /**
     * Returns two elements: arc type, then sub type. An ad fragment's own types win over
     * everything; otherwise the first matching kind of params decides. For unclassified params, a
     * positive season type wins, then any season id, then a "movie" from value, then a downloaded
     * play index, else the UGC default. Example: seasonType null, seasonId "", from "Movie" gives
     * [4, 2].
     */
    private fun resolveArcTypes(
        tvParams: TvPlayableParams,
        data: FragmentData?,
    ): IntArray {
        if (data != null && data.adType != AdType.AD_NONE) {
            return intArrayOf(data.arcType, data.subType)
        } else if (tvParams.isUgc || tvParams.isProjectionUgc) {
            return intArrayOf(3, 0) // online ugc video, and projection ugc
        } else if (tvParams.isBangumi) {
            return if (AutoPlayUtils.isClass(tvParams.cardType)) {
                intArrayOf(10, 1) // online class video
            } else {
                intArrayOf(4, tvParams.seasonType ?: 0) // online bangumi video
            }
        } else if (tvParams.isProjectionBangumi) {
            return intArrayOf(4, tvParams.seasonType ?: 0) // projection bangumi
        } else if (tvParams.isProjectionPugv()) {
            return intArrayOf(10, 1) // projection pugv
        } else {
            val seasonType = tvParams.seasonType ?: -1
            val seasonId = tvParams.seasonId
            return if (seasonType > 0) {
                intArrayOf(4, seasonType)
            } else if (!seasonId.isNullOrEmpty()) {
                intArrayOf(4, 1) // has a season id
            } else if (tvParams.from.equals("movie", ignoreCase = true)) {
                intArrayOf(4, 2) // default bangumi is movie
            } else if (playerCoreService?.mediaResource?.playIndex?.mIsDownloaded == true) {
                intArrayOf(0, 0) // offline video
            } else {
                intArrayOf(3, 0) // default ugc video
            }
        }
    }

    /**
     * A missing fragment counts as not an ad.
     */
    private fun isNotAd(data: FragmentData?): Boolean {
        return data?.adType == null || data.adType == AdType.AD_NONE
    }

    /**
     * Called on the pause state: the interval since the last switch was playing time, so it is
     * added to playDuration as isPlaying turns false.
     */
    private fun recordPauseTime() {
        BLog.d("PlayReportServiceV3", "onPauseTime: ")
        isPlaying = false
        timerPlay.calculatePlayTime()
    }

    /**
     * Called on the play state: the interval since the last switch was paused time, so it goes to
     * pauseDuration.
     */
    private fun recordPlayTime() {
        BLog.d("PlayReportServiceV3", "onPlayTime: ")
        isPlaying = true
        timerPlay.calculatePauseTime()
    }

    /** Reports player start telemetry when playback begins. */
    private fun reportPlayStart() {
        // Nothing is reported unless the current params are TvPlayableParams.
        val tvParams = videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams ?: return

        // The generic start event is sent for every TvPlayableParams, live and URL ads included,
        // before the early return below.
        PlayStartReporter.instance.report(
            "",
            if (tvParams.isLive) 2 else 1,
            tvParams.seasonId,
            tvParams.epId.toString(),
            tvParams.avid,
            tvParams.cid,
            videoPlayDirectorService?.currentVideo?.currentIndex ?: 0,
            "downloaded" == tvParams.from,
            2,
            tvParams.tid,
            1,
            "0"
        )
        if (isLiveOrUrlAd(tvParams)) return

        val currentDataSource = videoPlayDirectorService?.playerDataSource
        val data = playerCoreService?.currentFragment
        
        var internalTrackIdForRecommend = ""
        var playMode: String? = null
        var autoPlay: String? = null
        var spmid: String? = null
        var fromSpmid: String? = null
        var compilations_id = ""
        var compilations_type = ""
        var trackId: String? = null
        var launchTrackId: String? = null
        var sessionId: String? = null
        var resourceId: String? = null

        // When the data source isn't a CommonPlayerDataSource, these values stay null or empty.
        // Compilation ids are only taken for non-ad fragments.
        val reportData = (currentDataSource as? CommonPlayerDataSource)?.reportData
        if (reportData != null) {
            internalTrackIdForRecommend = reportData.internalTrackIdForRecommend ?: ""
            playMode = reportData.playMode
            if (TextUtils.isEmpty(playMode)) playMode = TvUtils.getPlayMode()
            autoPlay = reportData.autoPlay
            spmid = reportData.spmid
            fromSpmid = reportData.fromSpmid
            if (isNotAd(data)) {
                compilations_id = reportData.compilationsId
                compilations_type = reportData.compilationsType
            }

            trackId = reportData.trackId
            launchTrackId = reportData.launchTrackId
            sessionId = reportData.sessionId
            resourceId = reportData.resourceId
        }
        // A play mode that is still blank after the fallback stops the event; a null mode still
        // reports.
        if (playMode?.isBlank() == true) return

        val arcTypes = resolveArcTypes(tvParams, data)

        // Episodes always report position 1; otherwise the one-based page becomes zero-based, so
        // page 3 reports 2.
        val position = if (tvParams.epId != 0L) 1 else tvParams.page - 1

        val finalTrackId = if (launchTrackId.isNullOrEmpty()) trackId else launchTrackId

        // The auto-play session id wins; otherwise the hosting Activity's "feed_session" extra is
        // used, defaulting to "".
        val feedSession = if (!mAutoPlaySessionId.isNullOrEmpty()) {
            mAutoPlaySessionId
        } else {
            val activity = playerContainer?.context as? Activity
            BundleUtil.getString(activity?.intent?.extras, "feed_session", "")
        }

        // this.reportData here is the field filled by the start heartbeat that resetReportData
        // sent just before, not the local value read above.
        PlayerStat.onPlay(
            FoundationAlias.getFapp(),
            resolveAvid(data, tvParams),
            resolveCid(data, tvParams),
            position,
            arcTypes[0],
            arcTypes[1],
            resolveSeasonId(data, tvParams)?.toLongOrNull() ?: 0L,
            resolveEpId(data, tvParams),
            playMode,
            autoPlay,
            spmid,
            fromSpmid,
            compilations_id,
            compilations_type,
            finalTrackId,
            sessionId,
            resourceId,
            tvParams.sectionId,
            mPlaySessionId,
            avidIfHasAd(tvParams),
            internalTrackIdForRecommend,
            getResourceFrom(),
            getPreviewFlag(),
            getExternalSeasonId(),
            getExternalEpId(),
            getWatchRight(),
            getSectionType(),
            this.reportData?.hasSearchCopyright ?: "",
            feedSession,
            getContinuousPlayState()?.collectionSessionId ?: "",
            getContinuousPlayState()?.serialId?.toString().orEmpty(),
            getContinuousPlayState()?.serialCardType?.takeIf { it > 0 }?.toString().orEmpty(),
            tvParams.cardStyle,
            tvParams.kidRegionNew,
            buildContinuousPlayParams()
        )
    }

    /** Clears the cached report data and restarts heartbeat reporting. */
    private fun resetReportData() {
        // Clearing first makes the start heartbeat re-read report data from the data source.
        reportData = null
        restartReport()
    }

    /** Sends the terminal playback report and clears timer state. */
    private fun endReport() {
        // The closing heartbeat must run before resetTimer, since it reads the totals that
        // resetTimer zeroes.
        reportHeartbeat(false)
        timerPlay.resetTimer()
    }

    /**
     * Accumulates play and pause time and sends a heartbeat report.
     *
     * @param isStart True for the opening heartbeat; false for the closing report.
     */
    private fun reportHeartbeat(isStart: Boolean) {
        // A zero baseTime means resetTimer has never run, so there is no interval to report.
        if (timerPlay.baseTime == 0L) return

        // For the closing report, the final open interval is credited to play or pause according
        // to isPlaying; the opening report keeps the zeroed totals.
        if (!isStart) {
            if (isPlaying) {
                timerPlay.calculatePlayTime()
            } else {
                timerPlay.calculatePauseTime()
            }
        }

        // A heartbeat with any negative total is dropped.
        if (timerPlay.elapsedSeconds < 0 || timerPlay.pauseDuration < 0 || timerPlay.playDuration < 0) return

        // Params are captured at the opening heartbeat and reused at the closing one, so both
        // reports of the pair describe the same item.
        if (isStart || playableParams == null) {
            playableParams = videoPlayDirectorService?.currentPlayableParamsV2
            playableParams?.let {
                mCid = it.cid
                
                mFromSpmid = it.fromSpmid
                mSpmid = it.spmid
            }
        }

        val tvPlayableParams = playableParams
        // Only non-live, non-URL-ad TvPlayableParams produce a heartbeat; for anything else
        // nothing is sent.
        if (tvPlayableParams is TvPlayableParams && !isLiveOrUrlAd(tvPlayableParams)) {
            if (isStart) {
                val dataSource = videoPlayDirectorService?.playerDataSource
                if (dataSource is CommonPlayerDataSource) {
                    reportData = dataSource.reportData
                    autoPlay = reportData?.autoPlay
                }
            }
            var trackId: String? = null
            var internalTrackIdForRecommend = ""
            var playMode: String? = null
            var sessionId: String? = null
            var resourceId: String? = null
            var autoPlayType: String? = null
            var from: String? = null
            var spmid: String? = null
            var fromSpmid: String? = null
            var hasSearchCopyright: String? = null

            // All of these stay null or empty when no report data was captured. Spmids come from
            // the captured params, not from report data.
            reportData?.let { data ->
                playMode = data.playMode
                if (TextUtils.isEmpty(playMode)) playMode = TvUtils.getPlayMode()
                autoPlayType = autoPlay
                from = data.from
                spmid = mSpmid
                fromSpmid = mFromSpmid
                trackId = data.trackId
                launchTrackId = data.launchTrackId
                sessionId = data.sessionId
                resourceId = data.resourceId
                internalTrackIdForRecommend = data.internalTrackIdForRecommend ?: ""
                hasSearchCopyright = data.hasSearchCopyright
            }
            // Same rule as the play-start event: a blank, non-null play mode suppresses the
            // heartbeat.
            if (playMode != null && playMode!!.isBlank()) return

            val data = playerCoreService?.currentFragment

            val is_video: String
            val d_type: String
            // The item is reported as UGC ("3"/"1") only when both the params and the fragment
            // lack a season id; either season id makes it bangumi ("4"/"2").
            if (tvPlayableParams.seasonId.isNullOrEmpty() && data?.seasonId.isNullOrEmpty()) {
                is_video = "3"
                d_type = "1" // ugc video
            } else {
                is_video = "4"
                d_type = "2" // bangumi
            }

            val arcTypes = resolveArcTypes(tvPlayableParams, data)

            // Core duration and position are milliseconds and are reported in whole seconds; a
            // missing core reports 0.
            val duration = (playerCoreService?.getDuration(FragmentType.TYPE_FRAGMENT) ?: 0) / 1000L
            val watchRight = if ("downloaded" == tvPlayableParams.from) 2 else 1

            var compilations_type = ""
            var compilations_id = ""
            if (isNotAd(data)) {
                val dataSource = videoPlayDirectorService?.playerDataSource
                if (dataSource is CommonPlayerDataSource) {
                    val reportData = dataSource.reportData
                    if (reportData != null) {
                        compilations_type = reportData.compilationsType
                        compilations_id = reportData.compilationsId
                    }
                }
            }

            // Either auto-play flag forces type "6". onPlayerStateChanged clears the flags only
            // after endReport, so the closing heartbeat still sees them.
            if (TvUtils.getEndPageAutoPlay()) {
                autoPlayType = "6"
            }
            if (TvUtils.getRecommendCardAutoPlay()) {
                autoPlayType = "6"
            }

            // Every heartbeat raises maxPosition to the current position if the current position
            // is further.
            val timesEnd = (playerCoreService?.getCurrentPosition(FragmentType.TYPE_FRAGMENT) ?: 0) / 1000
            timerPlay.updateMaxPosition(timesEnd)

            var qnDyeId: String? = null
            var lastPathSegment: String? = null
            // URL details are attached only to the closing heartbeat; a missing URL is parsed as
            // an empty string.
            if (!isStart) {
                val uri = Uri.parse(playerCoreService?.lastVideoUrl ?: "")
                lastPathSegment = uri?.lastPathSegment ?: ""
                qnDyeId = uri?.getQueryParameter("qn_dyeid") ?: ""
            }

            val feedSession = if (!mAutoPlaySessionId.isNullOrEmpty()) {
                mAutoPlaySessionId
            } else {
                val activity = playerContainer?.context as? Activity
                BundleUtil.getString(activity?.intent?.extras, "feed_session", "")
            }

            // startTime is wall-clock seconds set by resetTimer, unlike the monotonic seconds used
            // for the durations.
            val start_ts = timerPlay.startTime
            // The opening heartbeat sends 0 for the current and max positions; the closing one
            // sends the live position and the furthest position reached.
            val mRequest = HeartbeatApiService.ParamsV2(
                start_ts,
                BiliAccount.get(FoundationAlias.getFapp()).mid(),
                resolveAvid(data, tvPlayableParams),
                resolveCid(data, tvPlayableParams),
                resolveSeasonId(data, tvPlayableParams),
                resolveEpId(data, tvPlayableParams),
                is_video,
                arcTypes[1],
                playerCoreService?.getSelectedAutoQn() ?: 0,
                timerPlay.elapsedSeconds,
                timerPlay.pauseDuration,
                timerPlay.playDuration,
                duration,
                d_type,
                watchRight,
                if (!isStart) timerPlay.currentPosition else 0L,
                if (isStart) 0 else timerPlay.maxPosition,
                playMode,
                autoPlayType,
                from,
                spmid,
                fromSpmid,
                compilations_type,
                compilations_id,
                if (launchTrackId.isNullOrEmpty()) trackId else launchTrackId,
                internalTrackIdForRecommend,
                sessionId,
                resourceId,
                tvPlayableParams.sectionId,
                mPlaySessionId,
                avidIfHasAd(tvPlayableParams),
                ChannelHelper.getChannel(FoundationAlias.getFapp()),
                getResourceFrom(),
                getPreviewFlag(),
                getExternalSeasonId(),
                getExternalEpId(),
                getWatchRight(),
                getSectionType(),
                hasSearchCopyright,
                qnDyeId,
                lastPathSegment,
                feedSession,
                getContinuousPlayState()?.collectionSessionId ?: "",
                getContinuousPlayState()?.serialId?.toString().orEmpty(),
                getContinuousPlayState()?.serialCardType?.takeIf { it > 0 }?.toString().orEmpty(),
                tvPlayableParams.cardStyle,
                tvPlayableParams.kidRegionNew,
                buildContinuousPlayParams(),
            )
            // Cleared after use; the next heartbeat takes it from report data again.
            launchTrackId = null
            mRequest.polarisActionId = PageViewTracker.getInstance().currentPolarisActionId()
            BLog.i("PlayReportServiceV3", "vt ${if (isStart) "start" else "end"},params: $mRequest")
            // The request is sent asynchronously with enqueue, and its result is not inspected
            // here.
            ServiceGenerator.createService(HeartbeatApiService::class.java).reportV2(mRequest).enqueue()
        }
    }

    /** Resets the timer and sends the opening heartbeat. */
    private fun restartReport() {
        // The timer must be reset before the opening heartbeat, because reportHeartbeat skips when
        // baseTime is still 0.
        BLog.d("reportABeat", "resetReportABeat")
        timerPlay.resetTimer()
        reportHeartbeat(true)
    }

    /** Creates a SHA-1 based identifier for one playback session. */
    private fun createPlaySessionId(): String {
        // Joins the TvUtils.getBuvid() value, wall-clock milliseconds and a random number below
        // 1,000,000, then hashes the string with SHA-1. If the digest is null or empty, the raw
        // joined string in lower case is used instead.
        val time = System.currentTimeMillis()
        val sbSession = StringBuilder()
        sbSession.append(TvUtils.getBuvid())
            .append(time)
            .append(Random.nextInt(1000000))
        val sha1 = DigestUtils.signSHA1(sbSession.toString())
        val result = sha1?.takeUnless(String::isEmpty)
            ?: sbSession.toString().lowercase()
        BLog.i("PlayReportServiceV3", "createPlaySessionId: $result")
        return result
    }

    private fun sendNeuronReport() {
        PlayReportNeuron.reportPlayer(playerContainer)
    }

    /**
     * Keeps all times in whole seconds of SystemClock.elapsedRealtime, which wall-clock changes
     * don't affect. Each switch adds "now minus lastPauseOrPlayTime" to one total and moves the
     * mark to now. Example: reset at 1000, pause at 1030 adds 30 to playDuration, resume at 1040
     * adds 10 to pauseDuration, and elapsedSeconds at 1050 is 50.
     */
    class PlayTimer(private val playerService: PlayReportServiceV3) {
        var startTime: Long = 0
            private set
        var baseTime: Long = 0
            private set
        private var lastPauseOrPlayTime: Long = 0
        var pauseDuration: Long = 0
            private set
        var playDuration: Long = 0
            private set
        var maxPosition: Int = 0
            private set
        /**
         * Set by onSeekStart from the core state, then read and reset by onSeeked.
         */
        var isSeeking = false

        fun calculatePauseTime() {
            BLog.i("PlayReportServiceV3", "calculatePauseTime() called")
            pauseDuration += SystemClock.elapsedRealtime() / 1000 - lastPauseOrPlayTime
            lastPauseOrPlayTime = SystemClock.elapsedRealtime() / 1000
        }

        fun calculatePlayTime() {
            BLog.i("PlayReportServiceV3", "calculatePlayTime() called")
            playDuration += SystemClock.elapsedRealtime() / 1000 - lastPauseOrPlayTime
            lastPauseOrPlayTime = SystemClock.elapsedRealtime() / 1000
        }

        /**
         * A seek that began while the core was in the state onSeekStart checks counts its interval
         * as play; any other seek counts it as pause.
         */
        fun onSeeked() {
            BLog.i("PlayReportServiceV3", "onSeeked() called")
            if (isSeeking) {
                calculatePlayTime()
            } else {
                calculatePauseTime()
            }
            isSeeking = false
        }

        /**
         * Zeroes the totals and sets both startTime and baseTime. The -1 passed to
         * updateMaxPosition is the only way maxPosition can decrease.
         */
        fun resetTimer() {
            startTime = System.currentTimeMillis() / 1000
            setBaseTime(SystemClock.elapsedRealtime() / 1000)
            pauseDuration = 0
            playDuration = 0
            updateMaxPosition(-1)
            isSeeking = false
        }

        /**
         * Only raises maxPosition, except for -1, which resets it. Example: with max 40, a value
         * of 25 keeps 40, while 55 makes it 55.
         */
        fun updateMaxPosition(timesEnd: Int) {
            if (timesEnd == -1 || timesEnd > maxPosition) {
                maxPosition = timesEnd
            }
        }

        /**
         * Moving the switch mark along with the base makes the first interval start at the reset.
         */
        fun setBaseTime(baseTime: Long) {
            this.baseTime = baseTime
            lastPauseOrPlayTime = baseTime
        }

        /**
         * Current playback position in seconds; 0 when no core service is available.
         */
        val currentPosition: Long
            get() {
                return (playerService.playerCoreService
                    ?.getCurrentPosition(FragmentType.TYPE_FRAGMENT) ?: 0) / 1000L
            }

        val elapsedSeconds: Long
            get() = SystemClock.elapsedRealtime() / 1000 - baseTime
    }

    /**
     * Must be called before onStart, which reads the services from this container.
     */
    override fun bindPlayerContainer(container: PlayerContainer) {
        playerContainer = container
        deConcurrentReporter = PlayerPerfReporter(container)
    }

    /**
     * The buffering interval is counted as pause. Afterwards playback counts as playing unless the
     * core reports state 5.
     */
    override fun onBufferingEnd() {
        BLog.d("PlayReportServiceV3", "onBufferingEnd: ")
        timerPlay.calculatePauseTime()
        isPlaying = playerCoreService?.getState() != 5
        
        statsHelper.onStart()
    }

    /**
     * Credits the interval before buffering to whichever total was running, then treats buffering
     * as not playing.
     */
    override fun onBufferingStart(p0: Int) {
        BLog.d("PlayReportServiceV3", "onBufferingStart() called with: extra = $p0")
        if (isPlaying) timerPlay.calculatePlayTime() else timerPlay.calculatePauseTime()
        isPlaying = false
        
        statsHelper.onStop()
    }

    /**
     * Without a live room id the lifecycle change is ignored.
     */
    override fun onLifecycleChanged(state: LifecycleState) {
        val reportParams: LiveHeartReporter.ReportParams = buildLiveReportInfo() ?: return
        statsHelper.onLifecycleChanged(state, reportParams)
    }

    override fun onPlayerStateChanged(state: Int, reason: PlayCause) {
        BLog.i(
            "PlayReportServiceV3",
            "onPlayerStateChanged() called with: state = ${PlayerStateNames.stateName(state)}, playCause = $reason",
        )
        
        // Captured before the switch so that the live reporter sees the value from before this
        // state was handled.
        val wasStarted = started
        when (state) {
            3 -> {
                if (reason == PlayCause.NORMAL) {
                    mPlaySessionId = createPlaySessionId()
                    sendNeuronReport()
                }
            }

            // Only the first 203 since the last end state counts. resetReportData sends the
            // opening heartbeat, which refreshes playableParams; PlayUrlReasonReport then reads
            // those params, and the play-start event goes last.
            203 -> {
                if (!wasStarted) {
                    started = true
                    resetReportData()
                    PlayUrlReasonReport.reportPlayUrlReason(playerContainer, playableParams as? TvPlayableParams, playerCoreService?.getSelectedAutoQn() ?: 0)
                    reportPlayStart()
                }
            }
            
            204 -> {
                recordPlayTime()
            }

            205 -> {
                recordPauseTime()
            }

            // Any of these states closes a started pair once. The stop report and the clearing of
            // the auto-play flags run every time, after the closing heartbeat.
            206, 207, 208 -> {
                if (wasStarted) {
                    started = false
                    endReport()
                }
                deConcurrentReporter?.reportStop2()
                TvUtils.setEndPageAutoPlay(false)
                TvUtils.setRecommendCardAutoPlay(false)
            }
        }
        // Live state stats need a room id; items without one return here.
        val raw: LiveHeartReporter.ReportParams = buildLiveReportInfo() ?: return
        statsHelper.onStateChanged(state, raw, wasStarted)
    }

    /**
     * Counts the landing position toward maxPosition, then treats playback as playing only if the
     * seek began in the state onSeekStart checks.
     */
    override fun onSeekComplete(to: Long) {
        BLog.d("PlayReportServiceV3", "onSeekComplete: ")
        timerPlay.updateMaxPosition((playerCoreService?.getCurrentPosition(FragmentType.TYPE_FRAGMENT) ?: 0) / 1000)
        isPlaying = timerPlay.isSeeking
        timerPlay.onSeeked()
    }

    override fun onSeekStart(from: Long) {
        timerPlay.isSeeking = playerCoreService?.getState() == 4
    }

    /**
     * Services are cached here, so callbacks before onStart would see nulls. The states passed to
     * registerState decide which ones reach onPlayerStateChanged.
     */
    override fun onStart(playerParams: PlayerSharingBundle?) {
        videoPlayDirectorService = playerContainer?.videoPlayDirectorService
        playerCoreService = playerContainer?.playerCoreService

        playerCoreService?.registerState(this, 5, 4, 3, 7, 8, 207, 208, 206, 203, 204, 205)
        playerCoreService?.registerSeekObserver(this)
        playerCoreService?.registerBufferingState(this)

        lifecycleService = playerContainer?.activityStateService
        lifecycleService?.registerLifecycle(
            this,
            LifecycleState.ACTIVITY_PAUSE,
            LifecycleState.ACTIVITY_RESUME,
            LifecycleState.ACTIVITY_STOP,
            LifecycleState.ACTIVITY_DESTROY,
        )

        val videoPlayEventCenter = playerContainer?.videoPlayDirectorService?.videoPlayEventCenter
        videoPlayEventCenter?.addVideoItemStartListener(videoItemStartListener)
    }

    /**
     * Undoes every registration made in onStart, including the video item start listener.
     */
    override fun onStop() {
        playerCoreService?.unregisterState(this)
        playerCoreService?.unregisterSeekObserver(this)
        playerCoreService?.unregisterBufferingState(this)

        lifecycleService?.unregisterLifecycle(this)

        val videoPlayEventCenter = playerContainer?.videoPlayDirectorService?.videoPlayEventCenter
        videoPlayEventCenter?.removeVideoItemStartListener(videoItemStartListener)
    }

    /**
     * Exposes the current play session id, which is null until the first qualifying state 3.
     */
    override fun getDisplayText(): String? {
        return mPlaySessionId
    }

    companion object
}
