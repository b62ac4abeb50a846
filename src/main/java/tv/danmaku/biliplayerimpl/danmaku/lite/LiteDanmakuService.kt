/*
 * Connects the lite danmaku engine (a DmView and its DmPlayer) to the player's state, clock and
 * seek events. bindPlayerContainer must run before bindDanmakuContainer, which creates the view
 * and player, and onStart then registers the three observers. Danmaku start only when two volatile
 * flags are both set: mStarted, set by player state 203, and mDmViewOk, set by setDmViewReply, in
 * either order. startDanmaku then adds a provider and applies the saved settings. Playback
 * position reaches the player through clock callbacks and a one-second polling task on a daemon
 * thread shared by all instances. show and hide toggle the player and notify the visibility
 * observers.
 */
package tv.danmaku.biliplayerimpl.danmaku.lite

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.ViewCompat

import app.core.DemandDanmakuProvider
import app.core.EmptyDmProvider

import com.fenrafen.bilibili.tv.DmViewReply
import com.bilibili.common.chronoscommon.benchmark.FpsConfig
import com.bilibili.danmaku.lite.container.DmView
import com.bilibili.danmaku.lite.container.DmViewConfig
import com.bilibili.danmaku.lite.data.DmMeta
import com.bilibili.danmaku.lite.data.DmMode
import com.bilibili.danmaku.lite.data.DmRasterizerConfig
import com.bilibili.danmaku.lite.data.DmSize
import com.bilibili.danmaku.lite.layouter.LayouterType
import com.bilibili.danmaku.lite.player.DmPlayer
import com.bilibili.danmaku.lite.utils.ILog
import com.bilibili.danmaku.lite.utils.LogUtil
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons

import java.util.LinkedList
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig
import tv.danmaku.app.EnvConfig
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IDanmakuService
import tv.danmaku.biliplayerv2.service.IPlayerClockChangedObserver
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IRenderLayer
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.kvo.PlayerKVOService
import tv.danmaku.biliplayerv2.view.DanmakuContainerView
import tv.danmaku.danmaku.external.DanmakuConfig.DanmakuOptionName
import tv.danmaku.danmaku.external.comment.CommentItem
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class LiteDanmakuService : IDanmakuService {

    /**
     * Visibility observers; registerDanmakuVisibleObserver skips an observer that is already in
     * the list.
     */
    private val visibleObservers =
        Collections.safeIteratorList(LinkedList<DanmakuVisibleObserver>())
    private val stateObserver = object : PlayerStateObserver {
        // Read once, when the observer is created. It is 0f when no WindowManager or display is
        // available and is used only in the frame-rate report.
        private val refreshRate = run {
            val wm =
                FoundationAlias.getFapp().getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val display = wm?.defaultDisplay
            if (wm != null && display != null) display.refreshRate else 0f
        }

        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            // Only states 203 and 7 arrive here, because onStart registers with videoServiceState.
            // State 7 stops the polling task and reports the frame-rate score.
            if (state == 7) {
                cancelClockTask()
                dmView?.fpsScore?.let { score ->
                    if (score.first > 0.0) {
                        val params = HashMap<String, String>()
                        params["fps_score"] = score.first.toString()
                        params["fps_details"] = score.second
                        params["refresh_rate"] = refreshRate.toString()

                        val playableParams =
                            playerContainer.videoPlayDirectorService.currentPlayableParams
                        if (playableParams != null) {
                            params["cid"] = playableParams.cid.toString()
                            params["aid"] = playableParams.avid.toString()
                            // seasonid is sent only when it is non-empty, and epid only when it is
                            // positive.
                            playableParams.seasonId?.apply {
                                if (this.isNotEmpty()) params["seasonid"] = this
                            }
                            if (playableParams.epId > 0) {
                                params["epid"] = playableParams.epId.toString()
                            }
                        }
                        if (!EnvConfig.isBuildRelease()) {
                            BLog.e("frameRate", "lite danmaku score: ${score.first}")
                        }
                        Neurons.trackCustom("ott.litedanmaku.framerate", extra = params) { true }
                    }
                }
            } else if (state == 203) {
                BLog.i(TAG, "onPlayerStateChanged() called with: FRAGMENT_PREPARED, playCause = $playCause")
                // If setDmViewReply has not arrived yet, updateDanmakuState returns at once and
                // the reply's own call starts the danmaku later.
                mStarted = true
                updateDanmakuState()
            }
        }
    }

    private val clockObserver = object : IPlayerClockChangedObserver {
        override fun onPlayerClockChanged(speed: Float, position: Long) {
            // The position comes from getCurrentTime, not the callback argument, so live playback
            // uses the wall clock. A positive speed makes sure the one-second polling task exists,
            // and zero cancels it.
            val progress = getCurrentTime()
            BLog.i(TAG, "onPlayerClockChanged progress $progress speed $speed currentPosition $position")
            onPlaybackStatusChanged(speed, progress)
            scheduleClockTask(speed > 0)
        }
    }
    private val seekObserver = SeekStateObserver()
    private lateinit var playerContainer: PlayerContainer
    private lateinit var playerCoreService: IPlayerCoreService

    /**
     * 主片段 FRAGMENT_PREPARED 后置为 true，开启弹幕后重置
     */
    @Volatile
    private var mStarted = false

    /**
     * 收到 DmViewReply 后置为 true，开启弹幕后重置
     */
    @Volatile
    private var mDmViewOk = false
    /**
     * Created in bindDanmakuContainer. It stays null before that, which is why every use goes
     * through safe calls.
     */
    private var dmView: DmView? = null
    private var dmPlayer: DmPlayer? = null
    private var dmViewReply: DmViewReply? = null
    /**
     * Polling task from scheduleClockTask. Non-null means a task is already scheduled, so a second
     * one is not started.
     */
    private var clockTask: ScheduledFuture<*>? = null
    @Volatile
    private var shown = true
    /**
     * Switched to CLOCK_TIMER for live content in startDanmaku. It is read by getCurrentTime.
     */
    private var clockSource = CLOCK_AUDIO
    /**
     * True when the AB key is missing. It is applied only when startDanmaku runs.
     */
    private var fpsSampleEnabled = ConfigManager.ab()["sampling_danmaku_frame_rate"] ?: true
    private val fromBottom =
        BLConfigManager.getBoolean("enable_danmaku_from_bottom", false)
    /**
     * A missing or unparsable value gives 0, which means no offset. Only values strictly between 0
     * and 1 shift the vertical range.
     */
    private val offsetRatio = ConfigManager.config()["danmaku.offset_ratio"]?.toFloatOrNull() ?: 0f

    private fun cancelClockTask() {
        // cancel(true) may interrupt a tick that is running. Setting the field to null lets
        // scheduleClockTask create a fresh task later.
        if (clockTask != null && !clockTask!!.isCancelled) {
            BLog.i(TAG, "scheduleClockChanged task cancel: $this")
            clockTask?.cancel(true)
            clockTask = null
        }
    }

    private fun updateDanmakuState() {
        // Both gates must be set. Any earlier call returns here without touching the player.
        if (!(mStarted && mDmViewOk)) return
        // Runs before the ad and closed checks, so the player is reset and disabled even when
        // start is then refused. The flags stay set in that case, so a later call can try again.
        clearAllDanmakus()
        val adType = playerCoreService.currentFragment?.adType
        // A fragment with no ad type counts as main content.
        val isAdResume = adType == AdType.AD_NONE || adType == null
        if (!isAdResume) return
        if (isDmViewClosed()) {
            val useDmClosed =
                ConfigManager.ab().get("ott_use_danmaku_closed") as Boolean? ?: true
            if (useDmClosed) {
                BLog.i(TAG, "dm_view: danmaku closed, terminated!! dmViewReply = $dmViewReply")
                return
            }
        }
        startDanmaku()
        // Once start has run, both a fresh fragment-prepared event and a fresh reply are needed
        // before the next start.
        mStarted = false
        mDmViewOk = false
    }

    override fun appendDanmaku(danmaku: CommentItem) {
        // The id is the time of the call, while progress comes from the item's own time.
        val dmMeta = toDmMeta(danmaku, SystemClock.elapsedRealtime())
        dmPlayer?.appendDmList(listOf(dmMeta))
    }

    /**
     * Every item is scrolled right to left with weight 0. Null text and null publisher become
     * empty strings, and dmFrom is empty, so getDanmakuShownMap never counts these items.
     */
    private fun toDmMeta(s: CommentItem, progress: Long): DmMeta {
        return DmMeta(
            id = progress,
            progress = s.mTimeMilli,
            mode = DmMode.R2L,
            content = s.mText ?: "",
            weight = 0,
            fontSize = s.mSize.toFloat(),
            color = s.viewTextColor,
            midHash = s.mPublisherId ?: "",
            dmFrom = ""
        )
    }

    private fun getCurrentTime(): Long {
        // Audio clock: the main fragment's playback position in milliseconds. Timer clock:
        // wall-clock time in milliseconds, used for live content.
        if (clockSource == CLOCK_AUDIO) {
            return playerCoreService.getCurrentPosition(FragmentType.TYPE_MAIN, true).toLong()
        }
        return System.currentTimeMillis()
    }

    /**
     * Needs bindPlayerContainer first, because playerContainer is lateinit. The render container
     * returns the layer type it actually used, and a SurfaceView layer makes the DmView render
     * through a surface view.
     */
    override fun bindDanmakuContainer(container: DanmakuContainerView) {
        val dmRenderLayer = object : IRenderLayer {
            override fun align(): Int = 2

            override fun view(): View = container

            override fun onViewPortUpdate(viewPort: Rect, parentWidth: Int, parentHeight: Int) {
                // Shifts the whole container so it tracks the video viewport's top-left corner.
                container.translationY = viewPort.top.toFloat()
                container.translationX = viewPort.left.toFloat()
            }

            override fun type(): IRenderLayer.Type = IRenderLayer.Type.Normal

            override fun interruptWhenTypeNotCompatible(): Boolean = false
        }
        val dmRenderLayerType = playerContainer.renderContainerService
            .addRenderLayer(dmRenderLayer)
        val viewType = if (dmRenderLayerType == IRenderLayer.Type.SurfaceView)
            DmViewConfig.ViewType.SURFACE_VIEW
        else DmViewConfig.ViewType.VIEW
        val dmViewConfig = DmViewConfig(viewType)
        val dmView = DmView(container.context, dmViewConfig)
        dmView.setDisplayFpsInfo(AppBuildConfig.DEBUG)
        dmView.setFpsRateCallback { FpsConfig.matchedFpsRate(it)?.label }
        dmView.setFpsScoreCallback { FpsConfig.calculateScore(it) }
        // -1 and -1 are MATCH_PARENT in both dimensions.
        container.addView(dmView, ViewGroup.LayoutParams(-1, -1))

        // Release builds read remote config flags that default to false. Other builds read local
        // environment toggles.
        val rasterizerWorkerThreadEnabled = if (EnvConfig.isBuildRelease()) {
            BLConfigManager.getBoolean("enable_lite_rasterizer_worker_thread", false)
        } else {
            EnvConfig.getLiteAsync(FoundationAlias.getFapp())
        }
        val extraTextSizeScale =
            ConfigManager.config()["danmaku.extra_text_size_scale"]?.toFloatOrNull() ?: SCALE
        val extraTextHeightScale =
            ConfigManager.config()["danmaku.extra_text_height_scale"]?.toFloatOrNull() ?: SCALE_HEIGHT
        val rasterizerConfig = DmRasterizerConfig(
            rasterizerWorkerThreadEnabled = rasterizerWorkerThreadEnabled,
            extraTextSizeScale = extraTextSizeScale,
            extraTextHeightScale = extraTextHeightScale,
        )

        val layouterWorkerThreadEnabled = if (EnvConfig.isBuildRelease()) {
            BLConfigManager.getBoolean("enable_lite_layouter_worker_thread", false)
        } else {
            EnvConfig.getLiteAsync(FoundationAlias.getFapp())
        }
        val fixedDuration = if (EnvConfig.isBuildRelease()) {
            BLConfigManager.getBoolean("enable_lite_fixed_duration", false)
        } else {
            EnvConfig.getLiteFixedDuration(FoundationAlias.getFapp())
        }
        // The fixed-duration flag chooses the layouter. Off means FIXED_STEP.
        val layouterType = if (fixedDuration) {
            LayouterType.FIXED_DURATION
        } else {
            LayouterType.FIXED_STEP
        }
        val player = DmPlayer(rasterizerConfig, layouterType, layouterWorkerThreadEnabled)
        // Frame sampling starts off. Only startDanmaku turns it on, according to fpsSampleEnabled.
        dmView.setEnableFpsSample(false)
        dmView.attach(player)
        // A view that is laid out and has no pending layout already has its final size. Otherwise
        // the first layout pass supplies the size, and the listener removes itself so it fires
        // once.
        if (ViewCompat.isLaidOut(dmView) && !dmView.isLayoutRequested) {
            player.setDisplaySize(DmSize(dmView.width, dmView.height))
        } else {
            dmView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    player.setDisplaySize(DmSize(v.width, v.height))
                }
            })
        }
        this.dmView = dmView
        this.dmPlayer = player
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        this.playerCoreService = playerContainer.playerCoreService
    }

    /**
     * clearPool is ignored. The player stays disabled until startDanmaku sets enabled from shown
     * again.
     */
    override fun clearAllDanmakus(clearPool: Boolean) {
        dmPlayer?.reset()
        dmView?.setEnableFpsSample(false)
        dmPlayer?.enabled = false
    }

    override fun getDanmakuPullCount(): Long = dmPlayer?.productCount ?: 0

    override fun getDanmakuShownCount(): Long = dmPlayer?.displayedDmMeta?.size?.toLong() ?: 0

    /**
     * Counts displayed items per dmFrom value, for example "a", "a" and "" give {"a"=2}. Returns
     * null when there is no player or nothing is on screen, and skips null or empty sources.
     */
    override fun getDanmakuShownMap(): Map<String, Long>? {
        val shownList = dmPlayer?.displayedDmMeta ?: return null
        if (shownList.isEmpty()) {
            return null
        }

        val shownMap = mutableMapOf<String, Long>()
        shownList.forEach { dm ->
            val dmFrom = dm.dmFrom ?: return@forEach
            if (dmFrom.isNullOrEmpty()) {
                return@forEach
            }
            val dmFromStr = dmFrom.toString()
            shownMap[dmFromStr] = (shownMap[dmFromStr] ?: 0L) + 1
        }

        return shownMap
    }

    override fun hide(withKvoSetting: Boolean) {
        // Remains false across restarts, so the next startDanmaku leaves the player disabled.
        shown = false
        if (withKvoSetting) {
            // Also saves the switch to player settings, except during projection playback.
            syncDanmakuSwitch(false)
        }
        dmPlayer?.enabled = false
        visibleObservers.forEach(Collections.IteratorAction<DanmakuVisibleObserver> { observer ->
            notifyDanmakuHidden(observer)
        })
        // Event 10061 carries the new visibility, false here and true in show.
        playerContainer.videoPlayDirectorService.playerEventBus?.dispatchEvent(10061, false)
        PlayerLog.i("Danmaku", "[player] danmaku switch false")
    }

    override fun isShown(): Boolean = shown

    override fun onStart(sharingBundle: PlayerSharingBundle?) {
        // Registers only for the states in videoServiceState, 203 and 7.
        playerCoreService.registerState(stateObserver, *videoServiceState)
        playerCoreService.addPlayerClockChangedObserver(clockObserver)
        playerCoreService.registerSeekObserver(seekObserver)
    }

    override fun onStop() {
        // Stops polling before releasing the player, so no further ticks are scheduled against it.
        // The observers are removed last.
        cancelAndPurgeClock()
        dmView?.detach()
        dmPlayer?.release()
        playerCoreService.unregisterState(stateObserver)
        playerCoreService.removePlayerClockChangedObserver(clockObserver)
        playerCoreService.unregisterSeekObserver(seekObserver)
    }

    private fun cancelAndPurgeClock() {
        cancelClockTask()
        // The executor is shared through the companion object, so purge drops cancelled tasks from
        // its queue.
        executor.purge()
    }

    private fun scheduleClockTask(isResume: Boolean) {
        if (isResume) {
            if (clockTask == null) {
                // One task per instance. The first tick comes after one second, and each later
                // tick comes one second after the previous one finishes.
                clockTask = executor.scheduleWithFixedDelay(
                    { tickClock() }, 1L,
                    1L, TimeUnit.SECONDS
                )
                BLog.i(TAG, "scheduleClockChanged task run: $this")
            }
        } else {
            cancelClockTask()
        }
    }

    private val videoServiceState = intArrayOf(203, 7)

    /**
     * Last position and speed seen. They are used only to decide when a position jump is worth
     * logging.
     */
    private class PlaybackClockState {
        var position: Long = 0
        var speed: Float = 0.0f
    }

    private val clockState = PlaybackClockState()

    /**
     * Called from the clock observer and from the polling thread. A disabled player ignores every
     * update, and clockState is left unchanged then.
     */
    fun onPlaybackStatusChanged(speed: Float, position: Long) {
        dmPlayer?.let { player ->
            if (!player.enabled) {
                return
            }
            if (speed != player.rate) {
                player.setRate(speed)
            }
            // Progress is pushed only while playback is moving. When paused in the middle of a
            // seek, the items on screen are cleared instead.
            if (speed != 0f) {
                player.setProgress(position)
            } else if (seekObserver.seeking) {
                player.clear()
            }

            // Logs jumps of more than 5000 ms, for example a last value of 10000 followed by
            // 16000.
            if (Math.abs(position - clockState.position) > 5000) {
                BLog.i(TAG, "OnPlaybackStatusChanged, current time=$position $speed")
            }
            clockState.position = position
            clockState.speed = speed
        }
    }

    private fun tickClock() {
        // 4: 正在播放
        val speed = if (playerCoreService.getState() == 4) {
            playerCoreService.getPlaySpeed(true)
        } else {
            0f
        }
        onPlaybackStatusChanged(speed, getCurrentTime())
    }

    private fun syncDanmakuSwitch(switch: Boolean) {
        // The danmaku switch is not saved during projection playback.
        if (isProjectionPlayback()) {
            return
        }
        playerContainer.playerSettingService.putBoolean("danmaku_switch", switch)
        BLog.e(TAG, "syncDanmakuSwitchKVO $switch")
    }

    private fun startDanmaku() {
        val params =
            playerContainer.videoPlayDirectorService.currentPlayableParamsV2 ?: return
        val isLive = params.isLive
        BLog.i(
            TAG,
            "startDanmaku isLive $isLive avid ${params.avid} cid ${params.cid}"
        )
        // Live content uses the wall clock and an empty provider. On-demand content uses the
        // fragment position and fetches by avid, cid and duration.
        clockSource = if (isLive) CLOCK_TIMER else CLOCK_AUDIO
        dmView?.setEnableFpsSample(fpsSampleEnabled)
        dmPlayer?.let { player ->
            if (isLive) {
                player.addProvider(EmptyDmProvider())
            } else {
                player.addProvider(
                    DemandDanmakuProvider(
                        params.avid,
                        params.cid,
                        playerCoreService.getDuration().toLong(),
                        params.flagOfPlayFrom
                    )
                )
            }
            val settingService = playerContainer.playerSettingService
            //屏蔽
            player.isTopBlocked = settingService.getBoolean("danmaku_block_top", false)
            player.isBottomBlocked = settingService.getBoolean("danmaku_block_bottom", false)
            player.isScrollBlocked = settingService.getBoolean("danmaku_block_to_left", false)
            player.isColorfulBlocked = settingService.getBoolean("danmaku_block_colorful", false)
            player.alpha = settingService.getFloat("danmaku_alpha_factor", 0.8f)
            player.scale = settingService.getFloat("danmaku_textsize_scale_factor", 1.0f)
            // Fraction of the screen height used for danmaku, 0.25 by default. For example,
            // bottom-anchored with offsetRatio 0.1 gives 0.65 to 0.9, top-anchored gives 0.1 to
            // 0.35, and with no offset the ranges are 0.75 to 1.0 or 0 to 0.25. applyScreenDomain
            // repeats this math, so the two places must change together.
            val screenDomain = settingService.getFloat("danmaku_screen_domain", 0.25f)
            if (fromBottom) {
                // 底部距离
                if (offsetRatio > 0f && offsetRatio < 1f) {
                    val top = (1.0f - screenDomain - offsetRatio).coerceAtLeast(0f)
                    val bottom = 1.0f - offsetRatio
                    player.setVerticalRange(top to bottom)
                } else {
                    player.setVerticalRange(1.0f - screenDomain to 1.0f)
                }
            } else {
                // 顶部距离
                if (offsetRatio > 0f && offsetRatio < 1f) {
                    val top = 0.0f + offsetRatio
                    val bottom = (screenDomain + offsetRatio).coerceAtMost(1f)
                    player.setVerticalRange(top to bottom)
                } else {
                    player.setVerticalRange(0.0f to screenDomain)
                }
            }
            // The factor is in seconds. The default of 7 gives 7000 ms.
            player.setDuration((settingService.getFloat("danmaku_duration_factor", 7f) * 1000).toLong())
            // The player is enabled only if no hide call has happened since the last show.
            player.enabled = shown
        }
    }

    fun appendDanmakus(danmakuList: List<CommentItem>) {
        dmPlayer?.let { player ->
            val dmMetaList = ArrayList<DmMeta>(danmakuList.size)
            danmakuList.forEach {
                // Here the id is the item's own time, unlike appendDanmaku.
                dmMetaList.add(toDmMeta(it, it.mTimeMilli))
            }
            player.appendDmList(dmMetaList)
        }
    }

    override fun registerDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        if (!visibleObservers.contains(observer)) {
            visibleObservers.add(observer)
        }
    }

    override fun setAiBlockLevel(blockLevel: Int, force: Boolean) {
    }

    /**
     * Only the first value is read. An empty list or a value of the wrong type is ignored without
     * a log entry.
     */
    override fun <T> setDanmakuOptions(name: DanmakuOptionName, vararg value: T) {
        when (name) {
            DanmakuOptionName.BLOCK_TOP -> if (value.isNotEmpty() && value[0] is Boolean) {
                dmPlayer?.isTopBlocked = value[0]!! as Boolean
            }
            DanmakuOptionName.BLOCK_SCROLL -> {
                if (value.isNotEmpty() && value[0] is Boolean) {
                    dmPlayer?.isScrollBlocked = value[0]!! as Boolean
                }
            }
            DanmakuOptionName.BLOCK_BOTTOM -> {
                if (value.isNotEmpty() && value[0] is Boolean) {
                    dmPlayer?.isBottomBlocked = value[0]!! as Boolean
                }
            }
            DanmakuOptionName.BLOCK_COLORFUL -> {
                if (value.isNotEmpty() && value[0] is Boolean) {
                    dmPlayer?.isColorfulBlocked = value[0]!! as Boolean
                }
            }
            DanmakuOptionName.TRANSPARENCY -> {
                if (value.isNotEmpty() && value[0] is Float) {
                    val transparency = value[0]!! as Float
                    // Alpha is accepted only between 0.2 and 1.0, and scale only between 0.5 and
                    // 2. Out-of-range values are logged and dropped.
                    if (transparency in ALPHA_MIN..ALPHA_MAX) {
                        dmPlayer?.alpha = transparency
                    } else {
                        PlayerLog.i(TAG, "set TRANSPARENCY error $transparency")
                    }
                }
            }
            DanmakuOptionName.TEXTSIZE_SCALE -> {
                if (value.isNotEmpty() && value[0] is Float) {
                    val scale = value[0]!! as Float
                    if (scale in SCALE_MIN..SCALE_MAX) {
                        dmPlayer?.scale = scale
                    } else {
                        PlayerLog.i(TAG, "set TEXTSIZE_SCALE error $scale")
                    }
                }
            }

            DanmakuOptionName.SCREEN_DOMAIN -> {
                if (value.isNotEmpty() && value[0] is Float) {
                    val domain = value[0]!! as Float
                    // Values outside 0 to 2 are dropped without a log entry.
                    if (domain in 0f..2f) {
                        applyScreenDomain(domain)
                    }
                }
            }

            DanmakuOptionName.SCROLL_DURATION_FACTOR -> {
                if (value.isNotEmpty() && value[0] is Float) {
                    // Converts seconds to milliseconds, for example 5.5 becomes 5500. There is no
                    // range check.
                    val factor = (value[0]!! as Float) * 1000
                    dmPlayer?.setDuration(factor.toLong())
                }
            }

            else -> {}
        }
    }

    private fun applyScreenDomain(domain: Float) {
        if (fromBottom) {
            // 底部距离
            if (offsetRatio > 0f && offsetRatio < 1f) {
                val top = (1.0f - domain - offsetRatio).coerceAtLeast(0f)
                val bottom = 1.0f - offsetRatio
                dmPlayer?.setVerticalRange(top to bottom)
            } else {
                dmPlayer?.setVerticalRange(1.0f - domain to 1.0f)
            }
        } else {
            // 顶部距离
            if (offsetRatio > 0f && offsetRatio < 1f) {
                val top = 0.0f + offsetRatio
                val bottom = (domain + offsetRatio).coerceAtMost(1f)
                dmPlayer?.setVerticalRange(top to bottom)
            } else {
                dmPlayer?.setVerticalRange(0.0f to domain)
            }
        }
    }

    private fun isDmViewClosed(): Boolean {
        // When there is no reply, the AB key decides, and a missing key counts as closed.
        return if (dmViewReply == null) {
            ConfigManager.ab().get("ott.danmaku.dmview.closed.default", true) == true
        } else {
            dmViewReply!!.closed
        }
    }

    override fun setDmViewReply(dmViewReply: DmViewReply?) {
        BLog.i(TAG, "setDmViewReply")
        this.dmViewReply = dmViewReply
        // Set even for a null reply, so a null reply can still start danmaku if the AB default
        // allows it.
        mDmViewOk = true
        updateDanmakuState()
        if (dmViewReply == null) {
            BLog.i(TAG, "setDmViewReply is null")
            return
        }
        val danmakuPlayerConfig = dmViewReply.playerConfig
        var playerDanmakuSwitch: Boolean? = null
        // The saved switch is passed on only outside projection playback and only when both config
        // levels are present.
        if (!isProjectionPlayback() && dmViewReply.hasPlayerConfig()
            && dmViewReply.playerConfig.hasDanmukuPlayerConfig()
        ) {
            playerDanmakuSwitch = dmViewReply.playerConfig.danmukuPlayerConfig.playerDanmakuSwitchSave
        }
        try {
            PlayerKVOService.applyKVOToLocal(
                danmakuPlayerConfig,
                playerDanmakuSwitch,
                playerContainer.playerSettingService,
                this,
                dmViewReply,
                isProjectionPlayback()
            )
        } catch (e: Exception) {
            // A failure while applying the config is logged and swallowed, so it does not affect
            // the danmaku state that was already updated above.
            BLog.i(TAG, "applyKVOToLocal e: $e")
        }
    }

    private fun isProjectionPlayback(): Boolean {
        // Returns false when there are no playable params.
        val playableParams =
            playerContainer.videoPlayDirectorService.currentPlayableParamsV2 ?: return false
        return playableParams.isProjection
    }

    override fun show(withKvoSetting: Boolean) {
        shown = true
        if (withKvoSetting) {
            syncDanmakuSwitch(true)
        }
        dmPlayer?.enabled = true
        visibleObservers.forEach(Collections.IteratorAction<DanmakuVisibleObserver> { observer ->
            notifyDanmakuShown(observer)
        })
        playerContainer.videoPlayDirectorService.playerEventBus?.dispatchEvent(10061, true)
        PlayerLog.i("Danmaku", "[player] danmaku switch true")
    }

    override fun switchAiRecommendedSwitch(aiRecommendedSwitch: Boolean, force: Boolean) {
    }

    override fun unregisterDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        visibleObservers.remove(observer)
    }

    companion object {
        private const val TAG = "LiteDanmakuService"
        private const val CLOCK_AUDIO = 1
        private const val CLOCK_TIMER = 2
        private const val SCALE_MIN = 0.5f
        private const val SCALE_MAX = 2f
        private const val SCALE = 0.92f
        private const val SCALE_HEIGHT = 1.15f
        private const val ALPHA_MIN = 0.2f
        private const val ALPHA_MAX = 1.0f

        /**
         * Runs once per class load and routes the lite engine's logging into BLog.
         */
        init {
            LogUtil.setLogger(object : ILog {
                override fun d(tag: String, msg: String) {
                    BLog.d(tag, msg)
                }

                override fun e(tag: String, msg: String) {
                    BLog.e(tag, msg)
                }

                override fun i(tag: String, msg: String) {
                    BLog.i(tag, msg)
                }

                override fun v(tag: String, msg: String) {
                    BLog.v(tag, msg)
                }

                override fun w(tag: String, msg: String) {
                    BLog.w(tag, msg)
                }
            })
        }

        /**
         * A single daemon thread serves every service instance, so it does not keep the process
         * alive.
         */
        private val executor = ScheduledThreadPoolExecutor(1) {
            Thread(it, "playbackStatusThread").apply {
                isDaemon = true
            }
        }

        private fun notifyDanmakuHidden(observer: DanmakuVisibleObserver) {
            observer.onDanmakuVisibleChanged(false)
        }

        private fun notifyDanmakuShown(observer: DanmakuVisibleObserver) {
            observer.onDanmakuVisibleChanged(true)
        }
    }
}
