/*
 * Drives one player context through a fixed table of PlaybackState2 objects and fans the player's
 * callbacks out to observer queues. Play requests from playResource, callPlay, resume or
 * seekFragment end in playFragment2 and then setMediaItem2. setMediaItem2 may park the item in
 * pendingItem until the video display turns invalid, and only then hands it to the play context.
 * Player callbacks call into currentState, passing this controller. replaceItem swaps the state
 * and runs handleStateChanged, which updates audio focus, progress polling and keep-screen-on,
 * then posts observer notifications through the EventQueue. registerListeners must run before
 * items are accepted.
 */
package tv.danmaku.biliplayerimpl.core

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import app.core.EndState
import app.core.ErrorState
import app.core.IdleState
import app.core.InitializedState
import app.core.MixedMediaItemTransformer
import app.core.PausedState
import app.core.PlayBackCompleteState
import app.core.PlayableQueue
import app.core.PlaybackState2
import app.core.PlayingState
import app.core.PreparedState
import app.core.PreparingState
import app.core.ResetState
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.media.resource.AdItem
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayIndex
import com.bilibili.lib.media.resource.PlayerCodecConfig
import com.bilibili.lib.media.resource.PreviewClip
import com.bilibili.lib.neuron.api.Neurons
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.abs
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerimpl.queue.EventQueue
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.monitor.PlayerMonitor
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.FragmentData
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IBufferingUpdateObserver
import tv.danmaku.biliplayerv2.service.IMediaPlayController
import tv.danmaku.biliplayerv2.service.IOnInfoObserver
import tv.danmaku.biliplayerv2.service.IOnSeiDataWriteObserver
import tv.danmaku.biliplayerv2.service.IPlayerClockChangedObserver
import tv.danmaku.biliplayerv2.service.IPlayerPerformanceListener
import tv.danmaku.biliplayerv2.service.IPlayerReleaseObserver
import tv.danmaku.biliplayerv2.service.IPlayerSourceObserver
import tv.danmaku.biliplayerv2.service.IPlayerSpeedChangedObserver
import tv.danmaku.biliplayerv2.service.IPlayerStateIntercept
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRecommendQnListener
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.OnAssetUpdateListener
import tv.danmaku.biliplayerv2.service.OnUpgradeLimitListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerSeekObserver
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.core.IAudioFocusProcessor
import tv.danmaku.biliplayerv2.service.core.IPlayable
import tv.danmaku.biliplayerv2.service.core.MediaItemParams
import tv.danmaku.videoplayer.core.api.IMediaPlayContext
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.VideoDisplay
import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter
import tv.danmaku.videoplayer.core.api.live.ICacheDuration
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.media.AssetUpdateReason
import tv.danmaku.videoplayer.coreV2.live.LiveMediaItem

internal object NoOpAction: ()-> Unit {
    override fun invoke() {

    }

}
internal object NoOpBooleanAction: (Boolean)-> Unit {
    override fun invoke(p1: Boolean) {

    }

}

internal object EmptyAction: ()-> Unit {
    override fun invoke() {

    }

}

/**
 * Replays the playable from its fragment start position with cause SWITCH_FRAGMENT. The position
 * is read when invoked, so it reflects a playNext that ran before this action was posted.
 */
internal class SwitchFragmentAction(controller: MediaPlayController, playable: IPlayable): ()-> Unit {
    private val controller = controller
    private val playable = playable

    override fun invoke() {
        controller.playFragment2(
            playable.getStartPosition(FragmentType.TYPE_FRAGMENT).toLong(),
            PlayCause.SWITCH_FRAGMENT
        )
    }
}
/**
 * Restarts playback at the position captured when resume ran, with no restore-main-play cause.
 * resume passes it to onRetryState when a forced restart finds the player in state 2.
 */
internal class SeekToPositionFirst(controller: MediaPlayController, startPosition: Long): ()-> Unit {
    private val controller = controller
    private val startPosition = startPosition
    override fun invoke() {
        controller.callPlay(startPosition, false)
    }
}

/**
 * Same behaviour as SeekToPositionFirst. resume passes it to onResumeState on every other restart
 * path.
 */
internal class SeekToPositionSecond(controller: MediaPlayController, startPosition: Long): ()-> Unit {
    private val controller = controller
    private val startPosition = startPosition
    override fun invoke() {
        controller.callPlay(startPosition, false)
    }
}



// Keeps the screen on only while the player state is 2, 3 or 4.
internal class KeepScreenOnUpdater(state: Int, controller: MediaPlayController): ()-> Unit {
    private val state = state
    private val controller = controller

    /**
     * Uses the state captured at construction, not the controller's current state, so each posted
     * updater applies the state of its own transition.
     */
    override fun invoke() {
        when {
            state != 4 && state != 2 && state != 3 ->
                controller.playerContainer.renderContainerService.setKeepScreenOn(false)
            else ->
                controller.playerContainer.renderContainerService.setKeepScreenOn(true)
        }
    }

}


/**
 * Posted by the display-changed listener right after it hands a parked item to the player.
 */
internal class ResetRenderLayerAction(controller: MediaPlayController): ()-> Unit {
    private val controller = controller

    override fun invoke() {
        controller.playerContainer.renderContainerService.resetVideoRenderLayer()
    }

}


/**
 * The tag argument is prefixed with "MediaPlayController-" for logs and the monitor. All observer
 * notifications that must not run inline go through eventQueue.
 */
class MediaPlayController(
    tag: String,
    internal val playerContainer: PlayerContainer,
    playContext: IMediaPlayContext,
    private val eventQueue: EventQueue
) : IMediaPlayController, PlayableQueue {
    override val currentPlayable: IPlayable?
        get() {
            return playable
        }

    /**
     * Throws on keys missing from stateMap, for example 9, because of the non-null assertion.
     */
    override fun getItem(state: Int): PlaybackState2 {
        return stateMap[state]!!
    }

    override val mediaResource: MediaResource?
        get() = playable?.mediaResource

    override val state: Int
        get() = currentState.state

    private val tag: String = "MediaPlayController-" + tag
    private var playContext: IMediaPlayContext? = playContext
    /**
     * Each state object exists exactly once, so handleStateChanged can compare states by identity
     * as well as by number. The keys are 0 to 8 and 10.
     */
    private val stateMap: Map<Int, PlaybackState2> = mapOf(
        0 to IdleState(0),
        1 to InitializedState(1),
        2 to PreparingState(2),
        3 to PreparedState(3),
        4 to PlayingState(4),
        5 to PausedState(5),
        6 to PlayBackCompleteState(6),
        7 to ResetState(7),
        8 to ErrorState(8),
        10 to EndState(10)
    )

    /**
     * Read from player callbacks and from the work thread. It starts at 0, and registerListeners
     * moves it to 1 directly, without any state notification.
     */
    @Volatile
    private var currentState: PlaybackState2 = stateMap[0]!!
    private val monitor: PlayerMonitor = PlayerMonitor(this.tag)
    /**
     * Set by the public setVolume and reset for each item that passes setMediaItem2's checks.
     * While set, render-start handling no longer forces the volume back to 1,1.
     */
    private var volumeOverridden = false
    /**
     * The item waiting for the display to become invalid. It is read and written only under
     * itemLock. Only the newest parked item is kept.
     */
    private var pendingItem: MediaItem<*>? = null
    private var recommendQnListener: IRecommendQnListener? = null
    private var sourceObserver: IPlayerSourceObserver? = null
    private var upgradeLimitListener: OnUpgradeLimitListener? = null
    private var performanceListener: IPlayerPerformanceListener? = null
    private var assetUpdateListener: OnAssetUpdateListener? = null
    private var playable: IPlayable? = null
    private var itemParams: MediaItemParams? = null

    /**
     * While false, setMediaItem2 releases every item that reaches it. unregisterListeners clears
     * it.
     */
    @Volatile
    var isInitialized = false
        private set
    /**
     * Counts asset-update attempts. It is reset by a quality switch, by playResource, or when
     * updatePositionTracking sees enough time or progress. At 50 the update gives up and releases
     * the player for error.
     */
    private var retryCount = 0
    /**
     * Holds wall-clock milliseconds for live playables and the playback position in milliseconds
     * otherwise, so switching between the two compares values of different kinds.
     */
    private var lastAssetUpdateTime: Long = 0
    /**
     * Counts live asset updates that produced no resource. It is cleared by any successful update,
     * by a quality switch and by playResource.
     */
    private var liveErrorCount = 0
    private var playRequested = false
    /**
     * Set by markRestartWhenResume. The next resume consumes it and rebuilds the item instead of
     * calling the player's resume.
     */
    private var isRestartWhenResume = false
    /**
     * Set by info 10110 and cleared by fragment state 202. While set, a speed change in state 4
     * restarts playback at the current position instead of changing speed in place.
     */
    private var avUnsynced = false
    /**
     * Together with lastRenderResetTime, this limits 10114 recoveries to 5 releases spaced at
     * least 30 seconds apart over the controller's life.
     */
    private var renderResetCount = 0
    private var lastRenderResetTime = 0L

    /**
     * Becomes true on the first video render and false when state 2 is entered with cause NORMAL.
     * While true, getCurrentPosition reads the live player position, callPlay uses cause RELOAD,
     * and playResource keeps the caller's cause.
     */
    private var reloading = false

    /**
     * 是否请求了源上/下相邻清清晰度切换
     */
    private var pendingSourceSwitch = false

    /**
     * 是否停止auto play(未开始方法时，资源处于invalid状态)
     */
    private var interrupted = false

    /**
     * Cleared on video render start. resetVideoRenderLayer only marks a surface reset while it is
     * false.
     */
    private var surfaceReady = true

    /**
     * Surface需要重置
     */
    private var surfaceResetPending = false

    /**
     * Surface对象是否有效
     */
    private var displayValid = false
    /**
     * Guarded by focusLock. ensureAudioFocusProcessor creates a DefaultAudioFocusProcessor on
     * first use if none was set.
     */
    private var audioFocusProcessor: IAudioFocusProcessor? = null

    /**
     * 记录播放器类型和解码方式的配置
     */
    private val codecConfig = PlayerCodecConfig()

    /**
     * The fragment position of the last seek or item start, -1 until one happens.
     * getCurrentPosition falls back to it for sub-second readings.
     */
    private var seekPosition = -1
    /**
     * The TYPE_ALL position last sent to progress observers. updateProgress skips notifying while
     * it is unchanged.
     */
    private var lastProgressPosition = -1

    /**
     * Keyed by state number, covering both player states and the fragment states 202 to 208 that
     * changeFragmentState dispatches. unregisterState drops queues that become empty.
     */
    private val stateObservers = ConcurrentHashMap<Int, ConcurrentLinkedQueue<PlayerStateObserver>>()

    // seek observers
    private val seekObservers = ConcurrentLinkedQueue<PlayerSeekObserver>()

    // buffering observers
    private val bufferingObservers = ConcurrentLinkedQueue<BufferingObserver>()

    // speed changed observers
    private val speedObservers = ConcurrentLinkedQueue<IPlayerSpeedChangedObserver>()

    // render start observers
    private val renderStartObservers = ConcurrentLinkedQueue<IRenderStartObserver>()

    // render start secondary observers
    private val secondaryRenderStartObservers = ConcurrentLinkedQueue<IRenderStartObserver>()

    // media player clock changed observer
    private val clockObservers = ConcurrentLinkedQueue<IPlayerClockChangedObserver>()

    // player release observer
    private val releaseObservers = ConcurrentLinkedQueue<IPlayerReleaseObserver>()

    // buffering update observer
    private val bufferingUpdateObservers = ConcurrentLinkedQueue<IBufferingUpdateObserver>()

    // progress observer
    private val progressObservers = ConcurrentLinkedQueue<IProgressObserver>()

    // on info observer
    private val infoObservers = ConcurrentLinkedQueue<IOnInfoObserver>()

    // state intercept
    private val stateIntercepts = ConcurrentLinkedQueue<IPlayerStateIntercept>()

    // sei data observer
    private val seiDataObservers = ConcurrentLinkedQueue<IOnSeiDataWriteObserver>()

    /**
     * focusLock guards audioFocusProcessor. itemLock guards pendingItem and the parking decision
     * in setMediaItem2.
     */
    private val focusLock = Any()
    private val itemLock = Any()

    /**
     * Holds the controller only weakly, so a media item that keeps this listener does not keep the
     * controller alive. Every path returns null once the controller is gone.
     */
    class AssetUpdateListener(private val controllerRef: WeakReference<MediaPlayController>) :
        MediaItem.IAssetUpdateListner {
        // Produces the replacement resource for the player. The current time shift is copied onto
        // it, a LiveMediaItem may wrap it, and the result is also pushed into the playable so both
        // stay consistent.
        override fun onAssetUpdate(reason: AssetUpdateReason): MediaResource? {
            // Reason 100 skips the retry accounting entirely. It releases for error only when the
            // player type is 1 and returns null in every case.
            if (reason.getReason() == 100) {
                releaseOnError()
                return null
            }
            val controller = controllerRef.get() ?: return null
            // Defaults to 0 when there is no current resource, so a fresh update starts without
            // time shift.
            val timeShift = controller.mediaResource?.getCurrentTimeShift() ?: 0L
            val update = resolveAssetUpdate(reason) ?: return null
            update.setTimeShift(timeShift)
            val currentMediaItem = controller.playContext?.getCurrentMediaItem()
            var resource = update
            if (currentMediaItem is LiveMediaItem) {
                resource = currentMediaItem.updateMediaResource(update)
            }
            controller.playable?.updateMediaResource(resource)
            return resource
        }

        // Order matters: the counter may first be reset by progress, then checked, then
        // incremented. For example, with no progress between them, updates 1 to 50 proceed and the
        // 51st sees 50, releases with -1004/-2001 and sets the counter back to 0.
        private fun resolveAssetUpdate(error: AssetUpdateReason): MediaResource? {
            val controller = controllerRef.get() ?: return null
            updatePositionTracking()
            if (controller.retryCount >= 50) {
                PlayerLog.i(controller.tag, "onAssetUpdate fail because retryCount = " + controller.retryCount)
                controller.retryCount = 0
                controller.playContext?.releaseForError(-1004, -2001)
                return null
            }
            PlayerLog.i(controller.tag, "onAssetUpdate time " + controller.retryCount)
            controller.retryCount++
            val playableParams = controller.playable?.playableParams
            // A live playable whose live status is not 0 gives up at once, without consulting the
            // asset listener.
            if (playableParams != null && playableParams.isLive()
                && playableParams.getLiveStatus() != 0
            ) {
                PlayerLog.e(
                    controller.tag, "onAssetUpdate fail because liveStatus = "
                            + playableParams.getLiveStatus()
                )
                controller.retryCount = 0
                controller.playContext?.releaseForError(-1004, -2004)
                return null
            }
            return getUpdatedAsset(controller, error)
        }

        /**
         * Resets the retry counter when time (live) or playback position moved on since the last asset update.
         */
        private fun updatePositionTracking() {
            val controller = controllerRef.get() ?: return
            val param = controller.playable?.playableParams
            if (param != null && param.isLive()) { // 直播
                val now = System.currentTimeMillis()
                // Example: live updates 70 seconds apart reset the counter, while updates 20
                // seconds apart keep counting toward 50.
                if (abs(now - controller.lastAssetUpdateTime) > 60000L) {
                    controller.retryCount = 0
                }
                controller.lastAssetUpdateTime = now
            } else {
                val position = controller.getCurrentPosition(FragmentType.TYPE_ALL).toLong()
                // Example: positions 10000 and 12000 differ by 2000, which is not more than 5000,
                // so the counter is kept. A jump to 20000 would reset it.
                if (abs(position - controller.lastAssetUpdateTime) > 5000L) {
                    controller.retryCount = 0
                }
                controller.lastAssetUpdateTime = position
            }
        }

        // Releases for error with -1004/-2003 only when the player type is 1, and does nothing
        // otherwise.
        private fun releaseOnError() {
            val controller = controllerRef.get() ?: return
            val playContext = controller.playContext
            if (playContext != null && playContext.getPlayerType() == 1) {
                playContext.releaseForError(-1004, -2003)
            }
        }

        // Filters the request, then asks the external assetUpdateListener for a resource at the
        // right quality. For live playables, a missing result may degrade the play index instead.
        private fun getUpdatedAsset(controller: MediaPlayController, reason: AssetUpdateReason): MediaResource? {
            reportAssetUpdate(reason)
            val rightReason = reason.getReason()
            val currentNetWork = reason.getCurrentNetWork()
            PlayerLog.i(controller.tag, "onAssetUpdate called, reason: $rightReason")
            // A null screen state counts as off, so updates are skipped whenever PowerManager is
            // unavailable.
            if (controller.isScreenOn != true) {
                PlayerLog.i(controller.tag, "onAssetUpdate(), do nothing when screen off")
                return null
            }
            if (rightReason == 0) {
                return null
            }
            // Reason 2 combined with network 0 returns null without asking the listener.
            if (rightReason == 2 && currentNetWork == 0) {
                return null
            }
            val mediaResource = controller.mediaResource
            val autoSwitchQn = mediaResource != null && mediaResource.isUseAutoQn()
            // Auto-quality resources ask for the current auto quality, which itself falls back to
            // the fragment quality when it is not positive.
            val requestQuality = if (autoSwitchQn) controller.getCurrentQuality() else controller.getCurrentFragmentQuality()
            val resource = controller.assetUpdateListener?.obtainUpdateAsset(rightReason, reason.getHttpCode(), requestQuality)
            // Only live playables take this path. A missing resource for non-live playables is
            // simply returned as null.
            if (resource == null && controller.playable?.playableParams?.isLive() == true) {
                controller.liveErrorCount++
                val currentMediaItem = controller.playContext?.getCurrentMediaItem()
                // A 2xx or 3xx HTTP code, with no error recorded on a LiveMediaItem, returns the
                // null result without degrading the stream.
                if (reason.getHttpCode() < 400 && reason.getHttpCode() >= 200
                    && (currentMediaItem !is LiveMediaItem || currentMediaItem.getErrorCode() == 0)
                    || controller.liveErrorCount < 1
                ) {
                    return resource
                }
                // Degrading changes the play index inside the current resource, and that same
                // resource object is returned for replay.
                val playIndex: PlayIndex = controller.playable?.mediaResource?.getPlayIndex() ?: return null
                if (playIndex.allowDegrade()) {
                    PlayerLog.i(controller.tag, "onAssetUpdate(), live stream degrade")
                    playIndex.degrade()
                    return controller.playable?.mediaResource
                }
                return resource
            }
            // Any successful update restarts the live error count.
            if (resource != null) {
                controller.liveErrorCount = 0
            }
            return resource
        }

        // Reports only when the "player.report_assetupdate" AB flag is exactly true. The event
        // carries the reason, HTTP code, error code and network as strings.
        private fun reportAssetUpdate(reason: AssetUpdateReason) {
            if (ConfigManager.ab().get("player.report_assetupdate") == true) {
                Neurons.trackT(
                    false, "ott.player.assetupdate", mapOf(
                        "reason" to reason.getReason().toString(),
                        "http_code" to reason.getHttpCode().toString(),
                        "error_code" to reason.getErrorCode().toString(),
                        "network" to reason.getCurrentNetWork().toString()
                    )
                )
            }
        }
    }

    /**
     * One handler is shared by every media item this controller sets.
     */
    private val assetUpdateHandler: AssetUpdateListener = AssetUpdateListener(WeakReference<MediaPlayController>(this))

    companion object {
        private const val KEY_CONFIG_IDLE_BUFFER_CAPACITY = "preload.buffer_when_idle"
        private const val CONFIG_CHECK_DECODER_STATE = "enable_check_decoder_state"
    }

    /**
     * Compares the new speed against the stored setting, not the player's current speed, and
     * notifies speed observers on both branches.
     */
    fun applyPlaySpeed(speed: Float) {
        val isSpeedChanged = speed != getPlaySpeed(false)
        val itemParams = this.itemParams
        // Restarting through callPlay rebuilds the item at the current position instead of
        // applying the speed op in place.
        if (isSpeedChanged && avUnsynced && itemParams != null && currentState.state == 4) {
            val pos = getCurrentPosition(FragmentType.TYPE_ALL).toLong()
            PlayerLog.i(tag, "call play from setPlaySpeed for correct unsync, startPosition:$pos")
            callPlay(pos, false)
        } else {
            playContext?.invokeOp(IMediaPlayAdapter.Ops.OpSwitchSpeed, speed)
        }
        PlayerLog.i(tag, "setPlaySpeed(),  speed =$speed")
        for (listener in speedObservers) {
            listener.onChanged(speed)
        }
    }

    /**
     * With isCurrent, the speed is read from the player, or 1 without one. Otherwise it is the
     * stored "player_key_video_speed" setting, defaulting to 1.
     */
    fun getPlaySpeed(isCurrent: Boolean = false): Float {
        return if (isCurrent) {
            playContext?.getSpeed() ?: 1f
        } else {
            playerContainer.getPlayerSettingService().getFloat("player_key_video_speed", 1f)
        }
    }

    /**
     * Example: an auto quality of 0 or below falls back to the current fragment's quality, and 0
     * when there is no playable.
     */
    fun getCurrentQuality(): Int {
        val quality = playable?.getCurrentAutoQn() ?: 0
        return if (quality <= 0) getCurrentFragmentQuality() else quality
    }

    /**
     * Returns true when there is no playable. The playable invokes the callback with the chosen
     * quality: 0 selects auto quality within min and max, and any other value switches directly.
     */
    fun changeQuality(quality: Int, min: Int, max: Int): Boolean {
        val resource = playable ?: return true
        val ret = resource.changeQuality(quality) { p: Int ->
            if (p == 0) {
                applyAutoQuality(p, min, max)
            } else {
                switchQuality(p)
            }
        }
        // A false result marks a pending source switch. The next SWITCH_FRAGMENT play then reports
        // it to sourceObserver as succeeded.
        if (!ret) {
            pendingSourceSwitch = true
        }
        return ret
    }

    private fun applyAutoQuality(quality: Int, min: Int, max: Int) {
        PlayerLog.i(tag, "switchAutoQuality quality:$quality minQn:$min  maxQn:$max")
        // With a positive quality, the upper bound is the quality itself unless it is at or below
        // min. For example, 64 with min 32 gives setQuality(0, 32, 64), while 16 with min 32 keeps
        // max.
        if (quality > 0) {
            playContext?.setQuality(0, min, if (quality <= min) max else quality)
        } else {
            PlayerLog.i(tag, "switchAutoQuality max:$max, min:$min")
            playContext?.setQuality(0, min, max)
        }
    }

    /**
     * 切换视频清晰度
     *
     * @param quality 切换的视频清晰度
     */
    private fun switchQuality(quality: Int) {
        // Clearing both counters gives the new quality a fresh retry budget.
        retryCount = 0
        liveErrorCount = 0
        PlayerLog.i(tag, "call player switch quality :$quality")
        playContext?.setQuality(quality)
    }

    /**
     * Idempotent while isInitialized is true. The same listener field instances are installed here
     * and cleared by unregisterListeners.
     */
    fun registerListeners() {
        if (isInitialized) {
            return
        }
        isInitialized = true
        playContext?.let {
            it.setOnPreparedListener(preparedListener)
            it.setOnInfoListener(infoListener)
            it.setOnSeekComplete(seekCompleteListener)
            it.setOnExtraInfoListener(extraInfoListener)
            it.setOnErrorListener(errorListener)
            it.setPlayerClockChangedListener(clockChangedListener)
            it.setOnBufferingUpdateListener(bufferingUpdateListener)
            it.setOnReportStartQnListener(reportStartQnListener)
            it.setOnVideoDisplayChangedListener(videoDisplayChangedListener)
            it.setOnSeiDataWriteListener(seiDataWriteListener)
        }
        // Moves straight from 0 to 1 without replaceItem, so no state observers hear about it.
        if (currentState.state == 0) {
            currentState = stateMap[1]!!
        }
    }

    /**
     * 播放器准备完成回调
     */
    private fun handlePrepared(mp: IMediaPlayControlContext?) {
        PlayerLog.i(tag, "player onPrepared")
        updateCodecConfig()
        currentState.onStateChanged(this) { enablePlay: Boolean ->
            playerContainer.getRenderContainerService()
                .flipVideo(playerContainer.getPlayerSettingService().getBoolean("player_open_flip_video", false))
            // When play is interrupted or disabled, playback is paused, audio focus is given up,
            // and a restart is marked for resume if an item exists but the display is not valid.
            if (interrupted || !enablePlay || playerContainer.getPlayerCoreService().isDisablePlay) {
                PlayerLog.i(this.tag, "pause player from onPrepared when disable play, mInterruptPlay:"
                            + this.interrupted + ", enablePlay:" + enablePlay)
                pause()
                ensureAudioFocusProcessor(null)
                this.audioFocusProcessor?.giveUpAudioFocus()
                if (this.playContext?.getCurrentMediaItem() != null && !this.displayValid) {
                    markRestartWhenResume()
                }
            }

            // The playable's duration is corrected from the player on both the paused and the
            // playing branch.
            this.playable?.correctDuration((this.playContext?.getDuration() ?: 0L).toInt())
        }
    }

    /**
     * OnInfoListener 回调方法，将播放信息回调给外部。
     */
    private fun handleInfo(mp: IMediaPlayControlContext?, what: Int, extra: Int, extra1: Bundle?): Boolean {
        // Code 3 runs its work only through the state's onStart callback. That work marks
        // reloading, clears surfaceReady, schedules the render-start dispatch, reapplies speed and
        // audio filter, and corrects the duration.
        if (what == 3) {
            BLog.e("RENDER", "MEDIA_INFO_VIDEO_RENDERING_START")
            currentState.onStart(this) {
                reloading = true
                surfaceReady = false
                playerContainer.getPlayerCoreService().hideBufferingView()
                extra1?.let {
                    val timestamp = it.getLong("timestamp")
                    performanceListener?.onVideoFirstRender(timestamp)
                }
                scheduleRenderStart()
                playerContainer.getPlayerCoreService().setPlaySpeed(getPlaySpeed(false))
                applyAudioFilter(playerContainer.getPlayerCoreService().getAudioFilterMode())
                val duration = playContext?.getDuration() ?: 0L
                playable?.correctDuration(duration.toInt())
                val keepMute = playable?.playableParams?.keepMute() ?: false
                // Volume is reset to 1,1 unless the playable keeps mute, the caller overrode
                // volume, or the player type is 2.
                if (!keepMute && !volumeOverridden && playContext?.getPlayerType() != 2) {
                    setVolumeInternal(1f, 1f)
                }
            }
        } else if (what == 10002) {
            playerContainer.getPlayerCoreService().hideBufferingView()
            val cause = itemParams?.playCause ?: PlayCause.NORMAL
            for (listener in renderStartObservers) {
                listener.onAudioRenderStart(cause)
            }
            checkDecoderState()
            val keepMute = playable?.playableParams?.keepMute() ?: false
            if (!keepMute && !volumeOverridden) {
                setVolumeInternal(1f, 1f)
            }
        } else if (what == 10102) { // 准备完成打点回调
            extra1?.let {
                val timestamp = it.getLong("timestamp")
                performanceListener?.onPlayerPrepared(timestamp)
            }
        } else if (what == 10105) {
            handleStateAction(extra)
        } else if (what == 10107) { // 视频源上下相邻清晰度切换回调
            if (sourceObserver != null) {
                val isPlayerFSMType = playContext?.getPlayerType() == 2
                if (isPlayerFSMType) {
                    pendingSourceSwitch = false
                    val autoSwitch = extra1 != null && extra1.getInt("auto_switch") == 1
                    val error = extra1?.getInt("error")
                    // Error 0 reports success with next_id, error 1 reports nothing, and any other
                    // value reports failure with cur_id.
                    if (error == 0) {
                        val sourceId = extra1?.getInt("next_id") ?: 0
                        sourceObserver?.onSourceChanged(true, sourceId, autoSwitch)
                    } else if (error != 1) {
                        val sourceId = extra1?.getInt("cur_id") ?: 0
                        sourceObserver?.onSourceChanged(false, sourceId, autoSwitch)
                    }
                }
            }
        } else if (what == 701) {
            PlayerLog.i(tag, "onInfo(), MEDIA_INFO_BUFFERING_START")
            notifyBufferingStart(extra)
            playerContainer.getPlayerCoreService().showBufferingView()
        } else if (what == 702) {
            PlayerLog.i(tag, "onInfo(), MEDIA_INFO_BUFFERING_END")
            playerContainer.getPlayerCoreService().hideBufferingView()
            notifyBufferingEnd()
        } else {
            PlayerLog.d(tag, "onInfo(), what:$what, extra:$extra")
            // Other codes are logged and forwarded to info observers through dispatchInfo, unless
            // 10114 handling returns first.
            if (what == 10110) {
                PlayerLog.w(tag, "onInfo(), MEDIA_INFO_MEDIA_AV_UNSYNC")
                avUnsynced = true
            } else if (what == 10114) {
                PlayerLog.w(tag, "onInfo(), MEDIA_INFO_MASTER_CLOCK_NAN")
                val duration = getDuration(FragmentType.TYPE_FRAGMENT)
                val pos = getCurrentPosition(FragmentType.TYPE_FRAGMENT)
                // Example: duration 60000 and position 58000 leave 2000 ms, which is at most 3000,
                // so the player seeks to the end.
                if (duration - pos <= 3 * 1000) {
                    playContext?.seekTo(getDuration(FragmentType.TYPE_FRAGMENT).toLong())
                    return true
                }
                val now = System.currentTimeMillis()
                // Otherwise, at most 5 releases are made, each at least 30 seconds after the
                // previous one. A 10114 code that reaches neither branch is dispatched like other
                // codes.
                if (now - lastRenderResetTime > 30000L && renderResetCount < 5) {
                    lastRenderResetTime = now
                    renderResetCount++
                    playContext?.releaseForError(40404, 0)
                    return true
                }
            }
            dispatchInfo(what, extra)
        }
        return true
    }

    /**
     * Kept as fields so that registerListeners and unregisterListeners install and remove the same
     * instances.
     */
    private val preparedListener: IMediaPlayControlContext.OnPreparedListener = object : IMediaPlayControlContext.OnPreparedListener {
        override fun onPrepared(mp: IMediaPlayControlContext?) {
            handlePrepared(mp)
        }
    }
    private val infoListener: IMediaPlayControlContext.OnInfoListener = object : IMediaPlayControlContext.OnInfoListener {
        override fun onInfo(mp: IMediaPlayControlContext?, what: Int, extra: Int, extra1: Bundle?): Boolean {
            return this@MediaPlayController.handleInfo(mp, what, extra, extra1)
        }
    }

    private val extraInfoListener: IMediaPlayContext.OnExtraInfoListener = object : IMediaPlayContext.OnExtraInfoListener {
        override fun onInfo(what: Int, extra: Any?) {
            dispatchExtraInfo(what, extra)
        }
    }
    private val errorListener: IMediaPlayControlContext.OnErrorListener = object : IMediaPlayControlContext.OnErrorListener{
        override fun onError(mp: IMediaPlayControlContext?, what: Int, extra: Int): Boolean {
            return this@MediaPlayController.handleError(mp, what, extra)
        }
    }

    /**
     * Clock observers get the real position only while the current fragment is TYPE_MAIN, and 0
     * otherwise.
     */
    private val clockChangedListener: IMediaPlayControlContext.OnPlayerClockChangedListener = object : IMediaPlayControlContext.OnPlayerClockChangedListener {
        override fun onPlayerClockChanged(mp: IMediaPlayControlContext?, speed: Float, currentPosition: Long) {
            PlayerLog.d(tag, "player clock changed,speed $speed,currentPosition $currentPosition")
            val position = if (getCurrentFragment()?.fragmentType == FragmentType.TYPE_MAIN) {
                currentPosition
            } else {
                0L
            }
            for (observer in clockObservers) {
                observer.onPlayerClockChanged(speed, position)
            }
        }
    }

    private val bufferingUpdateListener: IMediaPlayControlContext.OnBufferingUpdateListener = object : IMediaPlayControlContext.OnBufferingUpdateListener{
        override fun onBufferingUpdate(mp: IMediaPlayControlContext?, percent: Int) {
            for (listener in bufferingUpdateObservers) {
                listener.onBufferingUpdate(percent)
            }
        }
    }
    /**
     * Stores the start quality on the playable before telling the recommend listener.
     */
    private val reportStartQnListener: IMediaPlayControlContext.OnReportStartQnListener = object : IMediaPlayControlContext.OnReportStartQnListener{
        override fun onReportStartQn(mp: IMediaPlayControlContext?, qn: Int) {
            playable?.updateAutoQn(qn)
            recommendQnListener?.onRecommendQn(qn)
        }
    }
    private val seiDataWriteListener: IMediaPlayControlContext.OnSeiDataWriteListener = object : IMediaPlayControlContext.OnSeiDataWriteListener {
        override fun onSeiDataWrite(data: ByteArray?, size: Int, dts: Long, pts: Long) {
            PlayerLog.d(tag, "onSeiDataWrite(), data:" + data?.let { String(it, Charsets.UTF_8) })
            for (listener in seiDataObservers) {
                listener.onSeiDataWrite(data, size, dts, pts)
            }
        }
    }
    /**
     * displayValid follows every change. An invalid or null display is also the moment to hand
     * over a parked item.
     */
    private val videoDisplayChangedListener: IMediaPlayRenderContext.OnVideoDisplayChangedListener =
        object : IMediaPlayRenderContext.OnVideoDisplayChangedListener{
            override fun onVideoDisplayChanged(
                renderContext: IMediaPlayRenderContext?,
                display: VideoDisplay?,
                previousDisplay: VideoDisplay?
            ) {
                displayValid = display != null && display.isValid()
                if (display == null || !display.isValid()) {
                    // surfaceResetPending is cleared first so the call does not park again.
                    // setMediaItem2 re-enters itemLock on the same thread, sees no pending item,
                    // and goes on to the player.
                    synchronized(itemLock) {
                        val item = pendingItem
                        pendingItem = null
                        if (item != null) {
                            surfaceResetPending = false
                            setMediaItem2(item)
                            eventQueue.post(ResetRenderLayerAction(this@MediaPlayController))
                        }
                    }
                }
            }
        }

    /**
     * Reports the TYPE_ALL position through the two-argument overload. Seek observers are notified
     * only when the callback carries a player.
     */
    private val seekCompleteListener: IMediaPlayControlContext.OnSeekCompleteListener = object : IMediaPlayControlContext.OnSeekCompleteListener {
        override fun onSeekComplete(mp: IMediaPlayControlContext?) {
            val info = getCurrentPosition(FragmentType.TYPE_ALL, false)
            if (mp != null) {
                notifySeekComplete(info)
            }
            PlayerLog.i(tag, "[player]seek complete $info")
        }
    }

    /**
     * Error reporting runs only through the state's onPauseState callback. The result is always
     * true, so the error counts as handled.
     */
    private fun handleError(mp: IMediaPlayControlContext?, what: Int, extra: Int): Boolean {
        updateCodecConfig()
        currentState.onPauseState(this) {
            val perfParams = this@MediaPlayController.playable?.playableParams?.getPlayerPerfParams()
            perfParams?.playErrorNode?.endWithError("player_" + what + "_" + extra)
            playerContainer.getOuterEventDispatcher().dispatchPlayerError(mp, what, extra)
        }
        return true
    }

    /**
     * 4 tells release observers the player will be released and caches the last video URL. 5
     * reports that an item was released. 6 reports that an item will change.
     */
    private fun dispatchExtraInfo(what: Int, extra: Any?) {
        if (what == 4) {
            for (listener in releaseObservers) {
                listener.onPlayerWillRelease()
            }
            getLastVideoUrl()
        } else if (what == 5) {
            for (listener in releaseObservers) {
                listener.onPlayerItemRelease()
            }
        } else if (what == 6) {
            // An observer compiled against an older interface without this method throws
            // AbstractMethodError, which is swallowed so the remaining observers still run.
            for (listener in releaseObservers) {
                try {
                    listener.onPlayerItemWillChanged()
                } catch (error: AbstractMethodError) {
                    //兼容旧接口，外部没有实现新方法，不影响主流程
                }
            }
        }
    }

    /**
     * Picks one of three paths: a target in another fragment rebuilds the item, a target in the
     * same fragment seeks in place, and a seek in state 6 or near the end reloads.
     */
    fun seekFragment(offset: Int, fragmentType: FragmentType) {
        val fragment = playable?.currentFragment
        // Moving into a different fragment cleans up with ams true, then plays from the new
        // fragment position on the work thread with cause SWITCH_FRAGMENT.
        if (fragment != playable?.getFragmentByPosition(offset, fragmentType)) {
            cleanUpMediaItem(true)
            notifySeekStart(offset)
            val fragmentPos = playable?.seekTo(offset, fragmentType, false) ?: 0
            seekPosition = fragmentPos
            PlayerLog.i(tag, "call play from seekTo for fragment changed, startPosition:$fragmentPos")
            runOnWorkThread {
                playFragment2(fragmentPos.toLong(), PlayCause.SWITCH_FRAGMENT)
                notifySeekComplete(offset)
            }
            return
        }
        // Example: duration 100000 and position 98000 fail 98000 < 97000, so the seek falls
        // through to the reload path. An unknown duration (0 or less) always seeks in place.
        if (currentState.state != 6
            && (getDuration(fragmentType) <= 0 || getCurrentPosition(fragmentType) < getDuration(fragmentType) - 3000)) {
            val fragmentPos = playable?.seekTo(offset, fragmentType, false) ?: 0
            seekPosition = fragmentPos
            playContext?.seekTo(fragmentPos.toLong())
            notifySeekStart(fragmentPos)
            return
        }
        // The reload path needs earlier item parameters. Without them the seek is dropped after
        // the in-place check.
        if (itemParams == null) {
            return
        }
        cleanUpMediaItem(false)
        notifySeekStart(offset)
        val fragmentPos = playable?.seekTo(offset, fragmentType, false) ?: 0
        seekPosition = fragmentPos
        PlayerLog.i(tag, "call play from seekTo for completion state, startPosition:$fragmentPos")
        runOnWorkThread {
            playFragment2(fragmentPos.toLong(), PlayCause.RELOAD)
            notifySeekComplete(offset)
        }
    }

    /**
     * Rebuilds MediaItemParams from the last ones with the director's max quality, audio filter,
     * simple-play flag and cause. It then reuses a valid cached item or creates a new one, and
     * passes it to setMediaItem2.
     */
    internal fun playFragment2(startPosition: Long, playCause: PlayCause) {
        val resource = playable
        val currentMediaItemParams = itemParams
        if (resource == null || currentMediaItemParams == null) {
            PlayerLog.w(tag, "could not play, because mediaResource is null or currentMediaItemParams is null")
        } else {
            PlayerLog.i(tag, "playFragment(), startPosition: $startPosition, playCause: $playCause, fragment:${resource.currentFragment}")
            // A quality switch that returned false is reported as succeeded with the current
            // fragment quality once the fragment switch play starts.
            if (playCause == PlayCause.SWITCH_FRAGMENT && pendingSourceSwitch) {
                pendingSourceSwitch = false
                sourceObserver?.onSourceChanged(true, getCurrentFragmentQuality(), false)
            }

            val params = playerContainer.getPlayerParams()
            val simplePlay = params.getConfig().getSimplePlay()
            var builder = MediaItemParams.Builder(currentMediaItemParams)
                    .setAutoSwitchMaxQn(playerContainer.getVideoPlayDirectorService().getMaxExpectedQuality())
                    .setAudioFilterMode(playerContainer.getPlayerCoreService().getAudioFilterMode())
                    .setSimplePlay(simplePlay)
                    .setPlayCause(playCause)
                    .setIsAd(resource.currentFragment?.fragmentType == FragmentType.TYPE_FRAGMENT)
            // A negative start position keeps the start position already in the previous
            // parameters.
            if (startPosition >= 0) {
                builder = builder.setStartPosition(startPosition)
            }
            val mediaItemParams = builder.build()
            this.itemParams = mediaItemParams
            // A cached item counts only while valid. Its play position is moved to startPosition
            // before reuse.
            val cachedMediaItem: MediaItem<*>? = IMediaCacheManager.Factory.INSTANCE.getCachedSource(resource)?.mMediaItem
            if (cachedMediaItem != null && cachedMediaItem.isValid()) {
                PlayerLog.i(tag, "playFragment with cached item")
                this.playRequested = true
                this.interrupted = false
                cachedMediaItem.updatePlayPosition(startPosition)
                setMediaItem2(cachedMediaItem)
            } else {
                val mediaItem = MixedMediaItemTransformer.createMediaItem(resource, mediaItemParams)
                if (mediaItem == null) {
                    PlayerLog.e(tag, "something error, create mediaItem failed")
                } else {
                    this.playRequested = true
                    this.interrupted = false
                    setMediaItem2(mediaItem)
                }
            }
        }
    }

    /**
     * Checked only when the config flag allows it and no video frame has rendered yet. If the same
     * item is still playing without rendering 5 seconds later, the render layer is reset and
     * playback restarts at the current position.
     */
    private fun checkDecoderState() {
        if (!BLConfigManager.getBoolean(CONFIG_CHECK_DECODER_STATE, true)) {
            return
        }
        // reloading is set on video render start, so the delayed check drops out as soon as a
        // frame appears.
        if (!reloading) {
            val item: MediaItem<*>? = playContext?.getCurrentMediaItem()
            // retry when the same item still plays without video rendering after 5s
            playContext?.postOnWorkThread(5000L) {
                if (reloading) {
                    return@postOnWorkThread
                }
                if (playContext?.isPlaying() == true && playContext?.getCurrentMediaItem() == item) {
                    PlayerLog.e(tag, "video decoder met some error, retry...")
                    val pos = getCurrentPosition(FragmentType.TYPE_ALL)
                    resetVideoRenderLayer()
                    cleanUpMediaItem(false)
                    val cause = itemParams?.playCause
                    callPlay(pos.toLong(), cause == PlayCause.RESTORE_MAIN_PLAY)
                }
            }
        }
    }

    /**
     * Null when no PowerManager can be obtained. Below KITKAT_WATCH it reads isScreenOn, and from
     * that level on isInteractive.
     */
    val isScreenOn: Boolean?
        get() {
            val powerManager = playerContainer.getContext().getSystemService(Context.POWER_SERVICE) as? PowerManager
            var isScreenOn: Boolean? = null
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                if (powerManager != null) {
                    isScreenOn = powerManager.isScreenOn
                }
            } else {
                if (powerManager != null) {
                    isScreenOn = powerManager.isInteractive
                }
            }
            return isScreenOn
        }


    /**
     * Every add method here skips an observer already in its queue, and every remove accepts an
     * observer that is absent.
     */
    fun addStateIntercept(intercept: IPlayerStateIntercept) {
        if (stateIntercepts.contains(intercept)) {
            return
        }
        stateIntercepts.add(intercept)
    }

    fun removeStateIntercept(intercept: IPlayerStateIntercept) {
        stateIntercepts.remove(intercept)
    }

    // render start secondary observers
    fun addSecondaryRenderStartObserver(observer: IRenderStartObserver) {
        if (secondaryRenderStartObservers.contains(observer)) {
            return
        }
        secondaryRenderStartObservers.add(observer)
    }

    fun removeRenderStartObserver2(observer: IRenderStartObserver) {
        secondaryRenderStartObservers.remove(observer)
    }

    // seek observers
    fun addSeekObserver(listener: PlayerSeekObserver) {
        if (seekObservers.contains(listener)) {
            return
        }
        seekObservers.add(listener)
    }

    fun removeSeekObserver(listener: PlayerSeekObserver) {
        seekObservers.remove(listener)
    }

    // clock changed observers
    fun addClockChangedObserver(observer: IPlayerClockChangedObserver) {
        if (!clockObservers.contains(observer)) {
            clockObservers.add(observer)
        }
    }

    fun removeClockChangedObserver(observer: IPlayerClockChangedObserver) {
        clockObservers.remove(observer)
    }

    // release observers
    fun addReleaseObserver(observer: IPlayerReleaseObserver) {
        if (!releaseObservers.contains(observer)) {
            releaseObservers.add(observer)
        }
    }

    fun removeReleaseObserver(observer: IPlayerReleaseObserver) {
        releaseObservers.remove(observer)
    }

    // buffering update observers
    fun addBufferingUpdateObserver(observer: IBufferingUpdateObserver) {
        if (!bufferingUpdateObservers.contains(observer)) {
            bufferingUpdateObservers.add(observer)
        }
    }

    fun removeBufferingUpdateObserver(observer: IBufferingUpdateObserver) {
        bufferingUpdateObservers.remove(observer)
    }

    // buffering observers
    fun addBufferingObserver(listener: BufferingObserver) {
        if (bufferingObservers.contains(listener)) {
            return
        }
        bufferingObservers.add(listener)
    }

    fun removeBufferingObserver(listener: BufferingObserver) {
        bufferingObservers.remove(listener)
    }

    /**
     * The current media item is told about buffering as well as the observers.
     */
    private fun notifyBufferingStart(percent: Int) {
        playContext?.getCurrentMediaItem()?.notifyBuffering(true)
        for (listener in bufferingObservers) {
            listener.onBufferingStart(percent)
        }
    }

    private fun notifyBufferingEnd() {
        playContext?.getCurrentMediaItem()?.notifyBuffering(false)
        for (listener in bufferingObservers) {
            listener.onBufferingEnd()
        }
    }

    private fun notifySeekComplete(position: Int) {
        for (listener in seekObservers) {
            listener.onSeekComplete(position.toLong())
        }
    }

    private fun notifySeekStart(position: Int) {
        for (listener in seekObservers) {
            listener.onSeekStart(position.toLong())
        }
    }

    /**
     * Maps the player's buffered position into fragmentType coordinates and divides by that
     * duration. For example, 50000 of 200000 gives 0.25. Returns 0 without a playable, a context
     * or a positive duration.
     */
    fun getBufferedRatio(fragmentType: FragmentType): Float {
        val resource = playable ?: return 0f
        val context = playContext ?: return 0f
        val duration = getDuration(fragmentType)
        if (duration <= 0) {
            return 0f
        }
        val currentPosition = context.getBufferedPosition().toInt()
        return resource.getCurrentPosition(currentPosition, fragmentType, false).toFloat() / duration
    }

    // render start observers
    override fun addRenderStartObserver(listener: IRenderStartObserver) {
        if (renderStartObservers.contains(listener)) {
            return
        }
        renderStartObservers.add(listener)
    }

    override fun removeRenderStartObserver(listener: IRenderStartObserver) {
        renderStartObservers.remove(listener)
    }

    // speed changed observers
    fun addSpeedChangedObserver(listener: IPlayerSpeedChangedObserver) {
        if (speedObservers.contains(listener)) {
            return
        }
        speedObservers.add(listener)
    }

    fun removeSpeedChangedObserver(listener: IPlayerSpeedChangedObserver) {
        speedObservers.remove(listener)
    }

    // on info observer
    fun addInfoObserver(listener: IOnInfoObserver) {
        if (!infoObservers.contains(listener)) {
            infoObservers.add(listener)
        }
    }

    fun removeInfoObserver(listener: IOnInfoObserver) {
        infoObservers.remove(listener)
    }

    // sei data observer
    fun addSeiDataObserver(listener: IOnSeiDataWriteObserver) {
        if (seiDataObservers.contains(listener)) {
            return
        }
        seiDataObservers.add(listener)
    }

    fun removeSeiDataObserver(listener: IOnSeiDataWriteObserver) {
        seiDataObservers.remove(listener)
    }

    /**
     * Clears interrupted so the resulting item can be accepted. The absolute position is converted
     * through the playable's seekTo, and playback is rebuilt on the work thread.
     */
    fun callPlay(position: Long, restoreMainPlay: Boolean) {
        PlayerLog.i(tag, "call player play")
        interrupted = false
        val resource = playable
        val currentMediaItemParams = itemParams
        if (resource == null || currentMediaItemParams == null) {
            PlayerLog.w(tag, "could not play, because mediaResource is null or currentMediaItemParams is null")
            return
        }
        // The restore flag wins. Otherwise the previous cause is kept until the first video
        // render, and RELOAD is used after it.
        val cause = if (restoreMainPlay) {
            PlayCause.RESTORE_MAIN_PLAY
        } else if (!reloading) {
            currentMediaItemParams.playCause
        } else {
            PlayCause.RELOAD
        }
        val fragmentPosition = resource.seekTo(position.toInt(), FragmentType.TYPE_ALL)
        runOnWorkThread { playFragment2(fragmentPosition.toLong(), cause) }
    }

    override fun cleanMediaResource() {
        PlayerLog.i(tag, "cleanMediaResource()")
        cleanUpMediaItem(false)
        playable = null
    }

    /**
     * An empty state list is ignored. Each state gets its own queue, and a repeated registration
     * of the same observer is skipped.
     */
    override fun registerState(observer: PlayerStateObserver, vararg states: Int) {
        if (states.isEmpty()) {
            return
        }
        for (state in states) {
            var observers = stateObservers[state]
            if (observers == null) {
                observers = ConcurrentLinkedQueue()
            }
            if (!observers.contains(observer)) {
                observers.add(observer)
                stateObservers[state] = observers
            }
        }
    }

    /**
     * Removes the observer from every state and drops queues that become empty.
     */
    override fun unregisterState(observer: PlayerStateObserver) {
        for (entry in stateObservers.entries) {
            val observers = entry.value
            if (!observers.isEmpty() && observers.contains(observer)) {
                observers.remove(observer)
                if (observers.isEmpty()) {
                    stateObservers.remove(entry.key)
                }
            }
        }
    }

    /**
     * Hands the item to the player, or parks it while a pending item or a surface reset is in progress.
     */
    private fun setMediaItem2(mediaItem: MediaItem<*>) {
        pendingSourceSwitch = false
        // The listener, cache provider and priority are attached before any parking, so a parked
        // item is ready when it is handed over.
        mediaItem.setAssetUpdateListener(assetUpdateHandler)
        mediaItem.setCacheDurationProvider(cacheDurationProvider)
        setItemPriority(mediaItem)
        mediaItem.isHold = true
        synchronized(itemLock) {
            val oldItem: MediaItem<*>? = pendingItem
            // When an item is already parked, it is removed from the player and replaced, so only
            // the newest item waits.
            if (oldItem != null) {
                playContext?.removeMediaItem(oldItem)
                PlayerLog.i(tag, "setMediaItem(), pending item: " + mediaItem.getId())
                pendingItem = mediaItem
                return
            } else if (surfaceResetPending) {
                PlayerLog.i(tag, "setMediaItem(), pending item: " + mediaItem.getId() + " and reset surface...")
                surfaceResetPending = false
                pendingItem = mediaItem
                eventQueue.post {
                    val newDisplay = VideoDisplay(null, null, 1)
                    playContext?.setVideoDisPlay(newDisplay)
                }
                return
            }
        }
        // Items that reach the player must belong to the current playable. Stale ids, missing
        // params and unsupported codecs are released. The codec check rejects id 12 without
        // isSupportHevc and id 13 without isSupportAv1, then reports error 40403.
        surfaceResetPending = false
        val playableParams = playable?.playableParams
        if (playableParams == null) {
            PlayerLog.w(tag, "setMediaItem(), playableParams = null, , id: " + mediaItem.getId())
            mediaItem.release(true)
            return
        }
        if (!TextUtils.equals(playableParams.id(), mediaItem.getId())) {
            PlayerLog.w(tag,
                "setMediaItem(), " + mediaItem.getId() + " is not current " + playableParams.id() + ", ignore..."
            )
            mediaItem.release(true)
            return
        }
        if (!playableParams.isSupportHevc() && mediaItem.getCodecId() == 12
                ||
            !playableParams.isSupportAv1() && mediaItem.getCodecId() == 13) {
            PlayerLog.e(tag, "setMediaItem(), not support this video: " + playableParams.getLogDescription())
            mediaItem.release(true)
            playContext?.releaseForError(40403, 0)
            return
        }
        // An interrupted play returns without releasing the item.
        if (interrupted) {
            PlayerLog.w(tag, "setMediaItem(), interrupt play")
            return
        }
        volumeOverridden = false
        PlayerLog.i(tag, "setMediaItem(), id: " + mediaItem.getId() + ", video: " + playableParams.getLogDescription())
        val isAms =
            itemParams?.playCause == PlayCause.SWITCH_FRAGMENT
        // Checked after the volume reset, so a late item on an unregistered controller still
        // clears volumeOverridden before it is released.
        if (!isInitialized) {
            BLog.w(tag, "playing is interrupted, ignore...")
            mediaItem.release(true)
            return
        }

        // Inside the retry callback, seekPosition takes the fragment start, and setMediaItem is
        // timed by the playable's perf node.
        currentState.onRetryState(this, isAms) {
            seekPosition = getStartPosition(FragmentType.TYPE_FRAGMENT).toInt()
            mediaItem.mPerfParams = playableParams.getPlayerPerfParams()
            mediaItem.mPerfParams?.setItemNode?.start()
            playContext?.setMediaItem(mediaItem)
            mediaItem.mPerfParams?.setItemNode?.end()
        }
    }

    override fun addProgressListener(listener: IProgressObserver) {
        if (progressObservers.contains(listener)) {
            return
        }
        progressObservers.add(listener)
    }

    override fun removeProgressListener(listener: IProgressObserver) {
        progressObservers.remove(listener)
    }

    /**
     * Accepts only 202 to 208. 202 clears the AV-unsync and restart flags, while 204 and 205
     * forward player states 4 and 5.
     */
    override fun changeFragmentState(state: Int) {
        if (state !in 202 until 209) {
            return
        }
        PlayerLog.i(tag, "changeFragmentState(), state= $state, current: ${getCurrentFragment()}")
        if (state == 202) {
            avUnsynced = false
            isRestartWhenResume = false
        } else if (state == 204) {
            playContext?.changeState(4)
        } else if (state == 205) {
            playContext?.changeState(5)
        }

        val playCause = itemParams?.playCause ?: PlayCause.NORMAL
        // intermediate states of a main-play restore are not dispatched
        if (playCause == PlayCause.RESTORE_MAIN_PLAY && (state == 202 || state == 203)) {
            return
        }
        val observers = stateObservers[state]
        if (observers == null || observers.isEmpty()) {
            return
        }
        // The observer queue is captured now, but the cause is read when the post runs. Nothing is
        // dispatched if itemParams is null by then.
        eventQueue.post {
            BLog.i(tag, "PlayerEventQueue, fragment callback $state")
            val cause = itemParams?.playCause ?: return@post
            for (listener in observers) {
                val name = "changeFragmentState::" + listener.javaClass.toString()
                monitor.trackStart(name)
                listener.onPlayerStateChanged(state, cause)
                monitor.trackEnd(name)
            }
        }
    }

    /**
     * Marks interrupted first, so prepared and item callbacks stop auto-play until a play method
     * clears it. The state may then save the last URL, drop audio focus and remove the item.
     */
    private fun cleanUpMediaItem(ams: Boolean) {
        interrupted = true
        currentState.onEnterStateIf(this, ams) {
            playable?.currentFragment?.lastVideoUrl = playContext?.getLastVideoUrl()
            ensureAudioFocusProcessor(null)
            audioFocusProcessor?.giveUpAudioFocus()
            playContext?.removeMediaItem(null)
        }
    }

    /**
     * The focus processor hears about the pause before the state pauses the player, so it drops
     * any pending resume unless it is the one pausing.
     */
    override fun pause() {
        PlayerLog.i(tag, "call player pause, state: " + currentState.state)
        audioFocusProcessor?.onManualPause()
        currentState.onEnterState(this) {
            playContext?.pause()
        }
    }

    /**
     * Only marks a surface reset. The next setMediaItem2 parks its item and resets the display.
     */
    override fun resetVideoRenderLayer() {
        if (!surfaceReady && playContext?.supportResetDisplay() == true) {
            PlayerLog.i(tag, "set mShouldResetRenderLayer = true")
            surfaceResetPending = true
        }
    }

    /**
     * A plain resume goes through the state. A restart, either marked or demanded by the player,
     * rebuilds the item at a computed position on the work thread.
     */
    override fun resume() {
        PlayerLog.i(tag, "call player resume, state: " + currentState.state + ", mRestartWhenResume:" + isRestartWhenResume)
        val resource = playable
        if (resource == null) {
            PlayerLog.w(tag, "playable == null, cannot resume")
            return
        }
        // The player can demand a restart even when no restart was marked.
        val forceRestartPlayer = playContext?.shouldRestartWhenResume() == true
        if (!isRestartWhenResume && !forceRestartPlayer) {
            currentState.onResumeState(this) {
                playContext?.resume()
            }
            return
        }
        isRestartWhenResume = false
        val hideBufferingView = resource.playableParams?.getDisplayParams()?.getHideBufferingViewWhenPreparing() ?: false
        if (!hideBufferingView) {
            playerContainer.getPlayerCoreService().showBufferingView()
        }
        val position: Long
        // State 6 restarts from 0. A forced restart maps the player's restart position into
        // TYPE_ALL. Otherwise the current position is used.
        if (currentState.state == 6) {
            position = 0L
        } else if (forceRestartPlayer) {
            position = resource.getCurrentPosition(playContext?.getRestartPosition()?.toInt() ?: 0,
                FragmentType.TYPE_ALL, true).toLong()
        } else {
            position = getCurrentPosition(FragmentType.TYPE_ALL).toLong()
        }
        PlayerLog.i(tag, "call play from resume for restart, startPosition:$position")
        // In state 2 with a forced restart, playback is paused and retried. Every other case
        // resumes through the state with the seek action.
        runOnWorkThread {
            if (currentState.state == 2 && forceRestartPlayer) {
                pause()
                currentState.onRetryState(this, itemParams?.playCause == PlayCause.SWITCH_FRAGMENT,
                    SeekToPositionFirst(this, position))
            } else {
                currentState.onResumeState(this, SeekToPositionSecond(this, position))
            }
        }
    }

    override fun stop() {
        PlayerLog.i(tag, "call player stop")
        cleanUpMediaItem(false)
    }

    fun markRestartWhenResume() {
        PlayerLog.i(tag, "restartWhenResume()")
        isRestartWhenResume = true
    }

    /**
     * currentState is assigned before notifying, so observers and actions run against the new
     * state.
     */
    override fun replaceItem(from: PlaybackState2, to: PlaybackState2) {
        currentState = to
        handleStateChanged(from, to)
    }

    /**
     * Marks the volume as caller-owned, so render starts stop resetting it to 1,1.
     */
    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        volumeOverridden = true
        setVolumeInternal(leftVolume, rightVolume)
    }

    /**
     * Does nothing without a resource. An existing playable takes the new resource and is reused.
     * A valid cached item plays directly, and otherwise the request goes back through the core
     * service.
     */
    fun updatePlayable(mediaItem: MediaItem<*>?, newResource: IPlayable,
        z: Boolean, params: MediaItemParams) {
        val currentResolve = newResource.mediaResource ?: return

        var usedPlayable = newResource
        val current = playable
        // Reusing the current playable keeps its fragment and quality state while swapping in the
        // new resource.
        if (current != null) {
            current.updateMediaResource(currentResolve)
            usedPlayable = current
        }
        val pos = usedPlayable.seekTo(params.startPosition.toInt(), FragmentType.TYPE_ALL)
        if (mediaItem != null && mediaItem.isValid()) {
            PlayerLog.i(tag, "updatePlayable() with cached mediaItem")
            mediaItem.updatePlayPosition(pos.toLong())
            playResource(mediaItem, usedPlayable, z, params)
        } else {
            playerContainer.getPlayerCoreService().setMediaResource(usedPlayable, z, params)
        }
    }

    private fun setVolumeInternal(left: Float, right: Float) {
        playContext?.setVolume(left, right)
    }

    /**
     * Clearing isInitialized first makes setMediaItem2 release any item that still arrives.
     */
    fun unregisterListeners() {
        isInitialized = false
        playContext?.removeMediaItem(null)
        playContext?.setOnPreparedListener(null)
        playContext?.setOnInfoListener(null)
        playContext?.setOnSeekComplete(null)
        playContext?.setOnExtraInfoListener(null)
        playContext?.setOnErrorListener(null)
        playContext?.setPlayerClockChangedListener(null)
        playContext?.setOnBufferingUpdateListener(null)
        playContext?.setOnReportStartQnListener(null)
        playContext?.setOnVideoDisplayChangedListener(null)
        playContext?.setOnSeiDataWriteListener(null)
    }

    /**
     * Live playables report 0 and state 6 reports the full duration. The player's position is
     * trusted only while the state is active and a frame has rendered, and the start position is
     * used otherwise.
     */
    override fun getCurrentPosition(fragmentType: FragmentType, errorSafeP: Boolean, force: Boolean): Int {
        val resource = playable ?: return 0
        if (resource.playableParams?.isLive() == true) {
            return 0
        }
        if (currentState.state == 6) {
            return getDuration(fragmentType)
        }
        var pos = 0
        if (currentState.isActive && reloading) {
            val context = playContext
            if (context != null) {
                pos = context.getCurrentPosition(errorSafeP).toInt()
            }
        } else {
            pos = getStartPosition(FragmentType.TYPE_FRAGMENT).toInt()
        }
        // Example: reloading with player 400 and seekPosition 30000 gives 30000. Before any
        // render, a sub-second value always becomes seekPosition, which may still be -1.
        if (pos / 1000 < 1) {
            if (pos <= seekPosition || !reloading) {
                pos = seekPosition
            }
        }
        return resource.getCurrentPosition(pos, fragmentType, force)
    }

    /**
     * Live playables and a missing playable both report 0.
     */
    override fun getDuration(fragmentType: FragmentType, errorSafeP: Boolean): Int {
        val resource = playable
        if (resource == null || resource.playableParams?.isLive() == true) {
            return 0
        }
        return playable?.getDuration(fragmentType, errorSafeP) ?: 0
    }

    /**
     * Copies the player's latest URL into the current fragment and returns the fragment's stored
     * URL, which survives after the player has none.
     */
    override fun getLastVideoUrl(): String? {
        playContext?.getLastVideoUrl()?.let {
            playable?.currentFragment?.lastVideoUrl = it
        }
        return playable?.currentFragment?.lastVideoUrl
    }

    /**
     * Adopts the playable and resets the retry and live-error counters before setting the item,
     * then pushes the resource's play config to settings.
     */
    fun playResource(mediaItem: MediaItem<*>, resource: IPlayable, z: Boolean, itemParams: MediaItemParams) {
        playable = resource
        retryCount = 0
        playRequested = z
        interrupted = false
        liveErrorCount = 0
        // Before the first video render the cause is forced to NORMAL. After it, the caller's
        // cause is kept.
        val cause = if (!reloading) PlayCause.NORMAL else itemParams.playCause
        this.itemParams = MediaItemParams.Builder(itemParams)
                .setId(mediaItem.getId() ?: "")
                .setPlayCause(cause)
                .build()
        setMediaItem2(mediaItem)
        updatePlayConfig(resource.mediaResource)
    }

    /**
     * Posts listener work through eventQueue after synchronous side effects, then logs a
     * player-info line.
     */
    private fun handleStateChanged(oldState: PlaybackState2, newState: PlaybackState2) {
        // Moves into state 1 and repeated states produce no notifications, keep-screen-on or
        // progress work.
        if (newState.state == 1 || oldState == newState || oldState.state == newState.state) {
            PlayerLog.w(tag, "handleStateChanged(), state is same, ignore")
            return
        }
        PlayerLog.i(tag, "state change, target state = " + newState.state)
        val state = newState.state
        notifyStateChangedInternal(state)
        scheduleProgressUpdate()
        // Entering state 2 with cause NORMAL ends the reloading phase. State 4 takes audio focus
        // and state 6 gives it up.
        if (state == 2) {
            if (itemParams?.playCause == PlayCause.NORMAL) {
                reloading = false
            }
        } else if (state == 4) {
            ensureAudioFocusProcessor(null)
            audioFocusProcessor?.tryToGetAudioFocus()
        } else if (state == 6) {
            ensureAudioFocusProcessor(null)
            audioFocusProcessor?.giveUpAudioFocus()
        }
        val playCause = itemParams?.playCause ?: PlayCause.NORMAL
        // intermediate states of a main-play restore are not dispatched
        if (playCause == PlayCause.RESTORE_MAIN_PLAY && (state == 2 || state == 3)) {
            logPlayerInfo(state)
            return
        }
        // An intercept returning true stops the whole dispatch. Without state observers only the
        // function widget service hears the change, while with observers the outer dispatcher is
        // told too.
        eventQueue.post {
            BLog.i(tag, "PlayerEventQueue, callback ${newState.state}")
            for (listener in stateIntercepts) {
                if (listener.onPlayerStateIntercept(newState.state)) {
                    PlayerLog.w(tag, "state: ${newState.state} intercept by ${listener.javaClass}")
                    return@post
                }
            }
            val observers = stateObservers[newState.state]
            if (observers == null || observers.isEmpty()) {
                playerContainer.getFunctionWidgetService().notifyPlayStateChanged(newState.state, playCause)
            } else {
                for (listener in observers) {
                    val name = "playerStateChange::" + listener.javaClass.toString()
                    monitor.trackStart(name)
                    listener.onPlayerStateChanged(newState.state, playCause)
                    monitor.trackEnd(name)
                }
                playerContainer.getFunctionWidgetService().notifyPlayStateChanged(newState.state, playCause)
                playerContainer.getOuterEventDispatcher().dispatchPlayerStateChanged(newState.state, playCause)
            }
        }
        logPlayerInfo(state)
    }

    /**
     * Releases the focus processor under its lock, cancels progress polling and clears most
     * observer queues. Intercepts, release observers and SEI observers are left in place.
     */
    fun release() {
        synchronized(focusLock) {
            audioFocusProcessor?.release()
            audioFocusProcessor = null
        }
        HandlerThreads.remove(0, progressRunnable)
        if (!stateObservers.isEmpty()) {
            stateObservers.clear()
        }
        if (!seekObservers.isEmpty()) {
            seekObservers.clear()
        }
        if (!bufferingObservers.isEmpty()) {
            bufferingObservers.clear()
        }
        if (!speedObservers.isEmpty()) {
            speedObservers.clear()
        }
        if (!renderStartObservers.isEmpty()) {
            renderStartObservers.clear()
        }
        if (!secondaryRenderStartObservers.isEmpty()) {
            secondaryRenderStartObservers.clear()
        }
        if (!infoObservers.isEmpty()) {
            infoObservers.clear()
        }
        if (!clockObservers.isEmpty()) {
            clockObservers.clear()
        }
        if (!bufferingUpdateObservers.isEmpty()) {
            bufferingUpdateObservers.clear()
        }
        if (!progressObservers.isEmpty()) {
            progressObservers.clear()
        }
        // playContext is dropped last, which turns later player calls into no-ops.
        currentState.onCancelState(this) {}
        recommendQnListener = null
        sourceObserver = null
        playContext = null
    }

    /**
     * Marks play interrupted and drops any parked item before releasing the native player, so
     * nothing is handed over afterwards.
     */
    fun releasePlayerResources() {
        interrupted = true
        synchronized(itemLock) { pendingItem = null }
        playContext?.releaseNativePlayer()
    }

    /**
     * Player types 2 and 1 map to the two known players, and any other type or a missing context
     * maps to NONE.
     */
    private fun updateCodecConfig() {
        val playerType = playContext?.getPlayerType()
        codecConfig.mPlayer = when (playerType) {
            2 -> PlayerCodecConfig.Player.IJK_PLAYER
            1 -> PlayerCodecConfig.Player.ANDROID_PLAYER
            else -> PlayerCodecConfig.Player.NONE
        }
        codecConfig.mUseIJKMediaCodec = true
    }

    /**
     * The priority comes from the idle buffer config, or 2000 when it is unset. Integer.parseInt
     * throws on a non-numeric value.
     */
    private fun setItemPriority(mediaItem: MediaItem<*>) {
        val bufferCapacity = ConfigManager.config().get(KEY_CONFIG_IDLE_BUFFER_CAPACITY)
        val priority = if (bufferCapacity != null) Integer.parseInt(bufferCapacity) else 2000
        mediaItem.setPriority(0, priority)
    }

    /**
     * Polls only in states 3, 4 and 5. Removing before posting keeps at most one pending
     * progressRunnable.
     */
    private fun scheduleProgressUpdate() {
        if (playContext == null) {
            return
        }
        val state = currentState.state
        if (state != 3 && state != 4 && state != 5) {
            return
        }
        // Polling runs every 500 ms while progress observers exist and every 1000 ms otherwise.
        val interval = if (progressObservers.isEmpty()) 1000L else 500L
        HandlerThreads.remove(0, progressRunnable)
        HandlerThreads.postDelayed(0, progressRunnable, interval)
    }

    private val progressRunnable = Runnable { updateProgress() }

    /**
     * Accepted only while no processor exists. After any focus use has created the default one,
     * the call is refused and logged.
     */
    fun setAudioFocusProcessor(processor: IAudioFocusProcessor) {
        synchronized(focusLock) {
            if (audioFocusProcessor == null) {
                ensureAudioFocusProcessor(processor)
            } else {
                PlayerLog.e(tag, "Cannot set audio focus processor after")
            }
        }
    }

    /**
     * Installs the given processor, or a DefaultAudioFocusProcessor on the application context,
     * only when none is set.
     */
    private fun ensureAudioFocusProcessor(processor: IAudioFocusProcessor?) {
        synchronized(focusLock) {
            if (audioFocusProcessor != null) {
                return
            }
            audioFocusProcessor = processor ?: DefaultAudioFocusProcessor(playerContainer, playerContainer.getContext().applicationContext)
        }
    }

    /**
     * Sends both main-content and whole-timeline progress to each observer, then reschedules
     * polling. It also detects the end of a preview clip.
     */
    private fun updateProgress() {
        val cur = getCurrentPosition(FragmentType.TYPE_ALL)
        // An unchanged position only reschedules, except for projection or live playables, which
        // are notified on every tick.
        if (lastProgressPosition == cur) {
            val isProjection = playable?.playableParams?.isProjectionLiveOrLive() == true
            if (!isProjection) {
                scheduleProgressUpdate()
                return
            }
        }
        val curMain = getCurrentPosition(FragmentType.TYPE_MAIN)
        val totalMain = getDuration(FragmentType.TYPE_MAIN)
        val bufferedMain = getBufferedRatio(FragmentType.TYPE_MAIN)
        val curFragment = getCurrentPosition(FragmentType.TYPE_FRAGMENT)
        val totalCurrent = getDuration(FragmentType.TYPE_ALL)
        val totalFragment = getDuration(FragmentType.TYPE_FRAGMENT)
        val bufferedCurrent = getBufferedRatio(FragmentType.TYPE_ALL)
        lastProgressPosition = cur
        PlayerLog.v(tag, "mProgressUpdateRunnable: $cur/$totalCurrent")
        for (listener in progressObservers) {
            listener.onProgressChanged(curMain, totalMain, bufferedMain)
            listener.onProgressChanged(cur, curFragment, totalCurrent, totalFragment, bufferedCurrent)
        }
        scheduleProgressUpdate()
        // When the resource has a preview clip with a positive end and main progress reaches the
        // main duration outside state 6, playback is paused and completion is handled.
        val previewClip: PreviewClip = mediaResource?.getPreviewClip() ?: return
        val previewClipEndPosition = previewClip.previewEndPosition
        if (state != 6 && previewClipEndPosition > 0 && curMain >= totalMain) {
            PlayerLog.i(tag, "mProgressUpdateRunnable preview end complete, isPreviewProgressInvalidate = " + mediaResource)
            pause()
            handleStateAction(6)
        }
    }

    private fun runOnWorkThread(function: () -> Unit) {
        playContext?.runOnWorkThread(function)
    }

    /**
     * 3 re-runs the state change, 4 finishes the state and pauses when it will not auto-play, and
     * 5 stops. 6 exits the state and, if the playable has a next fragment, cleans up and plays it.
     */
    private fun handleStateAction(action: Int) {
        if (action == 3) {
            currentState.onStateChanged(this) {}
        } else if (action == 4) {
            currentState.onStateFinished(this) { autoPlay ->
                if (!autoPlay) {
                    playContext?.pause()
                }
            }
        } else if (action == 5) {
            currentState.onStopState(this) {
            }
        } else if (action == 6) {
            currentState.onExitState(this) {
                val resource = playable
                if (resource != null && resource.hasNext()) {
                    PlayerLog.i(tag, "play next fragment...")
                    cleanUpMediaItem(true)
                    resource.playNext()
                    runOnWorkThread(SwitchFragmentAction(this@MediaPlayController, resource))
                }
            }
        }
    }

    private fun updatePlayConfig(resource: MediaResource?) {
        playerContainer.getPlayerSettingService().updatePlayConfig(resource?.getPlayConfig())
    }

    private val cachedDuration: Long
        get() = playContext?.getCachedDuration() ?: 0L

    /**
     * Lets media items query the player's cached duration, or 0 without a context.
     */
    private val cacheDurationProvider: ICacheDuration = object : ICacheDuration {
        override fun duration(): Long {
            return cachedDuration
        }
    }

    fun getFragmentQuality(fragmentData: FragmentData?): Int {
        return playable?.getFragmentQuality(fragmentData) ?: 0
    }

    fun setUpgradeLimitListener(listener: OnUpgradeLimitListener?) {
        this.upgradeLimitListener = listener
    }

    private fun dispatchInfo(what: Int, extra: Int) {
        eventQueue.post {
            for (observer in infoObservers) {
                observer.onInfo(what, extra)
            }
        }
    }

    /**
     * Runs inside the state's onStart callback. SWITCH_FRAGMENT starts skip the primary observers,
     * but secondary observers are told on every start.
     */
    private fun dispatchVideoRenderStart(cause: PlayCause) {
        currentState.onStart(this) {
            val param = playable?.playableParams
            param?.getPlayerPerfParams()?.dispatchRenderStartNode?.start()
            if (cause != PlayCause.SWITCH_FRAGMENT) {
                for (listener in renderStartObservers) {
                    listener.onVideoRenderStart(cause)
                }
            }
            for (listener in secondaryRenderStartObservers) {
                listener.onVideoRenderStart(cause)
            }
            param?.getPlayerPerfParams()?.dispatchRenderStartNode?.end()
        }
    }

    fun getNextFragment(): FragmentData? {
        return playable?.nextFragment
    }

    fun setPerformanceListener(listener: IPlayerPerformanceListener?) {
        this.performanceListener = listener
    }

    fun setSourceObserver(observer: IPlayerSourceObserver?) {
        this.sourceObserver = observer
    }

    fun getCodecConfig(): PlayerCodecConfig? {
        return codecConfig
    }

    fun getCurrentFragmentQuality(): Int {
        return playable?.getFragmentQuality(null) ?: 0
    }

    fun setRecommendQnListener(listener: IRecommendQnListener?) {
        recommendQnListener = listener
    }

    fun hasAd(): Boolean {
        return playable?.hasAd() ?: false
    }

    fun hasAd(adType: AdType): Boolean {
        return playable?.hasAd(adType) ?: false
    }

    fun isSkipHeader(): Boolean {
        return playable?.isSkipHeader() ?: false
    }

    fun isSkipAd(): Boolean {
        return playable?.isSkipAd() ?: false
    }

    /**
     * A restore of main play dispatches nothing.
     */
    private fun scheduleRenderStart() {
        val delayInMillis = BLConfigManager.getInt("delay_render_start_ms", 0).toLong()
        val cause = itemParams?.playCause ?: PlayCause.NORMAL
        if (cause == PlayCause.RESTORE_MAIN_PLAY) {
            return
        }
        val simplePlay = playerContainer.getPlayerParams().getConfig().getSimplePlay()
        val playId = playable?.playableParams?.id()
        // Outside simple play, the dispatch waits for the configured delay and runs only if the
        // same playable id is still current, or cut-in playback is running.
        if (!simplePlay) {
            val runnable = Runnable {
                val nowId = playerContainer.getVideoPlayDirectorService().getCurrentPlayableParamsV2()?.id()
                if (playId != null && (playId == nowId || playerContainer.getPlayerCoreService().isCutInPlaying())) {
                    dispatchVideoRenderStart(cause)
                } else {
                    PlayerLog.w(tag, "dispatchVideoRenderStart invalid, playId:$playId, nowId:$nowId")
                }
            }
            HandlerThreads.postDelayed(0, runnable, delayInMillis)
        } else {
            dispatchVideoRenderStart(cause)
        }
    }

    fun getStartPosition(fragmentType: FragmentType): Long {
        return playable?.getStartPosition(fragmentType)?.toLong() ?: 0L
    }

    fun getAdList(): List<AdItem>? {
        return playable?.adList
    }

    fun setAssetUpdateListener(listener: OnAssetUpdateListener?) {
        this.assetUpdateListener = listener
    }

    fun getCurrentFragment(): FragmentData? {
        return playable?.currentFragment
    }

    fun getFragmentByPosition(position: Int): FragmentData? {
        return playable?.getFragmentByPosition(position, FragmentType.TYPE_ALL)
    }

    fun getFragmentList(): List<FragmentData>? {
        return playable?.fragmentList
    }

    fun getSkipToast(): String? {
        return playable?.skipToast
    }

    /**
     * Checks the title and page title joined as "title_pageTitle". A match sends mode 0 instead of
     * the requested mode, and the Latin keyword is matched case-insensitively.
     */
    fun applyAudioFilter(mode: Int) {
        val title = playable?.playableParams?.getTitle() ?: ""
        val pageTitle = playable?.playableParams?.getPageTitle() ?: ""
        val text = StringBuilder().append(title).append('_').append(pageTitle).toString()
        // white-noise and ASMR videos are played without the audio filter
        if (!text.contains("\u767d\u566a\u58f0") && !text.contains("\u767d\u566a\u97f3")
            && !text.lowercase(Locale.ROOT).contains("asmr")
        ) {
            playContext?.invokeOp<Any>(IMediaPlayAdapter.Ops.SetAudioFilter, mode)
            return
        }
        playContext?.invokeOp<Any>(IMediaPlayAdapter.Ops.SetAudioFilter, 0)
    }

    /**
     * Logs state, TYPE_ALL position and duration, fragment quality and video info together for one
     * transition.
     */
    private fun logPlayerInfo(state: Int) {
        val stateString = state
        val info = StringBuilder()
                .append("PlayerInfo@{")
                .append("state: $stateString, ")
                .append("position: ${getCurrentPosition(FragmentType.TYPE_ALL)}/${getDuration(
                    FragmentType.TYPE_ALL)}, ")
                .append("quality: ${getCurrentFragmentQuality()}, ")
                .append("video: ${playable?.getVideoInfo()}")
                .append("}")
        PlayerLog.i(tag, "$this, $info")
    }

    /**
     * Keep-screen-on is updated through eventQueue, not inline.
     */
    private fun notifyStateChangedInternal(state: Int) {
        eventQueue.post(KeepScreenOnUpdater(state, this))
    }
}
