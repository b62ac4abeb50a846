/*
 * Runs a cloud projection playback session. It sets up the player from CloudProjectionParams and
 * turns player events into numbered commands sent to reportTvState. The events it listens to are
 * state, seek, render start, danmaku, info, error and quality. Every report goes through
 * reportPlayState. That method works out the content ids from the current AutoPlayCard, fills the
 * Extra payload, restarts the periodic progress tick on the main looper and sends the request
 * unless shouldSkipReport blocks it. setControls starts the session. Observers are registered
 * there right away if the player is ready, or later from normalPlayerObserver.onReady. setMuted
 * removes the observers and stops the tick.
 */
package com.vallevan.projection.cloud

import android.app.Service
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import app.core.BaseProjectionService
import app.core.ProjectionReporter
import app.core.buildQnDescription
import app.core.mapQualityIndex
import com.alibaba.fastjson.JSON
import com.bilibili.base.MainThread
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blkv.getBLSharedPreferences
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.IPlayerErrorListener
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.projection.ProjectionPlayerActivityV2
import com.vallevan.projection.remote.CloudProjectionService
import com.vallevan.projection.remote.LocalCloudProjectionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.IOnInfoObserver
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.Task

/**
 * Keeps initParams as its own property; setVolume writes the speed into it, while every other
 * method works on the base class params.
 */
class CloudProjectionHandler(val initParams: CloudProjectionParams) :
    BaseProjectionService<CloudProjectionParams>(initParams) {

    /**
     * Set from the binder in onServiceBound and cleared in onServiceLost; while it is null, the
     * safe-call sends do nothing.
     */
    private var serviceMessenger: Messenger? = null
    /**
     * Passed as replyTo in the what = 1 message, so replies from the bound service arrive at an
     * IncomingMessageHandler built on this handler.
     */
    private val replyMessenger: Messenger = Messenger(IncomingMessageHandler(this))
    private val apiService = ServiceGenerator.createService(BiliApiApiService::class.java)
    private val mainHandler = Handler(Looper.getMainLooper())

    // 云投进度上报间隔，默认连续播放15秒上报一次，配置在远端
    private val syncIntervalMs: Long =
        (ConfigManager.config().get("cloud.projection_cloud_state_sync_time") ?: "15").toLong() * 1000

    // 是否是第一次开始
    var freshStart = true

    // 进入方式
    var entryType = 0

    // 当前清晰度
    var quality = 0

    // 推送指令
    var command = ""

    /**
     * These five ids are overwritten from the card on each report that passes the card-type check;
     * the tracking calls in renderStartObserver and restoreQuality read whatever the latest report
     * left.
     */
    var aid: String = "0"
        private set
    var cid: String = "0"
        private set
    var epId: String = "0"
        private set
    var seasonId: String = "0"
        private set
    var roomId: String = "0"
        private set
    /**
     * The tick loops because reportProgressTick calls reportPlayState, which posts syncTask again.
     * Setting it to null in setMuted turns every later reschedule into a no-op.
     */
    private var syncTask: Runnable? = Runnable { reportProgressTick() }

    //是否忽略第一次默认弹幕的开关
    var ignoreDanmaku = false

    /**
     * Called from two paths: directly in setControls when the player is already ready, or from
     * normalPlayerObserver.onReady.
     */
    private fun registerObservers() {
        player.addPlayStateObserver(stateObserver)
        player.addSeekOb(seekListener)
        player.observeRenderStart(renderStartObserver)
        player.observeDanmakuVisibleChange(danmakuObserver)
        player.addOnInfoObserver(infoObserver)
        player.addPlayerErrorListener(errorListener)
        player.videoPlayEventCenter?.addQualityChangedListener(qualityObserver)
    }

    // 为 true 时跳过进度指令的上报
    @Volatile
    private var suppressReports: Boolean = false

    /**
     * Raised on states 3, 4 and 5, so the delayed suppression started by a pause can tell whether
     * another state arrived in the meantime.
     */
    @Volatile
    private var pauseSeq: Int = 0

    /**
     * Only non-seek reports of command "4" can be skipped. Example: the command is "4",
     * extra.bizSessionId is "b" and the stored latestBizSessionId is "a", so the result is true.
     * If the ids match, the result is suppressReports, which turns true 500 ms after a pause
     * unless another state comes first.
     */
    private fun shouldSkipReport(extra: Extra?, command: String, isSeek: Boolean): Boolean {
        if (isSeek) return false
        val cmd = command.toIntOrNull() ?: return false
        if (cmd != 4) {
            return false
        }

        val sp = FoundationAlias.getFapp().getBLSharedPreferences(
            "projectionSpName",
            true
        )

        val latestBizSessionId = sp.get("latestBizSessionId", "")
        // A report whose session id differs from the last session id recorded in these preferences
        // is dropped before it is sent.
        if (!extra?.bizSessionId.isNullOrEmpty() && extra?.bizSessionId != latestBizSessionId) {
            return true
        }

        return suppressReports
    }

    /**
     * restoreQuality sets this when it restores a quality above zero; state 3 then skips its start
     * seek once and clears it.
     */
    var qualityPreset = false
    private val pendingFlags = linkedMapOf<String, Boolean>()
    /**
     * Limits the extra 19 and 4 reports in state 4 to the first such state after a reset; states 3
     * and 6 and player errors reset it.
     */
    var progressRestored = false
    private var stateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, reason: PlayCause) {
            BLog.i("CloudHandler", "onPlayerStateChanged $state")
            when (state) {
                // Clears any pending suppression, reports quality and speed, then seeks to the
                // start position only on a fresh start with no quality preset. Example:
                // seekPosition 30 seeks to 30000 ms; a position of 0 skips the seek.
                3 -> {
                    pauseSeq++
                    suppressReports = false
                    reportQuality(player.mediaResource)
                    reportSpeed(player.speed)
                    // Any other case goes to the else branch and clears qualityPreset, so a preset
                    // skips the start seek exactly once.
                    if (!qualityPreset && freshStart) {
                        val progressMs = params.seekPosition * 1000
                        BLog.d("CloudHandler", "PREPARED start progress = [$progressMs]")
                        if (progressMs > 0) {
                            player.seekTo(progressMs)
                        }
                    } else {
                        qualityPreset = false
                    }
                    val playableParams = player.currentPlayableParams
                    if (playableParams != null) {
                        val aid = playableParams.avid.toString()
                        val cid = playableParams.cid.toString()
                        val epId = playableParams.epId.toString()
                        val seasonId = playableParams.seasonId.toString()
                        val roomId = playableParams.roomId.toString()

                        // Command 16 carries the five ids from the playable params and the quality
                        // description built against the current quality field.
                        val extra = Extra().apply {
                            this.playInfo = PlayInfo(aid, cid, seasonId, epId, roomId)
                            this.qn = player.mediaResource.buildQnDescription(this@CloudProjectionHandler.quality)
                        }
                        reportPlayState(16, extra)

                        // The stay-status lookup uses the room id for live content and the avid
                        // for everything else.
                        val type = if (playableParams.isProjectionLive()) {
                            playableParams.roomId
                        } else {
                            playableParams.avid
                        }

                        (host as? ProjectionPlayerActivityV2)?.fetchStayStatus(
                            playableParams.mProjectionContentType.toString(),
                            type.toString(),
                            params.bvid
                        )
                    }
                    progressRestored = false
                }

                // Always reports 6 with the duration. Only the first time since progressRestored
                // was reset does it also send 19 and then 4. After that, state 4 sends only 6.
                4 -> {
                    pauseSeq++
                    suppressReports = false
                    val extra = Extra().apply {
                        this.duration = player.duration
                    }
                    reportPlayState(6, extra)
                    if (!progressRestored) {
                        reportPlayState(19, Extra())
                        val durationExtra = Extra().apply {
                            this.duration = player.duration
                        }
                        reportPlayState(4, durationExtra)
                    }
                    progressRestored = true
                }

                5 -> {
                    val extra = Extra().apply {
                        this.duration = player.duration
                    }
                    reportPlayState(5, extra)

                    // After reporting 5, suppression is armed 500 ms later on the IO dispatcher if
                    // pauseSeq is unchanged. Example: the pause makes pauseSeq 7; a state 3 within
                    // 500 ms makes it 8, so 8 ≠ 7 and nothing is suppressed. Once suppressed, tick
                    // reports of 4 are skipped, but seek reports still go out.
                    val seq = ++pauseSeq
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(500)
                        if (pauseSeq == seq) suppressReports = true
                    }
                }

                6 -> {
                    progressRestored = false
                }
            }
        }
    }
    /**
     * Tracks failure type "3" with both player codes, reports 20, posts status 5/1006 to the host
     * activity and resets progressRestored.
     */
    private var errorListener = object : IPlayerErrorListener {
        override fun onPlayerError(what: Int, extra: Int) {
            ProjectionReporter.trackProjectionFail(
                "3",
                params,
                extra.toString(),
                what.toString()
            )
            reportPlayState(20, Extra())
            (host as? ProjectionPlayerActivityV2)?.postStatus(5, 1006)
            progressRestored = false
        }
    }

    /**
     * The player passes progress in milliseconds and reportPlayState divides it by 1000, for
     * example 95500 gives a seekTs of 95. isSeek = true lets the report bypass shouldSkipReport.
     */
    private var seekListener: (progress: Int) -> Unit = { progress ->
        BLog.i("CloudHandler", "seekProgressOb invoke progress = [$progress]")
        val extra = Extra().apply {
            this.duration = player.duration
        }
        reportPlayState(
            4,
            extra,
            progress = progress,
            isSeek = true
        )
    }

    /**
     * Hides the progress bar for live content. Tracks start success only on the first render after
     * a fresh start, then clears freshStart. Each render reports 13 and marks the host activity's
     * finish as handled.
     */
    private val renderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(reason: PlayCause) {
            player.currentPlayableParams?.let {
                if (it.isProjectionLive()) {
                    player.hideProgressBar()
                }
            }

            if (freshStart) {
                ProjectionReporter.trackStartSuccess(
                    entryType,
                    command,
                    aid,
                    cid,
                    seasonId,
                    epId,
                    roomId,
                    "4",
                    "0"
                )
                freshStart = false
            }

            val extra = Extra().apply {
                this.duration = player.duration
            }
            reportPlayState(13, extra)
            (host as? ProjectionPlayerActivityV2)?.setFinishHandled(true)
        }
    }

    /**
     * The first visibility change is not reported; instead params.highQuality is applied: null
     * leaves the danmaku as it is, true shows it, false hides it. Later changes report 9 and store
     * the visibility, unless the host has finished. setControls seeds ignoreDanmaku from its
     * second argument, so when that is true even the first change is reported.
     */
    private val danmakuObserver = object : DanmakuVisibleObserver {
        override fun onDanmakuVisibleChanged(visible: Boolean) {
            BLog.i(
                "CloudHandler",
                "danmakuSwitch=${params.highQuality} ignoreDanmaku=$ignoreDanmaku"
            )
            if (!ignoreDanmaku) {
                ignoreDanmaku = true
                if (params.highQuality == null) {
                    return
                }
                if (params.highQuality == true) {
                    player.showDanmaku()
                } else {
                    player.hideDanmaku()
                }
            } else {
                if ((host as? ProjectionPlayerActivityV2)?.isFinished() == true) return
                val extra = Extra().apply {
                    this.danmakuSwitch = visible
                }
                reportPlayState(9, extra)
                params.danmakuSwitch = visible
            }
        }
    }

    private var infoObserver = object : IOnInfoObserver {
        override fun onInfo(what: Int, extra: Int) {
            // For non-live content, info 10109 with extra 0 hides the progress bar; live content
            // and other codes are ignored.
            if (what == 10109) {
                val isLive = player.currentPlayableParams?.isProjectionLive() == true
                if (!isLive && extra == 0) {
                    player.hideProgressBar()
                }
            }
        }
    }

    private val qualityObserver = object : IQualityChangedListener {
        override fun onQualityChanged(quality: Int, success: Boolean, reason: Int) {
            // The top menu refresh touches UI, so it is posted to the main thread.
            MainThread.runOnMainThread {
                playerRef?.get()?.refreshTopMenu()
            }
            BLog.i("ProjectionManager", "switch quality success")
        }
    }

    /**
     * Attached in setControls only when the player is not yet ready. On ready it registers the
     * remaining observers and posts status 3; unregisterObservers removes it.
     */
    private var normalPlayerObserver = object : INormalPlayerObserver {
        override fun onReady(player: IPlayerController) {
            BLog.i("CloudHandler", "onReady")
            registerObservers()
            (host as? ProjectionPlayerActivityV2)?.postStatus(3)
        }
    }

    /**
     * Does nothing when there is no player; otherwise it detaches the listeners, the seek event
     * listener and the ready observer.
     */
    private fun unregisterObservers() {
        if (!hasPlayer()) return
        player.removePlayStateObserver(stateObserver)
        player.removeUserSeekEventListener()
        player.removeNormalPlayerObserver(normalPlayerObserver)
        player.removeRenderStartObserver(renderStartObserver)
        player.removeOnInfoObserver(infoObserver)
        player.removePlayerErrorListener(errorListener)
        player.videoPlayEventCenter?.removeQualityChangedListener(qualityObserver)
    }

    /**
     * Command 22 carries the full list of available speeds together with the current speed.
     */
    private fun reportSpeed(speed: Float) {
        val speedInfo = SpeedInfo(TvUtils.PLAYBACK_SPEED.toList(), speed)
        val extra = Extra().apply {
            this.speed = speedInfo
        }
        reportPlayState(22, extra)
        BLog.i(
            "CloudHandler",
            "report speed changed, speed list: ${TvUtils.PLAYBACK_SPEED.toList()}, current speed: $speed"
        )
    }

    /**
     * Runs on the main looper through syncTask. A progress of 0, or a missing player reference,
     * sends nothing, and because only reportPlayState reschedules the tick, the loop pauses until
     * another report is made.
     */
    private fun reportProgressTick() {
        val currentTime = playerRef?.get()?.progress ?: 0
        if (currentTime != 0) {
            val extra = Extra().apply {
                this.duration = playerRef?.get()?.duration ?: 0
            }
            reportPlayState(
                4,
                extra
            )
        }
    }

    /**
     * freshStart becomes the opposite of isPlaying. Without a player it tracks failure "6" and
     * finishes the host. setParams must come before restoreQuality, which reads params; commonData
     * must be non-null here because of the !! on updateDataSource.
     */
    override fun onUpdateSource(params: CloudProjectionParams, isPlaying: Boolean) {
        BLog.i("CloudHandler", "onUpdateSource")
        freshStart = !isPlaying
        if (!hasPlayer()) {
            BLog.i("CloudHandler", "onUpdateSource mPlayer is not inited")
            ProjectionReporter.trackProjectionFail(
                "6",
                params,
                "mPlayer is not inited"
            )
            host?.finish()
            return
        }
        setParams(params)
        restoreQuality()
        player.updateDataSource(params.commonData!!)

        command = params.title
    }

    /**
     * Command 10 carries the quality description built for the current quality field; progress -1
     * means the player's own position is used.
     */
    fun reportQuality(
        mediaResource: MediaResource?,
        progress: Int = -1
    ) {
        val extra = Extra().apply {
            this.qn = mediaResource.buildQnDescription(this@CloudProjectionHandler.quality)
        }
        reportPlayState(10, extra, progress, false)
    }


    /**
     * Storing the mapped value in userDesireQn makes a later restoreQuality treat it as the user's
     * choice instead of parsing body.extra.
     */
    override fun switchQuality(quality: Int) {
        this.quality = quality.mapQualityIndex()
        params?.quality = this.quality
        params?.commonData?.userDesireQn = this.quality
        reportQuality(player.mediaResource)
    }

    /**
     * Returns without sending or rescheduling when commonData or sessionId is null. The same
     * happens when a non-null extra has no coverUrl, and when the card type is not one of the four
     * handled kinds.
     */
    fun reportPlayState(
        command: Int,
        extra: Extra?,
        progress: Int = -1,
        isSeek: Boolean = false
    ) {
        val data = params.commonData ?: return
        val commandStr = command.toString()
        // A progress of -1 with a player reference uses the current position, for example 61234 ms
        // gives 61. Otherwise progress / 1000 is used, so -1 without a reference gives 0 by
        // integer division.
        val seekTs =
            if (progress == -1 && hasPlayerRef()) playerRef?.get()?.progress?.div(1000) ?: 0 else progress / 1000
        val seekTsStr = seekTs.toString()
        BLog.i("cloudprojection:seekts = $seekTsStr")
        // sessionId is sent in the buvid argument position; the extra's own buvid comes from
        // BuvidHelper.
        val buvid = params.sessionId ?: return

        if (extra != null) {
            // bizSessionId is taken from params.coverUrl. body.extra is parsed separately for
            // bizId and listType; a parse failure is logged and leaves that field null.
            extra.bizSessionId = params.coverUrl ?: return

            extra.buvid = BuvidHelper.getInstance().buvid

            extra.bizId = try {
                JSON.parseObject(params.body.extra, Extra::class.java)
            } catch (e: Exception) {
                BLog.e("fromJson", "fromJson parse failed!!!", e)
                null
            }?.bizId

            extra.listType = try {
                JSON.parseObject(params.body.extra, Extra::class.java)
            } catch (e: Exception) {
                BLog.e("fromJson", "fromJson parse failed!!!", e)
                null
            }?.listType
        }
        var type = "0"

        // Type 0 takes aid from the card id. Types 1 and 2 take aid, cid and epId from the first
        // cid entry, and seasonId from the card id. Type 3 changes only roomId; the other ids keep
        // their previous values. A null card id for the UGC or live types becomes the string
        // "null", which toLongOrNull later turns into 0.
        val mPlayCard = data.mPlayCard as? AutoPlayCard
        val cardType = mPlayCard?.cardType
        if (AutoPlayUtils.isUGC(cardType)) {
            type = "0"
            aid = (data.mPlayCard as? AutoPlayCard)?.cardId.toString()
            cid =
                (data.mPlayCard as? AutoPlayCard)?.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.cid?.toString()
                    ?: ""
            epId = "0"
            seasonId = "0"
        } else if (AutoPlayUtils.isOGV(cardType)) {
            type = "1"
            aid =
                (data.mPlayCard as? AutoPlayCard)?.autoPlay?.cidList?.firstOrNull()?.aid?.toString()
                    ?: ""
            cid =
                (data.mPlayCard as? AutoPlayCard)?.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.cid?.toString()
                    ?: ""
            epId =
                (data.mPlayCard as? AutoPlayCard)?.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.objectId?.toString()
                    ?: ""
            seasonId = (data.mPlayCard as? AutoPlayCard)?.cardId?.toString() ?: ""
        } else if (AutoPlayUtils.isPUGV(cardType)) {
            type = "2"
            aid =
                (data.mPlayCard as? AutoPlayCard)?.autoPlay?.cidList?.firstOrNull()?.aid?.toString()
                    ?: ""
            cid =
                (data.mPlayCard as? AutoPlayCard)?.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.cid?.toString()
                    ?: ""
            epId =
                (data.mPlayCard as? AutoPlayCard)?.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.objectId?.toString()
                    ?: ""
            seasonId = (data.mPlayCard as? AutoPlayCard)?.cardId?.toString() ?: ""
        } else if (AutoPlayUtils.isLive(cardType)) {
            type = "3"
            roomId = (data.mPlayCard as? AutoPlayCard)?.cardId.toString()
        } else {
            return
        }
        BLog.i("CloudHandler", "reportTvState >>>>" +
                " aid = [$aid]," +
                " cid = [$cid]," +
                " type = [$type]," +
                " mCommand = [$commandStr]," +
                " epid = $epId," +
                " seasonId = $seasonId," +
                " roomId = $roomId," +
                " seekTs = [$seekTsStr]," +
                " buvid = [$buvid]," +
                " extra = [$extra]," +
                "progress=$progress"
        )
        // Removes and reposts the tick, so the next tick fires syncIntervalMs after the most
        // recent report of any command. Exceptions here are swallowed.
        runCatching {
            syncTask?.let { mainHandler.removeCallbacks(it) }
            syncTask?.let { mainHandler.postDelayed(it, syncIntervalMs) }
        }
        // The tick is rescheduled even when the report itself is skipped.
        if (!shouldSkipReport(extra, commandStr, isSeek)) {
            apiService.reportTvState(
                aid.toLongOrNull() ?: 0L,
                cid.toLongOrNull() ?: 0L,
                commandStr,
                type,
                epId,
                seasonId,
                roomId,
                seekTsStr,
                buvid,
                extra?.let {
                    // fastjson serialises the extra; a serialisation failure or a null extra is
                    // sent as an empty string.
                    try {
                        JSON.toJSONString(it)
                    } catch (e: Exception) {
                        BLog.e("toJson", "${Extra::class.java.canonicalName} json parse error", e)
                        null
                    }
                } ?: "",
                BiliAccount.get(host).accessKey,
                params.desc
            )
                .enqueue(object : Callback<GeneralResponse<Void>> {
                    override fun onResponse(
                        call: Call<GeneralResponse<Void>>,
                        response: Response<GeneralResponse<Void>>
                    ) {
                        val body = response.body()
                        // A body code of -101 cancels the pending tick without retrying; the next
                        // report reschedules it.
                        if (body != null && body.code == -101) {
                            BLog.i("CloudHandler", "reportTvState onFailure error = -101")
                            syncTask?.let { mainHandler.removeCallbacks(it) }
                        }
                    }

                    override fun onFailure(call: Call<GeneralResponse<Void>>, t: Throwable) {
                        BLog.i("CloudHandler", "reportTvState onFailure error = [${t.message}]")
                    }
                })
        }
    }

    /**
     * The service class is chosen from AppConfigManager.enableMultiProcess.
     */
    override val serviceClass: Class<out Service>
        get() = if (AppConfigManager.enableMultiProcess()) {
            CloudProjectionService::class.java
        } else {
            LocalCloudProjectionService::class.java
        }

    override fun onResolveFailed(
        video: Video,
        playableParams: Video.PlayableParams,
        errorTasks: List<Task<*, *>>
    ) {
        // A resolve failure that comes with a task list only reports 14.
        reportPlayState(14, Extra())
    }

    /**
     * Prefers commonData.userDesireQn. When that is 0 or less, or commonData is null, it uses the
     * quality parsed from body.extra and writes it back. Example: userDesireQn is 0 and extra
     * quality is 80, so both become 80. A quality above zero is saved to the live or normal
     * preference, reported, applied as the resolved index when the resource has a match (index -1
     * otherwise), and tracked as action 10.
     */
    fun restoreQuality() {
        var quality = params.commonData?.userDesireQn ?: 0
        if (quality <= 0) {
            params.commonData?.userDesireQn =
                (try {
                    JSON.parseObject(params.body.extra, Extra::class.java)
                } catch (e: Exception) {
                    BLog.e("fromJson", "fromJson parse failed!!!", e)
                    null
                })?.quality ?: 0
            quality = (try {
                JSON.parseObject(params.body.extra, Extra::class.java)
            } catch (e: Exception) {
                BLog.e("fromJson", "fromJson parse failed!!!", e)
                null
            })?.quality ?: 0
        }
        if (quality > 0) {
            qualityPreset = true
            if (params?.businessType == BusinessType.TYPE_PROJECTION_LIVE) {
                TvPreferenceHelper.setCurrentLiveQuality(quality)
            } else {
                TvPreferenceHelper.setCurrentQuality(quality)
            }
            reportQuality(player.mediaResource)
            val resource = player.mediaResource
            val index = resource?.getPlayIndexByQuality(quality) ?: -1
            if (index >= 0) {
                player.mediaResource?.resolvedIndex = index
            }
            ProjectionReporter.trackUserActionIdle(
                entryType,
                command,
                aid,
                cid,
                seasonId,
                epId,
                roomId,
                10,
                "quality",
                quality.toString()
            )
        }
    }

    /**
     * 更新播放器配置信息
     */
    override fun updateParams(old: CloudProjectionParams, new: CloudProjectionParams) {
        // Only the new playback speed is copied into the old params.
        old.userDesireSpeed = new.playbackSpeed
    }

    /**
     * The what = 1 message carries replyMessenger; a failed send is ignored.
     */
    override fun onServiceBound(service: IBinder) {
        BLog.i("CloudHandler", "onBindService")
        super.onServiceBound(service)
        serviceMessenger = Messenger(service)
        val msg = Message.obtain().apply {
            what = 1
            replyTo = replyMessenger
        }
        try {
            serviceMessenger?.send(msg)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Cancels the tick and sends what = 2. The messenger is cleared even if the send fails.
     */
    override fun onServiceLost() {
        BLog.i("CloudHandler", "onUnbindService")
        runCatching {
            syncTask?.let { mainHandler.removeCallbacks(it) }
            val msg = Message.obtain().apply {
                what = 2
            }
            serviceMessenger?.send(msg)
        }.onFailure {
            BLog.i("CloudHandler", "onUnbindService fail: $it")
        }
        serviceMessenger = null
    }

    /**
     * Reports quality and speed first. The two listed error codes then send 21; any other code
     * sends 20 with errorCode in the extra.
     */
    override fun onResolveFailed(
        video: Video,
        playableParams: Video.PlayableParams,
        errorInfo: AbsMediaResourceResolveTask.ErrorInfo
    ) {
        reportQuality(player.mediaResource)
        reportSpeed(player.speed)
        if (errorInfo.errorCode == -76337 || errorInfo.errorCode == 6002000) {
            reportPlayState(21, Extra())
        } else {
            val extra = Extra().apply {
                this.errorCode = errorInfo.errorCode
            }
            reportPlayState(20, extra)
        }
    }

    /**
     * Resets the stored quality to 0, unregisters observers and runs onServiceLost, which cancels
     * the tick. With mute true, syncTask is nulled before the 7 report, so that report cannot
     * restart the tick.
     */
    override fun setMuted(mute: Boolean) {
        BLog.i("CloudHandler", "release")
        TvPreferenceHelper.setCurrentQuality(0)
        unregisterObservers()
        onServiceLost()
        if (mute) {
            syncTask = null
            reportPlayState(7, Extra())
        }
        super.setMuted(mute)
    }

    /**
     * The value is treated as a playback speed: the menu is refreshed, the value is stored in
     * initParams.userDesireSpeed and then reported with 22.
     */
    override fun setVolume(leftVolume: Float) {
        MainThread.runOnMainThread {
            playerRef?.get()?.refreshTopMenu()
        }
        initParams.userDesireSpeed = leftVolume
        reportSpeed(leftVolume)
    }

    /**
     * freshStart becomes the opposite of the first argument, ignoreDanmaku takes the second, and
     * danmakuSwitch mirrors params.highQuality.
     */
    override fun setControls(freshStart: Boolean, highQuality: Boolean) {
        super.setControls(freshStart, highQuality)
        this.freshStart = !freshStart
        ignoreDanmaku = highQuality
        params.danmakuSwitch = params.highQuality
        BLog.i(
            "CloudHandler",
            "start ${this.freshStart} $freshStart"
        )

        PlayerParamsV2().apply {
            config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
            config.supportSpeedPlay = params.hasUserDesireSpeed()
            config.isDecouplingPlayer = false
            config.isProjection = true
        }.also {
            command = params.title
            entryType = params.networkType
            // Only a fresh start seeds the player progress from seekPosition.
            if (this.freshStart) {
                params.commonData?.progress = params.seekPosition
            }
            params.commonData?.desc =
                (try {
                    JSON.parseObject(params.body.extra, Extra::class.java)
                } catch (e: Exception) {
                    BLog.e("fromJson", "fromJson parse failed!!!", e)
                    null
                })?.desc

            // Without a player it tracks failure "6", posts status 5/1005 and finishes the host.
            // The return leaves setControls itself because also is inline, so setLooping(false) is
            // skipped.
            if (!hasPlayer()) {
                BLog.i("CloudHandler", "mPlayer is not inited")
                ProjectionReporter.trackProjectionFail(
                    "6",
                    params,
                    "mPlayer is not inited"
                )
                (host as? ProjectionPlayerActivityV2)?.postStatus(
                    5,
                    1005
                )
                host?.finish()
                return
            }

            restoreQuality()
            // A ready player is stopped, given the new source and has observers registered
            // directly. Otherwise the ready observer is attached and play starts with the built
            // config, and registration happens in onReady.
            if (player.isReady) {
                player.stop()
                player.updateDataSource(params.commonData!!)
                registerObservers()
            } else {
                player.addNormalPlayerObserver(normalPlayerObserver)
                player.play(params.commonData!!, it)
            }

            runCatching {
                // Starts the first tick; a null syncTask leaves the runCatching block without
                // posting anything.
                mainHandler.postDelayed(syncTask ?: return@runCatching, syncIntervalMs)
            }
        }

        setLooping(false)
    }

    /**
     * start and stop both send 7 and pause sends 17. Each passes a non-null Extra, so a missing
     * coverUrl drops these reports.
     */
    override fun start() {
        reportPlayState(7, Extra())
    }

    override fun stop() {
        reportPlayState(7, Extra())
    }

    override fun pause() {
        reportPlayState(17, Extra())
    }

}
