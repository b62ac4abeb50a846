/*
 * Decides when to show a continuation bubble during playback and hides it again after a countdown.
 * Progress callbacks check whether the position falls inside a tolerance band around `popPercent`,
 * with clip ranges taken out when clipping is on. The bubble is then shown through the function
 * widget service, and a one-second `Timer` starts. Control-bar visibility, menu widgets and video
 * changes hide the bubble or reset the per-video flags. `bindPlayerContainer` must run before
 * `onStart`, because every call goes through `playerContainer`; `onStart` registers four listeners
 * and `onStop` removes them in reverse order.
 */
package com.galrator.tv.yst.video.service

import app.core.ContinuousControlsWidget
import app.core.MenuSettingWidget
import app.core.PlayerMenuWidget
import com.bilibili.base.MainThread
import com.bilibili.lib.media.resource.ClipPoint
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.preference.TvPreferenceHelper
import java.util.Timer
import java.util.TimerTask
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class ContinuousService : IPlayerService {
    /**
     * Supplies `popPercent`, `hideDuration` and `style`. While it is null, `isProgressInPopRange`
     * returns false and `buttonStyle` is `Unknown`. It is cleared on every video change.
     */
    var continuousInfo: GuideData.ContinuousControlsWidgetInfo? = null
        private set // 只能在 ContinuousService 内部设置
    private var playerContainer: PlayerContainer? = null

    /**
     * Kept across hide and show so the same widget can be re-shown. It is only nulled when the
     * widget is also removed from the queue, which makes the next `showWidget` create a new one.
     */
    @Volatile
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * Only changed by `setPlaying` and the video-change reset. Both the progress gate and each
     * countdown tick require it to be true.
     */
    private var isPlaying = false

    // 倒计时任务
    private var countdownTimer: Timer? = null

    // 剩余倒计时时长（秒）
    private var remainingSeconds = 0

    // 标记是否已经请求过透出（防止重复）
    private var isWidgetRequested = false

    // 控制栏是否可见
    private var isControlsVisible = false

    // 标记此视频的续播气泡是否被抑制
    private var isSuppressed: Boolean = false

    private val logTag = "ContinuousService"

    /**
     * When any of these menu widgets shows, `widgetStateListener` hides the bubble.
     */
    private val widgetClasses =
        arrayListOf<Class<*>>(
            MenuSettingWidget::class.java,
            PlayerMenuWidget::class.java,
            MenuSettingWidgetForDecoupling::class.java,
        )

    private var canPop: Boolean = true

    /**
     * Resets the per-video flags before the next item plays, so that item can show its own bubble
     * once.
     */
    private val videoItemChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            old: CurrentVideoPointer?,
            current: CurrentVideoPointer,
            video: Video,
        ) {
            // 视频切换时清理状态
            isPlaying = false
            // `hideWidget(true)` removes the widget and drops the token, so the next video builds
            // a fresh widget.
            hideWidget(true)
            isWidgetRequested = false
            canPop = true // 重置
            continuousInfo = null
            isSuppressed = false // 重置抑制状态
            // 停止任何正在运行的倒计时
            countdownTimer?.cancel()
            // Once the timer is nulled, any tick already posted to the main thread sees
            // `countdownTimer !== owner` and does nothing.
            countdownTimer = null
        }
    }

    /**
     * `progress` and `duration` are in milliseconds, and a null or non-positive `popPercent`
     * disables the bubble. Example: with `duration` 300000, tolerance is 0.5; with `popPercent` 90
     * the band is 89.5–90.5%, so `progress` from 268500 to 271500 returns true.
     */
    private fun isProgressInPopRange(
        progress: Int,
        duration: Int,
        popPercent: Int?,
    ): Boolean {
        if (popPercent == null || popPercent <= 0) return false

        // 默认播放进度
        var currentProgress = progress
        var currentDuration = duration

        // 打开了剪辑开关，需要用真实进度值进行比较
        if (hasClipSwitchOn()) {
            // If there are no clip points the loop is skipped. Clip start and end are scaled by
            // 1000 before they are compared with the millisecond progress.
            getClipPoints()?.let { points ->
                for (point in points) {
                    val endPositionMs = point.mEndPosition
                    val startPositionMs = point.mStartPosition
                    val clipDuration = endPositionMs - startPositionMs
                    when {
                        // Always compares the unadjusted `progress`. Example: clip 10–40 with
                        // `progress` 60000 subtracts 30000, leaving 30000. With `progress` 25000
                        // it is inside the clip, so 15000 is subtracted, leaving 10000.
                        progress >= endPositionMs * 1000 -> {
                            // 在尾部，减掉剪辑时长
                            currentProgress -= clipDuration * 1000
                        }
                        progress > startPositionMs * 1000 -> {
                            // 在区间内，减掉已播的剪辑时长
                            currentProgress -= (progress - (startPositionMs * 1000))
                        }
                    }
                    // Every clip shortens the duration, whatever the current position; 300000 with
                    // the 10–40 clip becomes 270000.
                    currentDuration -= clipDuration * 1000 // 减掉视频总时长
                }
            }
        }

        // 高精度播放百分比 (Double)
        val currentPlayPercent = currentProgress * 1.0 / currentDuration * 100
        // Tolerance is picked from the clip-adjusted duration, not the raw one.
        val tolerance = getPopTolerance(currentDuration)

        return (currentPlayPercent >= popPercent - tolerance) &&
                (currentPlayPercent <= popPercent + tolerance)
    }

    private fun registerProgressListener() {
        playerContainer?.playerCoreService?.addProgressListener(progressListener)
    }

    private fun registerWidgetStateListener() {
        playerContainer?.functionWidgetService?.addOnWidgetStateChangeListener(
            widgetStateListener,
        )
    }

    private fun unregisterProgressListener() {
        playerContainer?.playerCoreService?.removeProgressListener(progressListener)
    }

    // 取消注册 WidgetStateListener
    private fun unregisterWidgetStateListener() {
        playerContainer?.functionWidgetService?.removeOnWidgetStateChangeListener(
            widgetStateListener,
        )
    }

    /**
     * The five-argument callback only defers to the interface default; all gating is in the
     * three-argument one.
     */
    private val progressListener =
        object : IProgressObserver {
            override fun onProgressChanged(
                duration: Int,
                position: Int,
                secondProgress: Int,
                bufProgress: Int,
                ratio: Float,
            ) {
                super.onProgressChanged(duration, position, secondProgress, bufProgress, ratio)
            }

            override fun onProgressChanged(
                currentProgress: Int,
                videoDuration: Int,
                ratio: Float,
            ) {
                // Progress is ignored while the player is paused, as set through `setPlaying`, or
                // while the bubble is suppressed.
                if (!isPlaying || isSuppressed) {
                    return
                }
                // 检查能否显示气泡
                val isInShow = isProgressInPopRange(currentProgress, videoDuration, continuousInfo?.popPercent)
                // `isWidgetRequested` stays true until the countdown ends or the video changes.
                // After that, a later tick still inside the band can request the bubble again.
                val shouldShow = isInShow && !isWidgetRequested && !isPlayerNotInTop() && !isControlsVisible

                if (shouldShow) {
                    // `this` here is the anonymous observer, not the service. `showWidget` itself
                    // only posts work to the main thread.
                    synchronized(this) {
                        showWidget()
                    }
                }
            }
        }

    private fun registerControlVisibleObserver() {
        playerContainer?.controlContainerService?.registerControlContainerVisible(controlVisibleObserver)
    }

    private fun registerVideoItemChangeListener() {
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemChangeListener(
            videoItemChangeListener,
        )
    }

    private fun unregisterVideoItemChangeListener() {
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemChangeListener(
            videoItemChangeListener,
        )
    }

    /**
     * When a menu widget shows, the bubble is hidden, and removed as well if suppressed. When the
     * bubble itself shows, it is kept only if the player is on top and the progress-display
     * preference is on.
     */
    private val widgetStateListener =
        object : OnWidgetStateChangeListener {
            override fun onWidgetShow(token: FunctionWidgetToken) {
                if (widgetClasses.contains(token.clazz)) {
                    if (isSuppressed) {
                        hideWidget(true)
                    } else {
                        hideWidget(false)
                    }
                } else if (token.clazz == ContinuousControlsWidget::class.java) {
                    if (!isPlayerNotInTop() &&
                        TvPreferenceHelper.getProgressDisplay(playerContainer?.context)
                    ) {
                        return
                    } else {
                        // Same as `hideWidget(isSuppressed)`.
                        hideWidget(if (isSuppressed) true else false)
                    }
                }
            }

            override fun onWidgetDismiss(token: FunctionWidgetToken) {
            }
        }

    private val controlVisibleObserver =
        object : ControlContainerVisibleObserver {
            // The stored visibility feeds the progress gate.
            override fun onControlContainerVisibleChanged(visible: Boolean) {
                isControlsVisible = visible
                // Hiding without removal keeps `widgetToken`, so the re-show below reuses the same
                // widget. That re-show only happens while a countdown is still running, since
                // `isWidgetRequested` is true only then.
                if (visible) {
                    // 控制栏可见了，不显示气泡
                    hideWidget()
                } else if (isPlaying && isWidgetRequested && !isSuppressed) {
                    // 控制栏隐藏了，且气泡还在指定显示时间内，则显示气泡
                    MainThread.runOnMainThread { widgetToken?.let { playerContainer?.functionWidgetService?.showWidget(it) } }
                }
            }
        }

    private fun unregisterControlVisibleObserver() {
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(controlVisibleObserver)
    }

    /**
     * Has no effect until the next progress tick reads `popPercent`.
     */
    fun setContinuousInfoValue(widgetInfo: GuideData.ContinuousControlsWidgetInfo) {
        continuousInfo = widgetInfo
    }

    fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    /**
     * Does not hide the bubble by itself; the next countdown tick, or the next widget-show event,
     * hides and removes it.
     */
    fun setSuppressed(suppressed: Boolean) {
        isSuppressed = suppressed
    }

    override fun onCollectSharedParams(collector: PlayerSharingBundle) {
        super.onCollectSharedParams(collector)
    }

    /**
     * Each register call does nothing if `bindPlayerContainer` has not run yet.
     */
    override fun onStart(intent: PlayerSharingBundle?) {
        registerVideoItemChangeListener()
        registerProgressListener()
        registerControlVisibleObserver()
        registerWidgetStateListener()
    }

    override fun onStop() {
        unregisterWidgetStateListener()
        unregisterControlVisibleObserver()
        unregisterProgressListener()
        unregisterVideoItemChangeListener()
    }

    override fun onCollectSharedParams(
        type: PlayerSharingType,
        collector: PlayerSharingBundle,
    ) {
        super.onCollectSharedParams(type, collector)
    }

    /*
     * 弹出误差范围
     * @param dt : 视频总时长，单位毫秒
     * */
    private fun getPopTolerance(dt: Int): Double {
        // 视频时长在 1 分钟以内，误差范围 0.8%
        if (dt < 60 * 1000) {
            // Values are percentage points, not fractions. A 45-second video gets ±0.8 points,
            // which is about ±360 ms.
            return 0.8
        } else if (dt < 2 * 60 * 1000) {
            // 视频时长在 2 分钟以内，误差范围 0.6%
            return 0.6
        } else if (dt < 6 * 60 * 1000) {
            // 视频时长在 6 分钟以内，误差范围 0.5%
            return 0.5
        } else if (dt < 30 * 60 * 1000) {
            // 视频时长在 30 分钟以内，误差范围 0.2%
            return 0.2
        } else if (dt < 40 * 60 * 1000) {
            // 视频时长在 40 分钟以内，误差范围 0.15%
            return 0.15
        } else if (dt < 60 * 60 * 1000) {
            // 视频时长在 60 分钟以内，误差范围 0.1%
            return 0.1
        } else if (dt < 120 * 60 * 1000) {
            // 视频时长在 120 分钟以内，误差范围 0.05%
            return 0.05
        } else {
            // Over two hours the band is ±0.01 points; a 10800000 ms video gets about ±1080 ms.
            return 0.01
        }
    }

    /**
     * Returns null when any link in the chain is missing.
     */
    private fun getClipPoints(): MutableList<ClipPoint>? = playerContainer?.playerCoreService?.mediaResource?.clip?.clipList

    // 是否打开了剪辑开关
    private fun hasClipSwitchOn(): Boolean {
        val clip = playerContainer?.playerCoreService?.mediaResource?.clip
        // A missing clip counts as switched off.
        return clip?.isSwitchOn == true
    }

    /**
     * Called right after the new `Timer` is assigned, so `owner` captures that timer and ticks
     * from older timers are ignored.
     */
    private fun createCountdownTask(): TimerTask {
        return object : TimerTask() {
            private val owner = countdownTimer

            /**
             * This runs on the Timer thread and posts its work, state changes included, to the
             * main thread.
             */
            override fun run() {
                // Example with `hideDuration` 3: ticks at 1, 2 and 3 s bring `remainingSeconds` to
                // 0, and the tick at 4 s hides the bubble.
                MainThread.runOnMainThread {
                    // 只处理当前的倒计时
                    if (countdownTimer !== owner) return@runOnMainThread
                    // 倒计时结束
                    if (remainingSeconds <= 0) {
                        // 倒计时结束，隐藏气泡
                        hideWidget(true)
                        // Hiding with removal drops the token. Clearing `isWidgetRequested` lets a
                        // later in-range tick show the bubble again.
                        countdownTimer?.cancel()
                        countdownTimer = null
                        isWidgetRequested = false
                    } else {
                        // 倒计时未结束，减 1 秒
                        remainingSeconds--

                        if (isSuppressed || !isPlaying) {
                            // Ends the countdown early once the bubble is suppressed or playback
                            // stops.
                            hideWidget(true)
                            countdownTimer?.cancel()
                            countdownTimer = null
                            isWidgetRequested = false
                        }
                    }
                }
            }
        }
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig = super.serviceConfig()

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    /**
     * Must be called before `onStart`; every listener and widget call depends on it.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * 创建 LayoutParams
     */
    private fun createLayoutParams(): IFunctionContainer.LayoutParams =
        IFunctionContainer.LayoutParams(
            -2,
            -2,
        ).apply {
            setLayoutType(8)
            setFunctionType(0)
            touchEnable(false) // 不拦截点击事件
        }

    // 显示气泡
    fun showWidget() {
        // Everything runs on the main thread, which serialises it with the countdown ticks and
        // `hideWidget`.
        MainThread.runOnMainThread {
            if (widgetToken?.isShowing == true) {
                return@runOnMainThread
            }

            // 只请求一次透出
            if (isWidgetRequested) {
                return@runOnMainThread
            }

            // 检查是否已经被抑制
            if (isSuppressed) {
                return@runOnMainThread
            }

            // 开始倒计时
            startCountdown()

            // Set before showing, so posted requests that arrive later stop at the guard above.
            isWidgetRequested = true

            // The first show builds the widget from its class and layout params. Later shows reuse
            // the stored token.
            if (widgetToken == null) {
                // 需要动态创建
                synchronized(this@ContinuousService) {
                    if (widgetToken == null) {
                        widgetToken =
                            playerContainer?.functionWidgetService?.showWidget(
                                ContinuousControlsWidget::class.java,
                                createLayoutParams(),
                                true,
                            )
                    } else {
                        widgetToken?.let { playerContainer?.functionWidgetService?.showWidget(it) }
                    }
                }
            } else {
                widgetToken?.let { playerContainer?.functionWidgetService?.showWidget(it) }
            }
        }
    }

    // 隐藏气泡
    fun hideWidget(isRemoveFromQueue: Boolean = false) {
        // A plain hide keeps the token for reuse. Removal drops it, so the next show creates a new
        // widget.
        MainThread.runOnMainThread {
            widgetToken?.let {
                // 隐藏气泡
                playerContainer?.functionWidgetService?.hideWidget(it)
                if (isRemoveFromQueue) {
                    // 从队列中移除
                    playerContainer?.functionWidgetService?.removeWidget(it)
                    widgetToken = null
                }
            }
        }
    }

    // 是否处于播放器非顶部展示场景
    private fun isPlayerNotInTop(): Boolean {
        // Returns false when there is no director service. Throws `IllegalArgumentException` if
        // `TvPlayableParams` does not extend `Video.PlayableParams` directly, and that exception
        // reaches the progress and widget listeners that call this.
        val videoPlayDirectorService = playerContainer?.videoPlayDirectorService ?: return false
        // 参数类型校验
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParams = videoPlayDirectorService.currentPlayableParamsV2
        if (playableParams is TvPlayableParams) {
            if (playableParams.extraInfoParam?.isPlayerNotInTop == true) {
                return true
            }
        }

        return false
    }

    // hideDuration 秒后，自动隐藏气泡
    private fun startCountdown() {
        // Replaces any running timer; each call creates a new `Timer` with its own thread.
        // Exceptions are only logged, which can leave a timer set.
        try {
            countdownTimer?.cancel()
            countdownTimer = null

            countdownTimer = Timer()
            countdownTimer?.schedule(createCountdownTask(), 1000, 1000)
            // A null `hideDuration` gives 0, so the first tick, about 1 s in, hides the bubble.
            // This runs on the main thread before any tick can run.
            remainingSeconds = continuousInfo?.hideDuration ?: 0
        } catch (e: Exception) {
            BLog.d(logTag, "exception: ${e.message}")
        }
    }

    enum class ButtonStyle {
        SingleButtonWithImageAndTitleContent,
        TwoButtonWithImageAndTitleContent,
        OnlyTwoButton,
        Unknown,
    }

    /**
     * Maps `style` strings to styles, with "1" being `OnlyTwoButton` rather than the first enum
     * constant. Null or any other string gives `Unknown`.
     */
    val buttonStyle: ButtonStyle
        get() =
            when (continuousInfo?.style) {
                "1" -> ButtonStyle.OnlyTwoButton
                "2" -> ButtonStyle.SingleButtonWithImageAndTitleContent
                "3" -> ButtonStyle.TwoButtonWithImageAndTitleContent
                else -> ButtonStyle.Unknown
            }
}
