/*
 * Connects the player's services to a remote-control assistant. While started, it registers with
 * RemoteControlRegistry and listens to the player's state, seek, speed, quality, error and
 * lifecycle callbacks. It pushes status, progress and playback events through the
 * ITvAssistantUplink fetched from BLRouter, and executeCommand applies incoming RemoteCommands to
 * the player. Every outgoing message is built from snapshotState, which returns an empty snapshot
 * during ads, projection or small-screen cards. Status updates from state callbacks pass through a
 * lock-guarded queue that is drained one per main-thread post, and remote play, pause and seek
 * commands set short elapsed-realtime deadlines so their own callbacks do not echo back as events.
 * bindPlayerContainer must come before onStart, and onStop sends a final STOPPED status before it
 * clears listeners, queue and flags.
 */
package app.core

import bl.PlayerRetryService
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.dm.model.DmLiveElemData
import com.galrator.tv.yst.player.base.IPlayerErrorListener
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.menu.MenuUtil
import com.galrator.tv.yst.player.remote.CommandResult
import com.galrator.tv.yst.player.remote.ContentType
import com.galrator.tv.yst.player.remote.DanmakuState
import com.galrator.tv.yst.player.remote.IRemoteControlService
import com.galrator.tv.yst.player.remote.InteractionMenuSnapshot
import com.galrator.tv.yst.player.remote.PlayState
import com.galrator.tv.yst.player.remote.PlaybackControls
import com.galrator.tv.yst.player.remote.PlayerCapability
import com.galrator.tv.yst.player.remote.PlayerStateSnapshot
import com.galrator.tv.yst.player.remote.QualitySnapshot
import com.galrator.tv.yst.player.remote.RemoteCommand
import com.galrator.tv.yst.player.remote.RemoteControlRegistry
import com.galrator.tv.yst.player.service.LiveTimeShiftService
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tvassistant.uplink.ITvAssistantUplink
import com.galrator.tv.yst.tvassistant.uplink.PlaybackEvent
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.video.ui.menudata.SpeedMenuData
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.DanmakuBtnFlow
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IDanmakuProxyService
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IPlayerSpeedChangedObserver
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerSeekObserver
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

/**
 * 播放器服务层的遥控器状态源。
 *
 * 随播放器服务启动/停止注册到 [RemoteControlRegistry]；对遥控器暴露 [IRemoteControlService]（状态快照 + 命令执行）。
 */
class RemoteControlService : IPlayerService, IRemoteControlService {
    /**
     * Set by bindPlayerContainer. While it is null, commands are rejected with "no_container" and
     * snapshots are empty.
     */
    private var container: PlayerContainer? = null
    /**
     * These three are deadlines in SystemClock.elapsedRealtime milliseconds, one each for pause,
     * play and seek start. Until a deadline passes, the matching callback is treated as the echo
     * of a remote command. A value of 0 means no deadline, and each one is cleared when
     * isStateSuppressed or isSeekSuppressed reads it.
     */
    private val pauseSuppressUntil = AtomicLong()
    private val playSuppressUntil = AtomicLong()
    private val seekSuppressUntil = AtomicLong()
    /**
     * Set by markRemoteSeek and consumed by onSeekComplete, so only seeks issued through
     * executeCommand produce a completion progress report.
     */
    private val seekPending = AtomicBoolean()
    /**
     * Set just before a remote SetSpeed call and consumed in speedChangedListener. It is cleared
     * again if the speed menu call reports failure.
     */
    private val speedChangePending = AtomicBoolean()
    /**
     * Tracks whether the last observed raw state was 5 (PAUSED), so that a following 4 can be
     * recognised as a resume. onStart seeds it from the current core state.
     */
    private var paused = false
    @Volatile
    private var started = false
    @Volatile
    private var dispatchScheduled = false
    @Volatile
    private var errorCode: Int? = null
    @Volatile
    private var errorDetail: String? = null
    /**
     * True only when pauseForAssistant actually paused a playing player, so
     * resumeIfPausedByAssistant leaves a player the user had paused still paused.
     */
    private var pausedForAssistant = false
    @Volatile
    private var playState = PlayState.UNKNOWN

    /**
     * Queued status dispatch, progress reports and speed-menu refreshes all run on the main looper
     * through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards pendingStatuses and dispatchScheduled, which are touched from player callbacks in
     * enqueueStatus and from statusDispatcher.
     */
    private val lock = Any()
    private val pendingStatuses = ArrayDeque<PlayStatusDispatchRequest>()
    /**
     * Handles one queued request per run and reposts itself while the queue is not empty. For
     * example, three requests queued together are sent over three successive posts, in order.
     */
    private val statusDispatcher = object : Runnable {
        override fun run() {
            val request = synchronized(lock) {
                pendingStatuses.pollFirst().also {
                    dispatchScheduled = pendingStatuses.isNotEmpty()
                    if (dispatchScheduled) {
                        mainHandler.post(this)
                    }
                }
            } ?: return
            // Sent outside the lock. sendPlayStatus builds a fresh snapshot at send time, so only
            // the reason and the override state date from when the request was queued.
            sendPlayStatus(request.reason, request.state)
        }
    }
    /**
     * Runs every progressReportIntervalMs while started. It reschedules itself even when nothing
     * is sent, so a session bound later starts receiving progress without a restart.
     */
    private val progressReporter = object : Runnable {
        override fun run() {
            if (!started) {
                return
            }
            val uplink = BLRouter.get(ITvAssistantUplink::class.java)
            // 排除广告、投屏与小屏卡片，且仅在已绑定会话时上报进度。
            if (!isAdPlaying() && !isProjection() && !isSmallScreenCard() && uplink?.boundSessionIdOrNull() != null) {
                val snapshot = snapshotState()
                // An UNKNOWN snapshot is never sent as progress. That covers the empty snapshot
                // and a paused player whose activity has stopped or whose screen is off.
                if (snapshot.state != PlayState.UNKNOWN) {
                    uplink.sendProgress(snapshot)
                }
            }
            // The interval is read from config again on every tick, so a config change applies
            // from the next report.
            mainHandler.postDelayed(this, progressReportIntervalMs())
        }
    }

    /**
     * Errors skip the status queue and are sent at once with state ERROR. The state listener does
     * not queue raw state 8, so the error is not reported a second time that way.
     */
    private val playerErrorListener = object : IPlayerErrorListener {
        override fun onPlayerError(what: Int, extra: Int) {
            errorCode = what
            errorDetail = "player error, extra=$extra"
            sendPlayStatus("player error, what=$what, extra=$extra", PlayState.ERROR)
        }
    }

    private val speedChangedListener = object : IPlayerSpeedChangedObserver {
        override fun onChanged(speed: Float) {
            // 仅在遥控器触发的变速后补刷速度菜单。
            if (speedChangePending.compareAndSet(true, false)) {
                // The refresh is posted to the main thread and checks started again, because
                // onStop may run before the post executes.
                mainHandler.post {
                    if (started) {
                        container?.videoPlayDirectorService?.getPlayerEventBus()?.dispatchEvent(10016, speed)
                        container?.playerServiceManager?.getService(DecouplingPlayerControl::class.java)?.refreshTopMenu()
                    }
                }
            }
            // Every speed change, remote or local, is reported. The copy uses the speed from the
            // callback rather than the core's getPlaySpeed value.
            sendPlaybackEvent(PlaybackEvent.SPEED, snapshotState().copy(currentSpeed = speed))
        }
    }

    /**
     * Only successful switches, manual or automatic, are reported, each as a QUALITY event
     * carrying the new qn.
     */
    private val qualityChangedListener = object : IQualityChangedListener {
        override fun onQualityChanged(quality: Int, success: Boolean, reason: Int) {
            if (success) {
                sendQualityEvent(quality)
            }
        }

        override fun onAutoQualityChanged(quality: Int, success: Boolean, auto: Boolean) {
            if (success) {
                sendQualityEvent(quality)
            }
        }
    }

    private val seekListener = object : PlayerSeekObserver {
        // For seeks not started by a remote command, sends a PROGRESS event with the seek target
        // as the seek begins. A negative position is reported as 0.
        override fun onSeekStart(position: Long) {
            if (!started) {
                return
            }
            // Consumes the remote-seek deadline. The first seek start within 5000 ms of
            // markRemoteSeek is skipped, and its result is reported from onSeekComplete instead.
            if (isSeekSuppressed()) {
                return
            }
            // 排除所有小屏/特殊场景，仅大屏 seek 才刷新进度。
            if (!isAdPlaying() && !isProjection() && !isSmallScreenCard()) {
                val snapshot = snapshotState().copy(progressMs = position.coerceAtLeast(0))
                BLRouter.get(ITvAssistantUplink::class.java)?.sendPlaybackEvent(snapshot, PlaybackEvent.PROGRESS)
            }
        }

        override fun onSeekComplete(position: Long) {
            // Passes only once per remote seek, because compareAndSet clears the flag; later local
            // seeks complete without a report. The flag is cleared even when the checks below
            // return early.
            if (!seekPending.compareAndSet(true, false)) {
                return
            }
            if (!started) {
                return
            }
            // 排除所有小屏/特殊场景，仅大屏 seek 才刷新进度。
            if (isAdPlaying() || isProjection() || isSmallScreenCard()) {
                return
            }
            // The completed position is sent with sendProgress, not as a PROGRESS playback event.
            val snapshot = snapshotState().copy(progressMs = position.coerceAtLeast(0))
            BLRouter.get(ITvAssistantUplink::class.java)?.sendProgress(snapshot)
        }
    }

    /**
     * Queues a status for each observed state, then sends PAUSE or RESUME events for transitions
     * into a pause and out of a pause.
     */
    private val playerStateListener = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, reason: PlayCause) {
            if (!started) {
                return
            }
            // Raw state 2 (PREPARING) starts a new attempt, so any earlier error is dropped from
            // later snapshots.
            if (state == 2) {
                errorCode = null
                errorDetail = null
            }
            // State 8 is left to playerErrorListener, which sends ERROR directly.
            if (state != 8) {
                enqueueStatus("player state changed, state=$state", toPlayState(state))
            }

            // 从暂停恢复播放
            val wasPaused = paused && state == 4
            paused = state == 5
            if (state != 5 && !wasPaused) {
                return
            }
            // A remote Play or Pause within the last 5000 ms consumes its deadline here, so the
            // transition it caused is not sent back as a PAUSE or RESUME event. The deadline is
            // cleared either way.
            if (isStateSuppressed(state)) {
                return
            }
            // 排除所有小屏/特殊场景，仅大屏播放/暂停才上报播放事件。
            if (isAdPlaying() || isProjection() || isSmallScreenCard()) {
                return
            }
            BLRouter.get(ITvAssistantUplink::class.java)?.sendPlaybackEvent(
                snapshotState(),
                if (state == 5) PlaybackEvent.PAUSE else PlaybackEvent.RESUME,
            )
        }
    }

    /**
     * When the activity stops while the player is paused, this queues an UNKNOWN status, matching
     * resolvePlayState, which reports the same case as UNKNOWN.
     */
    private val lifecycleListener = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            if (state != LifecycleState.ACTIVITY_STOP) {
                return
            }
            val isPaused = container?.playerCoreService?.getState() == 5
            if (isPaused) {
                enqueueStatus("paused player activity stopped", PlayState.UNKNOWN)
            }
        }
    }

    /**
     * Must run before onStart, because onStart and onStop reach every player service through this
     * container.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        container = playerContainer
    }

    override val trackerId: String? get() {
        return PlayerReportUtil.getTrackId(container)
    }

    /**
     * started is set first, so callbacks delivered during registration already pass the started
     * checks.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        started = true
        RemoteControlRegistry.attach(this)
        val core = container?.playerCoreService
        // Seeds paused from the current state, so a resume right after start is recognised as
        // leaving a pause.
        paused = core?.getState() == 5
        // Listens to raw states 2 to 8, the range that toPlayState maps.
        core?.registerState(playerStateListener, 2, 3, 4, 5, 6, 7, 8)
        core?.registerSeekObserver(seekListener)
        core?.addPlayerSpeedChangedObserver(speedChangedListener)
        container?.activityStateService?.registerLifecycle(lifecycleListener, LifecycleState.ACTIVITY_STOP)
        container?.playerServiceManager?.getService(PlayerRetryService::class.java)?.addErrorListener(playerErrorListener)
        container?.videoPlayDirectorService?.videoPlayEventCenter?.addQualityChangedListener(qualityChangedListener)
        BLog.i(TAG, "onStart attached")
        // Removing first stops a repeated onStart from running two progress loops. The first
        // report comes one interval after start.
        mainHandler.removeCallbacks(progressReporter)
        mainHandler.postDelayed(progressReporter, progressReportIntervalMs())
    }

    override fun onStop() {
        // Must run while started is still true, because sendPlayStatus returns at once when
        // started is false.
        notifyServiceStopped()
        started = false
        container?.playerCoreService?.unregisterState(playerStateListener)
        container?.playerCoreService?.unregisterSeekObserver(seekListener)
        container?.playerCoreService?.removePlayerSpeedChangedObserver(speedChangedListener)
        container?.activityStateService?.unregisterLifecycle(lifecycleListener)
        container?.playerServiceManager?.getService(PlayerRetryService::class.java)?.removeErrorListener(playerErrorListener)
        container?.videoPlayDirectorService?.videoPlayEventCenter?.removeQualityChangedListener(qualityChangedListener)
        // Clears the remote-command deadlines and the seek flag, so a later onStart does not
        // suppress its first events.
        pauseSuppressUntil.set(0)
        playSuppressUntil.set(0)
        seekSuppressUntil.set(0)
        seekPending.set(false)
        mainHandler.removeCallbacks(progressReporter)
        // Drops queued dispatches and resets the flag under the lock, so a later enqueueStatus
        // posts the dispatcher again.
        mainHandler.removeCallbacks(statusDispatcher)
        synchronized(lock) {
            pendingStatuses.clear()
            dispatchScheduled = false
        }
        // Reset so that a later stop, with no status sent in between, does not emit STOPPED.
        playState = PlayState.UNKNOWN
        RemoteControlRegistry.detach(this)
        BLog.i(TAG, "onStop detached")
    }

    /**
     * Applies one remote command on the caller's thread. Validation failures return Rejected from
     * inside the runCatching block, and any thrown exception becomes Failed. Everything else ends
     * in Success, including danmaku commands when no danmaku proxy exists.
     */
    override fun executeCommand(cmd: RemoteCommand): CommandResult {
        val service = container ?: return CommandResult.Rejected("no_container")
        BLog.i(TAG, "executeCommand $cmd")
        return runCatching {
            when (cmd) {
                RemoteCommand.Play -> {
                    val core = service.playerCoreService
                    // The deadline is set before resuming, so the RESUME callback from this call
                    // is already suppressed. No deadline is set if the player is already in state
                    // 4.
                    markStateTransition(from = core.getState(), to = 4)
                    core.resume()
                }

                RemoteCommand.Pause -> {
                    val core = service.playerCoreService
                    markStateTransition(from = core.getState(), to = 5)
                    core.pause()
                }

                is RemoteCommand.Seek -> {
                    val core = service.playerCoreService
                    val whale = whaleService(service)
                    val duration = duration(core, whale)
                    // duration is already at least 0, so the range is valid. For example, a target
                    // of 90000 on a 60000 ms video seeks to 60000.
                    val target = cmd.progressMs.coerceIn(0, duration)
                    markRemoteSeek()
                    // For live time shift, the target becomes a server timestamp. With duration
                    // 600000 and target 100000, it seeks to ServerClock.now() minus 500000.
                    if (whale != null) {
                        whale.seekToServerTime(ServerClock.now() - (duration - target))
                    } else {
                        core.seekTo(target.toInt(), FragmentType.TYPE_ALL)
                    }
                }

                is RemoteCommand.SeekBy -> {
                    val core = service.playerCoreService
                    val whale = whaleService(service)
                    val duration = duration(core, whale)
                    val current = current(core, whale)
                    // Measured from current. For example, current 30000 with deltaMs -45000 clamps
                    // to 0.
                    val target = (current + cmd.deltaMs).coerceIn(0, duration)
                    markRemoteSeek()
                    if (whale != null) {
                        whale.seekToServerTime(ServerClock.now() - (duration - target))
                    } else {
                        core.seekTo(target.toInt(), FragmentType.TYPE_ALL)
                    }
                }

                is RemoteCommand.SetSpeed -> {
                    if (!isSpeedSupported(service)) {
                        return CommandResult.Rejected("speed_not_supported")
                    }
                    // Only speeds listed in TvUtils.PLAYBACK_SPEED are accepted, compared by exact
                    // Float equality.
                    if (cmd.speed !in TvUtils.PLAYBACK_SPEED.toList()) {
                        return CommandResult.Rejected("invalid_speed")
                    }
                    // 标记遥控器调速，变速回调中补刷速度菜单（见 speedChangedListener）。
                    speedChangePending.set(true)
                    // The flag is reset when the menu call reports failure, so a later local speed
                    // change does not trigger the menu refresh.
                    if (!SpeedMenuData.showSpeedMenu(service, cmd.speed)) {
                        speedChangePending.set(false)
                        return CommandResult.Rejected("speed_not_supported")
                    }
                }

                is RemoteCommand.SwitchQuality -> {
                    // QualityMenuData decides whether qn is available, and a false result is
                    // reported as quality_not_found.
                    if (!QualityMenuData.switchQuality(service, cmd.qn)) {
                        return CommandResult.Rejected("quality_not_found")
                    }
                }

                is RemoteCommand.SendDanmaku -> {
                    val proxy = service.danmakuProxyService
                    BLog.i(TAG, "SendDanmaku append: service=${proxy != null}, visible=${proxy?.isDanmakuVisible()}, text=${cmd.text}")
                    // When the player has no danmaku proxy, nothing is appended and the result is
                    // still Success.
                    proxy?.appendDanmaku(cmd.text, cmd.mode, cmd.fontSize, cmd.color, cmd.danmakuId, "")
                }

                is RemoteCommand.SendLiveDanmaku -> {
                    val proxy = service.danmakuProxyService
                    // Type 1 takes the structured element path. Any other type, or a missing
                    // proxy, falls back to the same text append SendDanmaku uses.
                    if (proxy?.getDanmakuType() == 1) {
                        // CHRONOS 弹幕：无原始 JSON 时自行拼装。
                        val element = IDanmakuProxyService.LiveDanmakuElem(
                            cmd.text,
                            cmd.color,
                            cmd.danmakuId,
                            cmd.rawJson.ifEmpty { buildLiveDanmakuJson(cmd) },
                        )
                        BLog.i(TAG, "SendLiveDanmaku(CHRONOS) append: roomId=${cmd.roomId}, hasRaw=${cmd.rawJson.isNotEmpty()}, text=${cmd.text}")
                        proxy.appendDanmaku(listOf(element))
                    } else {
                        // 其它弹幕类型按普通文本弹幕发送。
                        BLog.i(TAG, "SendLiveDanmaku(DFM/LITE) append via text: type=${proxy?.getDanmakuType()}, text=${cmd.text}")
                        proxy?.appendDanmaku(cmd.text, cmd.mode, cmd.fontSize, cmd.color, cmd.danmakuId, "")
                    }
                }

                is RemoteCommand.ToggleDanmaku -> {
                    if (cmd.on) {
                        service.danmakuProxyService?.showDanmaku(false)
                    } else {
                        service.danmakuProxyService?.hideDanmaku(false)
                    }
                    // The switch is stored in the player settings after the visible change is
                    // made.
                    service.playerSettingService.putBoolean("danmaku_switch", cmd.on)
                }
            }
            CommandResult.Success
        }.getOrElse { CommandResult.Failed(it) }
    }

    /**
     * Builds the snapshot from the current playable params and the core state. For live content
     * the time-shift service, when present, supplies progress and duration. aid, cid, seasonId and
     * epId are zeroed for live, while roomId is kept.
     */
    override fun snapshotState(): PlayerStateSnapshot {
        val service = container ?: return emptySnapshot()
        // 广告、投屏或小屏卡片时返回空快照。
        if (isAdPlaying() || isProjection() || isSmallScreenCard()) {
            return emptySnapshot()
        }
        val playable = service.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        val core = service.playerCoreService
        val controls = buildControls(service, playable)
        val type = contentTypeOf(playable)
        val isLive = type == ContentType.LIVE
        val whale = if (isLive) service.playerServiceManager.getService(LiveTimeShiftService::class.java) else null
        // For live this is getTimeShiftRemaining, with maxTimeShift as the duration. Without that
        // service, the core's position and duration are used.
        val position = whale?.getTimeShiftRemaining() ?: core.getCurrentPosition().toLong()
        val duration = whale?.maxTimeShift ?: core.getDuration().toLong()

        // Checks run in this order: the danmaku_white_user config flag, then the danmaku button
        // flow, then the proxy's visibility. The first match wins, so a device without that flag
        // reports FORBIDDEN_DEVICE even when danmaku is shown.
        val danmakuState = when {
            !BLConfigManager.getBooleanLatency("danmaku_white_user", false) -> DanmakuState.FORBIDDEN_DEVICE
            DanmakuBtnFlow.danmakuBtnFlow.value.closed -> DanmakuState.FORBIDDEN_ARC
            service.danmakuProxyService?.isDanmakuVisible() == true -> DanmakuState.ON
            else -> DanmakuState.OFF
        }
        return PlayerStateSnapshot(
            contentType = type,
            aid = if (isLive) 0L else playable?.avid ?: 0L,
            cid = if (isLive) 0L else playable?.cid ?: 0L,
            seasonId = if (isLive) 0L else playable?.seasonId?.toLongOrNull() ?: 0L,
            epId = if (isLive) 0L else playable?.epId ?: 0L,
            roomId = playable?.roomId ?: 0L,
            resourceFrom = playable?.resourceFrom ?: "",
            state = resolvePlayState(service, core.getState()),
            progressMs = position,
            durationMs = duration,
            currentQn = core.getCurrentQuality(),
            supportQnList = buildQualitySnapshots(),
            currentSpeed = core.getPlaySpeed(),
            supportSpeedList = if (controls.speed) {
                // Listed in reverse order of TvUtils.PLAYBACK_SPEED, and only when buildControls
                // allows speed.
                TvUtils.PLAYBACK_SPEED.reversed()
            } else {
                emptyList()
            },
            controls = controls,
            danmakuState = danmakuState,
            videoWidth = core.player?.videoWidth ?: 0,
            videoHeight = core.player?.videoHeight ?: 0,
            fromSpmid = playable?.fromSpmid ?: "",
            interactionMenu = interactionMenuSnapshot(),
            errorCode = errorCode,
            errorMessage = errorDetail,
        )
    }

    /**
     * Reports empty lists for both fields.
     */
    override fun capability(): PlayerCapability {
        return PlayerCapability(emptyList(), emptyList())
    }

    /**
     * Reads the core position directly, without the ad, projection or time-shift handling that
     * snapshotState applies. Returns 0 when there is no container or core.
     */
    override fun currentProgressMs(): Long = container?.playerCoreService?.getCurrentPosition()?.toLong() ?: 0L

    /**
     * Builds the list of menu types the assistant may show, then passes it, with the current card
     * and a matching Dolby entry, to InteractionMenuHelper.
     */
    override fun interactionMenuSnapshot(): InteractionMenuSnapshot {
        val service = container ?: return InteractionMenuSnapshot()
        // 广告、投屏或小屏卡片时返回空类目。
        if (isAdPlaying() || isProjection() || isSmallScreenCard()) {
            return InteractionMenuSnapshot()
        }
        val playable = service.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams
            ?: return InteractionMenuSnapshot()
        // card is null when the current video's extra is not an AutoPlayCard. The resourceFrom and
        // card type passed on are then null.
        val card = service.videoPlayDirectorService.getCurrentVideo()?.extra as? AutoPlayCard
        val menuData = MenuDataHelper(service)
        val resourceFrom = card?.pgcExt?.resourceFrom
        val useInternal = TvUtils.isInternalResource(resourceFrom)

        val rawMenus = when {
            // 儿童模式只取儿童菜单。
            BiliConfig.isChildMode() -> menuData.getTopMenus(useInternal) ?: emptyList()
            // In favourite play-all mode the extra menus come before the top menus. A null list is
            // treated as empty.
            MenuDataHelper.isFavouritePlayAll(service) ->
                (menuData.getExtraMenus(useInternal) ?: emptyList()) + (menuData.getTopMenus(useInternal) ?: emptyList())
            else -> menuData.getTopMenus(useInternal) ?: emptyList()
        }
        // 类型 50 仅保留给 OGV 内容。
        val filtered = rawMenus.filter { it.type != "50" || AutoPlayUtils.isOGV(card?.cardType) }
        return InteractionMenuHelper.buildMenuSnapshot(
            filtered.map { it.type },
            card,
            findMatchingDolby(playable),
        )
    }

    /**
     * Returns the cached Dolby data only when the parameters it was loaded for match the current
     * account token, avid, cid, epId and content type. Otherwise it returns null.
     */
    private fun findMatchingDolby(playable: TvPlayableParams): InteractionDolby? {
        // Class cards and projected PUGV map to pugv before the bangumi and live checks, so a
        // class card is pugv even if it is also live.
        val type = when {
            AutoPlayUtils.isClass(playable.cardType) || playable.isProjectionPugv() -> "pugv"
            playable.isBangumi || playable.isProjectionBangumi -> "pgc"
            playable.isLive || playable.isProjectionLive() -> "live"
            else -> "ugc"
        }
        val token = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        val expected = InteractionDolbyLiveData.VideoParams(
            token,
            playable.avid,
            playable.cid,
            playable.epId,
            type,
        )
        val cached = InteractionDolbyLiveData.getInstance()
        val data = cached.value
        if (data == null || !expected.isContentEquals(cached.videoParams)) {
            return null
        }
        return data
    }

    /** 为助手暂停播放器，并记录该暂停由助手发起。 */
    override fun pauseForAssistant() {
        // With no container or core this does nothing and leaves the flag unchanged.
        val core = container?.playerCoreService ?: return
        // Flagged only after the pause call, and only when the player was not already paused.
        // resumeIfPausedByAssistant clears the flag first, so it resumes at most once per
        // assistant pause.
        val wasPaused = core.getState() == 5
        core.pause()
        if (!wasPaused) {
            pausedForAssistant = true
        }
        BLog.i(TAG, "pauseForAssistant")
    }

    /** 仅当 [pauseForAssistant] 暂停过播放器时恢复。 */
    override fun resumeIfPausedByAssistant() {
        if (!pausedForAssistant) {
            return
        }
        pausedForAssistant = false
        container?.playerCoreService?.resume()
        BLog.i(TAG, "resumeIfPausedByAssistant resumed")
    }

    /**
     * Sends a status at once. nextState overrides the snapshot's state, which also applies to the
     * empty snapshot produced during projection, since projection is not checked here.
     */
    private fun sendPlayStatus(reason: String, nextState: PlayState? = null) {
        // 广告或小屏卡片时不发送状态。
        if (!started || isAdPlaying() || isSmallScreenCard()) {
            return
        }
        BLog.d(TAG, "send PLAY_STATUS on $reason")
        val snapshot = snapshotState().let { base ->
            if (nextState != null) base.copy(state = nextState) else base
        }
        val uplink = BLRouter.get(ITvAssistantUplink::class.java) ?: return
        // playState changes only when an uplink exists, so notifyServiceStopped sees the last
        // state actually sent.
        playState = snapshot.state
        uplink.sendPlayStatus(snapshot)
    }

    /**
     * Only ads and small cards are checked here. Callers pass a snapshot from snapshotState, which
     * is already empty during projection.
     */
    private fun sendPlaybackEvent(event: PlaybackEvent, snapshot: PlayerStateSnapshot) {
        // 广告或小屏卡片时不发送事件。
        if (!started || isAdPlaying() || isSmallScreenCard()) {
            return
        }
        BLRouter.get(ITvAssistantUplink::class.java)?.sendPlaybackEvent(snapshot, event)
    }

    private fun sendQualityEvent(qn: Int) {
        sendPlaybackEvent(PlaybackEvent.QUALITY, snapshotState().copy(currentQn = qn))
    }

    /**
     * Appends under the lock and posts statusDispatcher only when none is scheduled, with the post
     * made outside the lock. The return inside synchronized leaves the whole function and skips
     * the post.
     */
    private fun enqueueStatus(reason: String, nextState: PlayState?) {
        synchronized(lock) {
            pendingStatuses.addLast(PlayStatusDispatchRequest(reason, nextState))
            if (dispatchScheduled) return
            dispatchScheduled = true
        }.also {
            mainHandler.post(statusDispatcher)
        }
    }

    private fun notifyServiceStopped() {
        // 仅当上次上报的状态属于播放链路（准备/播放/暂停/完成/出错）时才发 STOPPED。
        if (playState !in setOf(
                PlayState.PREPARING,
                PlayState.PREPARED,
                PlayState.PLAYING,
                PlayState.PAUSED,
                PlayState.COMPLETED,
                PlayState.ERROR,
            )
        ) {
            return
        }
        sendPlayStatus("player service stopped", nextState = PlayState.STOPPED)
    }

    /**
     * Reads the interval from ConfigManager with a default of 10000. A missing or non-numeric
     * value falls back to 10000 ms.
     */
    private fun progressReportIntervalMs(): Long =
        ConfigManager.config().get("yst.tv_assistant_progress_report_interval_ms", "10000")
            ?.toLongOrNull() ?: 10_000L

    /**
     * Used when the command has no raw JSON. It fills a DmLiveElemData from the command, with the
     * current time in seconds and sendFromMe set, then serialises it with fastjson.
     */
    private fun buildLiveDanmakuJson(cmd: RemoteCommand.SendLiveDanmaku): String {
        val customData = DmLiveElemData().apply {
            roomId = cmd.roomId
            color = cmd.color
            content = cmd.text
            time = currentTimeSeconds()
            idStr = cmd.danmakuId
            fontSize = cmd.fontSize.toLong()
            playerMode = cmd.mode.toLong()
            sendFromMe = true
        }
        return JSON.toJSONString(customData)
    }

    /**
     * Seek is allowed for all non-live content, and for live only when time shift is enabled.
     * Speed is never allowed for live. The first three controls take canSeek, the fourth takes
     * canSpeed and the fifth is always true.
     */
    private fun buildControls(container: PlayerContainer, playable: TvPlayableParams?): PlaybackControls {
        val isLive = playable?.isLive == true
        val canSeek = if (isLive) {
            container.playerServiceManager.getService(LiveTimeShiftService::class.java)?.isTimeShiftEnabled() == true
        } else {
            true
        }
        val canSpeed = !isLive && isSpeedSupported(container)
        return PlaybackControls(canSeek, canSeek, canSeek, canSpeed, true)
    }

    /**
     * Lists the qualities in the media's VOD index. The login and VIP flags come from the matching
     * qnExtras entry when there is one, and from the VOD entry otherwise.
     */
    private fun buildQualitySnapshots(): List<QualitySnapshot> {
        val core = container?.playerCoreService ?: return emptyList()
        val mediaResource = core.mediaResource ?: return emptyList()
        val qnExtras = mediaResource.qnExtras?.associateBy { it.qn }?.toMutableMap().orEmpty().toMutableMap()
        val playable = container?.videoPlayDirectorService?.getCurrentPlayableParamsV2() as? TvPlayableParams
        val currentQuality = container?.playerCoreService?.getCurrentQuality() ?: 0
        // fromPage 为 27 时按配置的清晰度下限过滤，下限不高于当前清晰度。
        val minHqQn = if (playable?.fromPage == 27) {
            var minQn = TVSharedPreferenceHelper.getInstance().optInteger("hq_region_qn_min", -1)
            if (minQn > 0) {
                val current = if (qnExtras.containsKey(currentQuality)) currentQuality else 0
                if (current != 0 && minQn > current) {
                    minQn = current
                }
            }
            minQn
        } else {
            0
        }
        return (mediaResource.mVodIndex?.mVodList ?: emptyList())
            .filter { it.mQuality >= minHqQn }
            .map { vod ->
                val qnExtra = qnExtras[vod.mQuality]
                QualitySnapshot(
                    vod.mQuality,
                    vod.mDescription.orEmpty(),
                    vod.mPithyDescription.orEmpty(),
                    qnExtra?.needLogin ?: vod.mNeedLogin,
                    qnExtra?.needVip ?: vod.mNeedVip,
                    qnExtra?.icon.orEmpty(),
                    vod.mSuperscript.orEmpty(),
                )
            }
    }

    /**
     * Used when there is no container, and during ads, projection and small cards. Fields not
     * passed here keep PlayerStateSnapshot's defaults.
     */
    private fun emptySnapshot(): PlayerStateSnapshot {
        return PlayerStateSnapshot(
            contentType = ContentType.UNKNOWN,
            aid = 0L,
            cid = 0L,
            seasonId = 0L,
            epId = 0L,
            roomId = 0L,
            resourceFrom = "",
            state = PlayState.UNKNOWN,
            progressMs = 0,
            durationMs = 0,
            currentQn = 0,
            supportQnList = emptyList(),
            currentSpeed = 1.0f,
            danmakuState = DanmakuState.UNKNOWN,
            videoWidth = 0,
            videoHeight = 0,
            fromSpmid = "",
        )
    }

    /**
     * A lab speed state other than -1 decides on its own: 1 enables speed and any other value
     * disables it. Otherwise the menu permission, the player config and core support must all
     * allow it.
     */
    private fun isSpeedSupported(container: PlayerContainer): Boolean {
        val labState = TvPreferenceHelper.getLabSpeedState(FoundationAlias.getFapp())
        if (labState != -1) {
            return labState == 1
        }
        return MenuUtil.isSpeedPlayAllow() &&
            container.playerParams.getConfig().supportSpeedPlay &&
            container.playerCoreService.supportPlaySpeed()
    }

    /**
     * Reads and clears the deadline for pause (5) or play (4) in one step, so each remote Play or
     * Pause suppresses at most one callback. Any other state is never suppressed.
     */
    private fun isStateSuppressed(targetState: Int): Boolean {
        val suppressUntil = when (targetState) {
            5 -> pauseSuppressUntil.getAndSet(0)
            4 -> playSuppressUntil.getAndSet(0)
            else -> 0
        }
        return suppressUntil >= SystemClock.elapsedRealtime()
    }

    /**
     * Checks run in order, so a class card is CLASS even if it is live, and live wins over bangumi
     * and UGC.
     */
    private fun contentTypeOf(playable: TvPlayableParams?): ContentType {
        if (playable == null) {
            return ContentType.UNKNOWN
        }
        return when {
            AutoPlayUtils.isClass(playable.cardType) -> ContentType.CLASS
            playable.isLive == true -> ContentType.LIVE
            playable.isBangumi == true -> ContentType.OGV
            playable.isUgc == true -> ContentType.UGC
            else -> ContentType.UNKNOWN
        }
    }

    private fun resolvePlayState(container: PlayerContainer, rawState: Int?): PlayState {
        // 暂停状态下页面已停止或屏幕已关闭时，按未知状态上报。
        if (
            rawState == 5 &&
            (container.activityStateService.lifecycleState == LifecycleState.ACTIVITY_STOP ||
                !isScreenOn(container))
        ) {
            return PlayState.UNKNOWN
        }
        return toPlayState(rawState)
    }

    /**
     * Maps raw core states. 6 and 7 both become STOPPED, and null or any other value becomes
     * UNKNOWN.
     */
    private fun toPlayState(rawState: Int?): PlayState {
        return when (rawState) {
            2 -> PlayState.PREPARING
            3 -> PlayState.PREPARED
            4 -> PlayState.PLAYING
            5 -> PlayState.PAUSED
            6,
            7,
            -> PlayState.STOPPED

            8 -> PlayState.ERROR
            else -> PlayState.UNKNOWN
        }
    }

    /**
     * isInteractive is used from API 20 (KITKAT_WATCH) on, and isScreenOn on older versions. A
     * missing PowerManager counts as screen off.
     */
    private fun isScreenOn(container: PlayerContainer): Boolean {
        val powerManager = container.context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            powerManager?.isScreenOn == true
        } else {
            powerManager?.isInteractive == true
        }
    }

    /**
     * Returns the time-shift service only for live playables, so seek commands on other content go
     * to the core directly.
     */
    private fun whaleService(container: PlayerContainer): LiveTimeShiftService? {
        val playable = container.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        return if (playable?.isLive == true) {
            container.playerServiceManager.getService(LiveTimeShiftService::class.java)
        } else {
            null
        }
    }

    /**
     * Negative values clamp to 0, which keeps the coerceIn(0, duration) calls in executeCommand
     * valid.
     */
    private fun duration(core: IPlayerCoreService, whale: LiveTimeShiftService?): Long {
        val value = whale?.maxTimeShift ?: core.getDuration(FragmentType.TYPE_ALL).toLong()
        return value.coerceAtLeast(0)
    }

    /**
     * For live this is getTimeShiftRemaining, the same value that snapshotState reports as
     * progress.
     */
    private fun current(core: IPlayerCoreService, whale: LiveTimeShiftService?): Long {
        return whale?.getTimeShiftRemaining() ?: core.getCurrentPosition(FragmentType.TYPE_ALL).toLong()
    }

    /**
     * Sets both the 5000 ms seek-start suppression window and the completion flag that
     * seekListener reads.
     */
    private fun markRemoteSeek() {
        seekSuppressUntil.set(SystemClock.elapsedRealtime() + REMOTE_SEEK_STATE_SUPPRESS_MS)
        seekPending.set(true)
    }

    /**
     * No deadline is set when the player is already in the target state. Only targets 4 and 5 are
     * tracked.
     */
    private fun markStateTransition(from: Int, to: Int) {
        if (from == to) {
            return
        }
        val deadline = SystemClock.elapsedRealtime() + REMOTE_SEEK_STATE_SUPPRESS_MS
        when (to) {
            4 -> playSuppressUntil.set(deadline)
            5 -> pauseSuppressUntil.set(deadline)
        }
    }

    /**
     * Consumes the deadline in one step, as isStateSuppressed does.
     */
    private fun isSeekSuppressed(): Boolean {
        return seekSuppressUntil.getAndSet(0) >= SystemClock.elapsedRealtime()
    }

    private fun currentTimeSeconds(): Long {
        return System.currentTimeMillis() / 1000L
    }

    /**
     * True when the playable is flagged as an ad, when a cut-in is playing, or when the current
     * fragment has an ad type other than AD_NONE.
     */
    private fun isAdPlaying(): Boolean {
        val service = container ?: return false
        val video = service.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        if (video?.isAd == true) {
            return true
        }
        if (service.playerCoreService.isCutInPlaying()) {
            return true
        }
        val fragment = service.playerCoreService.currentFragment ?: return false
        return fragment.adType != null && fragment.adType != AdType.AD_NONE
    }

    /** 是否为投屏播放。 */
    private fun isProjection(): Boolean {
        val service = container ?: return false
        val playable = service.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        return playable?.isProjection == true
    }

    /**
     * True for small-window or half-screen AutoPlayCards. An extra that is not a card counts as
     * full screen.
     */
    private fun isSmallScreenCard(): Boolean {
        val service = container ?: return false
        val card = service.videoPlayDirectorService.getCurrentVideo()?.extra as? AutoPlayCard ?: return false
        return card.isSmallWindow || card.isHalfScreen
    }

    /**
     * One queued status: the log reason and an optional state that overrides the snapshot's state.
     */
    private data class PlayStatusDispatchRequest(
        val reason: String,
        val state: PlayState?,
    )

    private companion object {
        private const val TAG = "RemoteControlService"
        /**
         * Used for both the seek window and the play/pause suppression windows.
         */
        private const val REMOTE_SEEK_STATE_SUPPRESS_MS = 5000L
    }
}
