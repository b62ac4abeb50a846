/*
 * Turns one player's events into reports: heartbeat requests to the report API, history syncs
 * through TransitionLauncher, a player-type event, and dispatcher syncs when the activity is torn
 * down. Player callbacks for prepare, completion, buffering, seek and the pause toggle feed a
 * ReportContext session. The session adds up play and pause seconds between ticks, and reportABeat
 * sends those totals. onPrepared has to run first: it starts the session, registers the lifecycle
 * observer and records the duration, and until then startTime stays 0 and every heartbeat is
 * dropped. The completion, quality-switch and pause flags decide whether an event restarts the
 * session, sends a beat or sends a history state.
 */
package com.galrator.tv.yst.player.feature.report

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Bundle
import android.text.TextUtils
import com.bilibili.lib.foundation.AppInfo
import bl.BasePlayerAdapter
import bl.ConnectivityMonitor
import bl.EnvironmentPrefHelper
import bl.HashUtils
import bl.PlayerContext
import bl.PlaylistHost
import bl.ReportDispatcher
import com.bilibili.lib.account.AccountProvider
import com.bilibili.lib.media.resource.PlayerCodecConfig
import com.bilibili.okretro.NetworkService
import com.galrator.tv.yst.player.api.ReportApi
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.egLive.EgLiveUtils
import com.galrator.tv.yst.ui.transition.TransitionLauncher
import java.util.Locale
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayer.basic.context.ParamsAccessor
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Listens to the player as an adapter and to the hosting activity as a lifecycle observer. The
 * observer is added in onPrepared and removed in onActivityDestroy.
 */
class ReportV2Adapter(playerController: PlayerContext) :
    BasePlayerAdapter(playerController), PlaylistHost.NetworkListener, LifecycleObserver {

    /**
     * Holds the current heartbeat session. reset() restarts it in place, so this one instance
     * serves every session the adapter reports.
     */
    private var mReportV2Context = ReportContext()
    /**
     * Set when a quality switch starts and cleared in onPrepared. While it is set, the re-prepare
     * keeps the running session and the extra-info beat is suppressed.
     */
    private var mIsSwitchingQuality = false
    /**
     * True from onCompletion until the next play, seek or prepare. Whichever of those comes first
     * restarts the session, so a replay gets a new session id.
     */
    private var mHasCompleted = false
    /**
     * True while time should count as playing. onPlayTime and buffering end set it; onPauseTime
     * and buffering start clear it.
     */
    private var mPlayerState = false
    /**
     * Remembers a pause so that state 3 is sent only on a resume that follows a pause, not on
     * every play toggle.
     */
    private var mIsPaused = false
    /**
     * Cached episode count, where -1 means it has not been computed yet.
     */
    private var mEpCount = -1
    /**
     * Duration in milliseconds, captured at prepare and -1 before that. It is passed to the
     * dispatcher syncs.
     */
    private var mVideoDuration = -1

    override fun onAttached() {
        super.onAttached()
        // Only these four event names reach onEvent.
        registerEvent(
            this,
            "BasePlayerEventOnVideoSeek",
            "BasePlayerEventPlayPauseToggle",
            "BasePlayerEventResume",
            "BasePlayerEventSwitchingQuality"
        )
    }

    override fun onEvent(event: String?, vararg args: Any?) {
        when (event) {
            "BasePlayerEventOnVideoSeek" -> {
                // A seek after completion starts a new session and sends a beat for it right away.
                if (mHasCompleted) {
                    mReportV2Context.reset()
                    mHasCompleted = false
                    reportABeat()
                }
                // Position is in milliseconds, so 83500 ms records second 83, but only if that is
                // past the stored maximum.
                mReportV2Context.updateMaxPage(currentPosition / 1000)
                mReportV2Context.tick()
            }
            "BasePlayerEventSwitchingQuality" -> {
                mIsSwitchingQuality = true
            }
            "BasePlayerEventResume" -> {
                onPlayTime()
            }
            "BasePlayerEventPlayPauseToggle" -> {
                // The first argument is the new playing state; true means playback has resumed.
                if (args[0] as Boolean) {
                    onPlayTime()
                    // State 3 goes out only if a pause was recorded before this resume.
                    if (mIsPaused) {
                        syncToSelnolix(3)
                        mIsPaused = false
                    }
                } else {
                    // The interval since the last tick is counted as pause time before state 2 is
                    // sent.
                    onPauseTime()
                    syncToSelnolix(2)
                    mIsPaused = true
                }
            }
        }
    }

    override fun onExtraInfo(what: Int, vararg objs: Any?) {
        when (what) {
            65568 -> {
                // Reacts only to this one extra-info code, and not during a quality switch or
                // after completion, since those paths send their own beats.
                if (!mIsSwitchingQuality && !mHasCompleted) {
                    reportABeat()
                    syncToSelnolix(4)
                    mIsPaused = false
                }
            }
        }
        // The base adapter still receives every code.
        super.onExtraInfo(what, *objs)
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        super.onCompletion(mp)
        // The flag is set before the beat so that the next play, seek or prepare restarts the
        // session.
        mHasCompleted = true
        reportABeat()
        syncToSelnolix(4)
        mIsPaused = false
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        super.onPrepared(mp)
        onPlayTime()
        // A first prepare, or a replay after completion, starts a new session and sends a start
        // beat with the position and the max second zeroed. A prepare caused by a quality switch
        // keeps the session that is already running.
        if (mHasCompleted || !mIsSwitchingQuality) {
            mReportV2Context.reset()
            reportABeat(true)
        }
        mHasCompleted = false
        mIsSwitchingQuality = false
        reportPlayerType()
        syncToSelnolix(1)
        // This runs on every prepare; registerLifeCycle removes the observer first, so it is never
        // added twice.
        registerLifeCycle()
        // Read after prepare, when the player knows the length of the media.
        mVideoDuration = getDuration()
    }

    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int, bundle: Bundle?): Boolean {
        when (what) {
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                if (mPlayerState) {
                    mReportV2Context.addPauseTime()
                } else {
                    mReportV2Context.addPlayTime()
                }
                mPlayerState = false
            }
            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                // The interval since the last tick, which is the buffering gap, is added to play
                // time.
                mReportV2Context.addPlayTime()
                mPlayerState = true
            }
        }
        return super.onInfo(mp, what, extra, bundle)
    }

    /**
     * Called on resume, on the play toggle and at prepare. After completion it first restarts the
     * session and sends a beat for it; then it closes the interval since the last tick as play
     * time.
     */
    fun onPlayTime() {
        mPlayerState = true
        if (mHasCompleted) {
            mReportV2Context.reset()
            reportABeat()
            mHasCompleted = false
        }
        mReportV2Context.addPlayTime()
    }

    fun onPauseTime() {
        mPlayerState = false
        mReportV2Context.addPauseTime()
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // The sync runs before unregistering, while the player still has its position.
        syncTcl()
        unregisterLifeCycle()
    }

    /**
     * Builds one heartbeat from the session totals and the player params, then enqueues it without
     * waiting. With isPrepare, no interval is closed, and the position and max second are sent as
     * zero.
     */
    private fun reportABeat(isPrepare: Boolean = false) {
        // Zero means reset has never run, so no session has started and there is nothing to
        // report.
        if (mReportV2Context.startTime == 0L) {
            return
        }
        if (EgLiveUtils.isLive(playerParams)) {
            return
        }

        val params = playerParams
        val context = context
        if (params == null || context == null) {
            return
        }
        val monitor = ConnectivityMonitor.getInstance()
        // With no active network the beat is dropped and no interval is closed, so that time is
        // counted in a later beat instead.
        if (monitor.isNetworkActive()) {
            val statusDaze = AccountProvider.get(context).mid
            val avid = params.mVideoParams.obtainResolveParams().mAvid
            val cid = params.mVideoParams.obtainResolveParams().mCid
            val seasonId = params.mVideoParams.obtainResolveParams().mSeasonId
            val epId = params.mVideoParams.obtainResolveParams().mEpisodeId
            // seasonId picks both subType and trackType: null gives "3" and "1", and any other
            // value gives "4" and "2".
            val subType = if (seasonId == null) "3" else "4"
            // The helper returns an array, and only index 1 is sent.
            val type = AnalysisAdapter.getVideoTypeAndSubType(
                    params.mVideoParams.obtainResolveParams(),
                    ParamsAccessor.getInstance(getPlayerParams()),
                    playerParamsHolder
            )[1]
            val resolveParams = params.mVideoParams.mResolveParams
            val quality = resolveParams.qualityInt
            // getDuration is in milliseconds; the report wants seconds.
            val duration = getDuration() / 1000L
            val trackType = if (seasonId != null) "2" else "1"
            // Only the "downloaded" source gives 2; every other source gives 1.
            val videoType = if ("downloaded" == params.mVideoParams.obtainResolveParams().mFrom) 2 else 1
            mReportV2Context.updateMaxPage(currentPosition / 1000)
            if (!isPrepare) {
                if (mPlayerState) {
                    mReportV2Context.addPauseTime()
                } else {
                    mReportV2Context.addPlayTime()
                }
            }
            var spmidFrom: String? = null
            var spmid: String? = null
            var mainType: String = TvUtils.getMainType()
            var sourceType: String? = null
            var subMainType: String? = null
            val accessor = ParamsAccessor.getInstance(getPlayerParams())
            // Without an accessor the defaults stay: mainType comes from TvUtils and every other
            // field stays null.
            if (accessor != null) {
                // page source decides the report type and spmid
                when (accessor.get("bundle_key_player_params_page_source", 0)) {
                    1 -> {
                        spmid = "ott-loop.loop.0.0"
                        spmidFrom = "ott-loop.loop.0.0"
                        mainType = "3"
                        sourceType = "6"
                        subMainType = "1000"
                    }
                    2 -> {
                        subMainType = "1001"
                        mainType = "4"
                        sourceType = "6"
                    }
                    3 -> {
                        mainType = "5"
                        sourceType = "6"
                    }
                    7 -> {
                        subMainType = "1002"
                        spmid = "ott-platform.ott-region.0.0"
                        spmidFrom = "ott-platform.ott-region.0.0"
                        sourceType = "6"
                    }
                    8 -> {
                        spmid = "ott-platform.ott-roll.0.0"
                        spmidFrom = "ott-platform.ott-roll.0.0"
                        sourceType = "6"
                    }
                    9 -> {
                        sourceType = "6"
                    }
                    10 -> {
                        spmid = "ott-platform.ott-pv.0.0"
                        spmidFrom = "ott-platform.ott-pv.0.0"
                        sourceType = "6"
                    }
                    11 -> {
                        spmid = "ott-platform.ott-recommend.0.0"
                        spmidFrom = "ott-platform.ott-recommend.0.0"
                        sourceType = "6"
                    }
                    12 -> {
                        sourceType = "6"
                    }
                    else -> {

                    }
                }
                // The bundle's spmid pair is used only when the page source set none. That covers
                // sources 2, 3, 9, 12 and every unlisted value.
                if (spmid == null) {
                    spmid = accessor.get<String>("bundle_spmid", null)
                    spmidFrom = accessor.get<String>("bundle_from_spmid", null)
                }
                BLog.d("ReportV2Adapter", "spmid: $spmid, fromSpmid$spmidFrom")
            }
            // This runs after the page-source branch, so play sources 4, 5 and 6 override
            // mainType, spmid and spmidFrom. They leave sourceType and subMainType as the page
            // source set them.
            when (params.mVideoParams.mResolveParams.mPlaySource) {
                4 -> {
                    spmid = "ott-screencast.throw-play.0.0"
                    mainType = "6"
                    spmidFrom = "ott-screencast.throw-play.0.0"
                }
                5 -> {
                    spmid = "ott-screencast.throw-play.0.0"
                    mainType = "2"
                    spmidFrom = "ott-screencast.throw-play.0.0"
                }
                6 -> {
                    mainType = "15"
                    spmid = "ott-screencast.throw-play.0.0"
                    spmidFrom = "ott-screencast.throw-play.0.0"
                }
            }
            // A blank main type cancels the beat, even after the interval above was closed.
            if (mainType.isBlank()) {
                return
            }
            // In a prepare beat, reset has just run, so the elapsed time and both durations are
            // about 0, and the position and max second are forced to 0.
            val request = ReportApi.ReportRequest(
                    mReportV2Context.startTime,
                    mReportV2Context.sessionId,
                    statusDaze,
                    avid,
                    cid,
                    seasonId,
                    epId,
                    subType,
                    type,
                    quality,
                    mReportV2Context.getElapsedTime(),
                    mReportV2Context.playDuration,
                    mReportV2Context.pauseDuration,
                    duration,
                    trackType,
                    videoType,
                    if (isPrepare) 0L else mReportV2Context.currentPositionSeconds(),
                    if (isPrepare) 0 else mReportV2Context.maxPage,
                    mainType,
                    sourceType,
                    subMainType,
                    spmid, spmidFrom
            )
            // The request is enqueued asynchronously; its result is not read here.
            NetworkService.get(ReportApi::class.java)
                    .reportV2(request)
                    .enqueue()
        }
    }
    /**
     * 上报播放时长
     */

    private fun syncTcl() {
        // Position is in milliseconds, so the dispatcher is called only once playback is past 10
        // seconds.
        if (getCurrentPosition() > TCL_REPORT_LIMIT_DURATION) {
            ReportDispatcher.getInstance().syncTcl(playerParams, getCurrentPosition(), mVideoDuration)
        }
    }

    /**
     * Runs from the ON_DESTROY observer. Live streams and missing params only produce a log line.
     */
    private fun syncKukai(){
        val playerParams = playerParams
        if (playerParams != null && !EgLiveUtils.isLive(playerParams)) {
            ReportDispatcher.getInstance().syncKukai(playerParams, mVideoDuration, getCurrentPosition())
        } else {
            BLog.d("kukai", "playerParams is null or isLive : $playerParams")
        }
    }

    /**
     * Builds a history entry and hands it to TransitionLauncher. The entry holds an id, title,
     * cover, duration in seconds and position, plus an action string that embeds the launch uri.
     */
    private fun syncToKukai(playState: Int) {
        val playerParams = playerParams
        if (EgLiveUtils.isLive(playerParams)) {
            return
        }
        val resolveParams = playerParams?.mVideoParams?.mResolveParams
        val ctx = context
        if (resolveParams == null || ctx == null) {
            return
        }
        val ext = HashMap<String, Any?>()
        if (resolveParams.isBangumi) {
            // Bangumi entries use the season id, or an empty string when it is null; all others
            // use the avid.
            ext["id"] = resolveParams.mSeasonId?.toString() ?: ""
        } else {
            ext["id"] = resolveParams.mAvid.toString()
        }
        val title = ParamsAccessor.getInstance(playerParams).get("bundle_key_player_params_title", "")
        ext["title"] = title
        val imageUrl = ParamsAccessor.getInstance(playerParams).get("bundle_key_player_params_cover", "")
        ext["imageUrl"] = imageUrl
        ext["duration"] = duration.toInt() / 1000
        // State 1 sends a fixed 1000 in place of the live position.
        ext["position"] = if (playState == 1) 1000 else currentPosition.toInt()
        ext["packageName"] = AppInfo.getInstance().appId
        ext["from"] = "com.galrator.tv.yst.uri"
        // The uri carries progress in seconds and differs by the bangumi flag: season and episode
        // ids in one case, avid and cid in the other.
        val value: String = if (resolveParams.isBangumi) {
            "yst://com.galrator.tv.yst?type=3&isBangumi=1&seasonId=" +
                resolveParams.mSeasonId + "&epId=" + resolveParams.mEpisodeId +
                    "&progress=" + currentPosition / 1000+"&from=selnolix&resource=konkahistory"
        } else {
            "yst://com.galrator.tv.yst?type=3&isBangumi=0&avId=" +
                resolveParams.mAvid + "&cId=" + resolveParams.mCid +
                    "&progress=" +
                    currentPosition / 1000+"&from=selnolix&resource=konkahistory"
        }
        // A JSON string assembled by concatenation from the uri, the app id, the version code and
        // fixed source and business values.
        val action =
            "{\"byvalue\":\"" + value + "\",\"packagename\":\"" + AppInfo.getInstance().appId +
                    "\",\"dowhat\":\"startActivity\",\"versioncode\":\"" + AppInfo.getInstance().versionCode +
                    "\",\"params\":{\"source_id\":\"" + "1" +
                    "\",\"business_type\":\"" + "0" + "\"},\"bywhat\":\"action\"}"

        ext["action"] = action
        ext["uri"] = value

        BLog.d("syncToKukai", ext.toString())
        TransitionLauncher.getInstance().syncKukaiHistory(ctx, ext)

    }

    /**
     * 埋点上报： 1表示 播放、
     * 2表示 暂停、
     * 3表示 继续播放、
     * 4表示播放完成
     */
    private fun syncToSelnolix(playState: Int) {
        val playerParams = playerParams
        // Live streams, missing resolve params or a missing context all return before anything is
        // sent.
        if (EgLiveUtils.isLive(playerParams)) {
            return
        }
        val resolveParams = playerParams?.mVideoParams?.mResolveParams
        val ctx = context
        if (resolveParams == null || ctx == null) {
            return
        }
        val ext = HashMap<String, Any?>()
        ext["playState"] = playState
        if (resolveParams.isBangumi) {
            ext["videoId"] = resolveParams.mSeasonId?.toString() ?: ""
            ext["episodeId"] = resolveParams.mEpisodeId.toString()

            // The current item's total title decides the episode label.
            val title = resolveParams.mExtraParams?.get<String>("key_total_title", "")
            // The title "花絮" gives an empty label; for any other title the season type picks the
            // format.
            var episodeName: String = when (title) {
                "花絮" -> ""
                else -> {
                    val seasonType = ParamsAccessor.getInstance(playerParams).get("bundle_key_season_type", 1)
                    when (seasonType){
                        // N is mPage + 1, so with season type 1 or 4, mPage 0 gives "第1话". Type 7
                        // uses the page index as it is, or an empty string when it is null, and
                        // every other type uses "第N集".
                        1,4 -> "第${resolveParams.mPage + 1}话"
                        7 -> "${resolveParams.mPageIndex?:""}"
                        else -> "第${resolveParams.mPage + 1}集"
                    }
                }
            }
            // The page title is appended with no separator, for example "第2集" followed by the
            // title.
            if (!TextUtils.isEmpty(resolveParams.mPageTitle)){
                episodeName +=resolveParams.mPageTitle
            }
            ext["episodeName"] = episodeName
        } else {
            ext["videoId"] = resolveParams.mAvid.toString()
            ext["episodeId"] = resolveParams.mCid.toString()
            // Non-bangumi items are labelled "第NP" with N = mPage + 1, so mPage 2 gives "第3P".
            var episodeName = "第${resolveParams.mPage + 1}P"
            if (!TextUtils.isEmpty(resolveParams.mPageTitle)){
                episodeName +=resolveParams.mPageTitle
            }
            ext["episodeName"] = episodeName
        }
        val title = ParamsAccessor.getInstance(playerParams).get("bundle_key_player_params_title", "")
        ext["videoName"] = title
        val imageUrl = ParamsAccessor.getInstance(playerParams).get("bundle_key_player_params_cover", "")
        ext["videoImgUrl"] = imageUrl
        // Computed once and then cached in mEpCount.
        ext["episodeCount"] = getTotalEp()
        ext["duration"] = duration.toInt() / 1000
        // State 1 sends a fixed 1000. Other states send the position in milliseconds, while
        // duration goes out in seconds.
        ext["currentPosition"] = if (playState == 1) 1000 else currentPosition.toInt()
        ext["packageName"] = AppInfo.getInstance().appId
        ext["startType"] = 0
        ext["action"] = "com.galrator.tv.yst.uri"
        ext["paramType"] = 0
        ext["uri"] = if (resolveParams.isBangumi) {
            "yst://com.galrator.tv.yst?type=3&isBangumi=1&seasonId=" +
                    resolveParams.mSeasonId + "&epId=" + resolveParams.mEpisodeId +
                    "&progress=" + currentPosition / 1000+"&from=selnolix&resource=konkahistory"
        } else {
            "yst://com.galrator.tv.yst?type=3&isBangumi=0&avId=" +
                    resolveParams.mAvid + "&cId=" + resolveParams.mCid +
                    "&progress=" +
                    currentPosition / 1000+"&from=selnolix&resource=konkahistory"
        }

        BLog.d("syncToSelnolix", ext.toString())
        TransitionLauncher.getInstance().syncSelnolixHistory(ctx, ext)

    }

    /**
     * Counts the episodes in the resolve-params array and caches the result.
     */
    private fun getTotalEp(): Int {
        return if (mEpCount != -1) {
            mEpCount
        } else {
            var count = 0
            val playerParams = playerParams
            val params = playerParams?.mVideoParams?.getResolveParamsArray()
            if (playerParams != null && params != null) {
                    // If the first item has a total title, only items whose title is one of the
                    // two listed values are counted; otherwise every item counts. For example,
                    // items titled "正片", "正片" and "花絮" give 2.
                    if (params.isNotEmpty()) {
                    val totalTitle =
                        params[0]?.mExtraParams?.get<String>("key_total_title", "")
                    count = if (!TextUtils.isEmpty(totalTitle)) {
                        params.count {
                            val title = it?.mExtraParams?.get<String>("key_total_title", "")
                            title == "选集" || title == "正片"
                        }
                    } else {
                        params.size
                    }
                }
            }
            // Cached even when it is 0, so an empty array is not checked again.
            mEpCount = count
            mEpCount
        }
    }

    private fun unregisterLifeCycle() {
        val activity = activity
        // An activity that is not a LifecycleOwner was never registered, so there is nothing to
        // remove.
        if (activity is LifecycleOwner) {
            activity.lifecycle.removeObserver(this)
        }
    }

    private fun registerLifeCycle() {
        val activity = activity
        if (activity is LifecycleOwner) {
            // Removing before adding keeps repeated prepares from registering the observer twice.
            activity.lifecycle.removeObserver(this)
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * Fires through the activity's lifecycle, which is separate from the player's
     * onActivityDestroy callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        syncKukai()
    }


    private fun reportPlayerType() {
        val codecConfig = playerCodecConfig
        // Without a codec config the type is 1.
        val type = if (codecConfig != null) getPlayerType(codecConfig) else 1
        val params = hashMapOf<String, String>()
        params["playtype"] = type.toString()
        ReportHelper.reportEvent("ott-player.ott-play.ott-player.0.player", params)
    }

    private fun getPlayerType(codecConfig: PlayerCodecConfig): Int {
        // The Android player gives 4, IJK gives 6 with MediaCodec and 5 without, and any other
        // player gives 1.
        return when (codecConfig.mPlayer) {
            PlayerCodecConfig.Player.ANDROID_PLAYER -> 4
            PlayerCodecConfig.Player.IJK_PLAYER -> if (codecConfig.mUseMediaCodec) 6 else 5
            else -> {
                1
            }
        }
    }


    /**
     * The buvid is hashed together with the start time to form the session id.
     */
    private fun getBuvid(): String {
        val kp = EnvironmentPrefHelper.getInstance()
        val s = kp.buvid
        return s
    }

    /**
     * Returns seconds despite the name. Every ReportContext time uses it, so durations are whole
     * seconds.
     */
    private fun currentTimeMillis(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * An inner class so that it can read the adapter's clock, isPlaying and currentPosition. All
     * of its times are in seconds.
     */
    private inner class ReportContext {
        var startTime: Long = 0
            private set
        /**
         * The end of the last counted interval. Every add call measures from here and then moves
         * it to now.
         */
        private var lastTick: Long = 0
        var sessionId: String? = null
            private set
        var playDuration: Long = 0
            private set
        var pauseDuration: Long = 0
            private set
        var maxPage = 0
            private set

        /**
         * Example: a session starting at second 5000 gets the hash of the buvid followed by "5000"
         * as its id. updateMaxPage(-1) then forces the max second back to -1.
         */
        fun reset() {
            startAt(currentTimeMillis())
            sessionId = HashUtils.hash(String.format(Locale.US, "%s%s", getBuvid(), startTime.toString()))
            playDuration = 0
            pauseDuration = 0
            updateMaxPage(-1)
        }

        /**
         * Example: with lastTick at 100 and the clock at 130, playDuration grows by 30 and
         * lastTick becomes 130.
         */
        fun addPlayTime() {
            playDuration += (currentTimeMillis() - lastTick)
            lastTick = currentTimeMillis()
        }

        fun tick() {
            if (isPlaying) {
                addPauseTime()
            } else {
                addPlayTime()
            }
        }

        fun addPauseTime() {
            pauseDuration += (currentTimeMillis() - lastTick)
            lastTick = currentTimeMillis()
        }

        fun startAt(time: Long) {
            // Setting both values makes the first interval begin exactly at the session start.
            startTime = time
            lastTick = time
        }

        fun getElapsedTime(): Long {
            return currentTimeMillis() - startTime
        }

        /**
         * Reads the adapter's position, so it is the live value at send time and not a stored one.
         */
        fun currentPositionSeconds(): Long {
            return currentPosition / 1000L
        }

        fun updateMaxPage(seconds: Int) {
            // -1 is always accepted as the reset marker; otherwise the value only grows. With
            // maxPage at 40, 25 is ignored and 60 is stored.
            if (seconds == -1 || seconds > maxPage) {
                maxPage = seconds
            }
        }
    }

    companion object {
        const val TAG = "ReportV2Adapter"

        /**
         * In milliseconds, compared with the current position.
         */
        const val TCL_REPORT_LIMIT_DURATION = 10000
    }
}
