/*
 * Drives the player's control overlay and its auto-hide timing in response to activity lifecycle,
 * video render start and back presses. bindPlayerContainer stores the container, binds four
 * service clients and registers a lifecycle observer and a render-start observer; onStop undoes
 * all of it and cancels the pending hide task. An activity stop sets the stopped flag, and the
 * next resume takes a longer restore path in handleResume before restartHideTimer runs.
 * onBackPressed toggles a top function widget: a first press shows it and schedules hideTask on
 * handler 0 after 5000 ms, and a second press within 5 s hides it at once. bindPlayerContainer
 * must run before any other method, because every method reads playerContainer.
 */
package app.core

import android.app.Activity
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.unite.PlayerUniteService
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.galrator.tv.yst.video.unite.endPage.EndPageController
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import kotlin.math.abs
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.ServiceDescriptor
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Acts both as a player service with shared params and as a prioritized key handler; the
 * key-handler members defer to the interface defaults, and onKey never consumes a key.
 */
class ModuleService : SharedParamsPlayerService, PrioritizedKeyHandler {

    companion object {

    }

    /**
     * Set only in bindPlayerContainer; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer

    /**
     * Set on ACTIVITY_STOP and cleared at the end of the stopped branch of handleResume, so only
     * the first resume after a stop runs that branch.
     */
    private var stopped = false
    /**
     * Written only through markHidePending and consumed by restartHideTimer, which re-arms the
     * unite widget's hide delay and then clears it.
     */
    private var hidePending = false
    /**
     * Null until the top function widget is first shown, and reset to null by hide(), so the next
     * show creates a fresh widget instead of reusing a stale token.
     */
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * Elapsed-realtime stamp of the last back press that showed the controls; it opens the
     * 5-second window checked in onBackPressed.
     */
    private var lastShowTime = 0L

    /**
     * Each client is filled by bindService, and its service may stay null, so every call goes
     * through a safe call.
     */
    private val configClient = PlayerServiceManager.Client<TipService>()
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
    private val endPageClient = PlayerServiceManager.Client<EndPageController>()
    private val recommendClient = PlayerServiceManager.Client<CardService>()

    /**
     * A single shared instance, so that removeCallbacks in hide() and HandlerThreads.remove in
     * onStop can cancel the exact Runnable posted by showControls.
     */
    private val hideTask = Runnable { hideFromTask() }

    /**
     * Registered only for RESUME, PAUSE and STOP, so the else branch is reached only if other
     * states arrive.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.ACTIVITY_RESUME -> {
                    // handleResume runs first and may clear stopped, so in that case
                    // restartHideTimer re-arms only when hidePending is set.
                    handleResume()
                    restartHideTimer()
                }

                LifecycleState.ACTIVITY_STOP -> stopped = true
                LifecycleState.ACTIVITY_PAUSE -> {
                    // Passes Long.MAX_VALUE as the delay to the unite widget while the activity is
                    // paused.
                    decouplingClient.service?.let { it.hideUniteControlWidget(Long.MAX_VALUE) }
                }

                else -> Unit
            }
        }
    }

    private val renderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(playCause: PlayCause) {
            super.onVideoRenderStart(playCause)
            // Shows the controls only for autoplay that is not serial or bangumi, and only when
            // checkAndMarkAutoPlay returns true.
            if (!AutoPlayExitHelper.isAutoPlaySerialOrBangumi(playerContainer)) {
                if (AutoPlayExitHelper.checkAndMarkAutoPlay(playerContainer, true)) {
                    showControls(false)
                }
            }
        }

        override fun onAudioRenderStart(cause: PlayCause) {
            super.onAudioRenderStart(cause)
        }
    }

    // ── 播放器恢复后的 UI 同步 ────────────────────────
    private fun handleResume() {
        // This branch runs on the first resume after ACTIVITY_STOP and returns early, so the
        // timeout-based path below is skipped.
        if (stopped) {
            val currentVideo = playerContainer.videoPlayDirectorService.getCurrentVideo()
            val card = currentVideo?.getExtra() as? AutoPlayCard

            val controlWidget = decouplingClient.service?.getUniteControlWidget() as? PlayerControlWidget
            val activity = playerContainer.context as? Activity
            val bvRecommend = controlWidget?.bvRecommend

            // Applies only when the current video's extra is an AutoPlayCard flagged as the last
            // video.
            if (card != null && card.isLastVideo) {
                // True only in experiment group 2, with the child-mode guard enabled and no view
                // focused in the activity, the control root or the recommend row; it then selects
                // panel state 1 over 4.
                val recommendFocus = if (PlayControl186Config.isExpGroup2(card) &&
                    ChildModeGuard.state.isEnabled() &&
                    activity?.currentFocus == null
                ) {
                    controlWidget?.mRootLayout?.findFocus() == null && bvRecommend?.focusedChild == null
                } else {
                    false
                }

                (decouplingClient.service?.getUniteControlWidget() as? PlayerControlWidget)
                    ?.setPanelState(if (recommendFocus) 1 else 4)

                // Reloads the current item and then disables the end page for it.
                playerContainer.videoPlayDirectorService?.reloadCurrentVideoItem(false)

                endPageClient.service?.updateEndPageEnabled(false)
            }

            val isDecouplingPlayer = playerContainer.getPlayerParams().config.isDecouplingPlayer()
            // Computed once here and used to gate both blocks below; a null card or any other
            // fromPage value makes it false.
            val fromPage16 = isDecouplingPlayer == true && stopped && card != null && card.fromPage == 16

            if (fromPage16 && !ChildModeGuard.state.isEnabled() &&
                getControlContainerService().isShowing()
            ) {
                decouplingClient.service?.showUniteControlWidget(1, -1)
            }

            // Turns the guard off, clears the tip widgets, disables auto-hide on the control
            // container, and then shows the unite widget and the container unless child or live
            // rules prevent it.
            if (fromPage16 && ChildModeGuard.state.isEnabled()) {
                val childModeState = ChildModeGuard.state
                childModeState.setEnabled(false)
                clearDecouplingTimers()

                playerContainer.getControlContainerService().setHideEnable(false)
                if (!isLivePlayback() && !BiliConfig.isChildMode()) {
                    decouplingClient.service?.showUniteControlWidget(1, 4611686018427387903L)
                }
                if (!BiliConfig.isChildMode()) {
                    getControlContainerService().show()
                }
            }

            // In child mode, turns off autoplay on the activity presenter and disables child mode
            // in the card service on every stopped-resume.
            if (BiliConfig.isChildMode()) {
                BLog.i(
                    "BlockScreenListen",
                    "ExitToastService.disposeResumePanel: dismiss listen (activity resume)"
                )

                val presenter = (playerContainer.context as? VideoPlayActivity)?.presenter
                presenter?.setAutoPlay(false)
                recommendClient.service?.setChildModeEnabled(false)
            }
            // Cleared last, so that the checks above still see stopped as true.
            stopped = false
            return
        }

        // Plain resume: with an active guard the controls are shown, the panel's first-focus flag
        // is cleared on the widget's queue, and the hide is scheduled with the card-based timeout.
        if (ChildModeGuard.state.isActive()) {
            // 计算新 timeout 显示控件，然后 post 隐藏 panel
            val timeout = getAutoHideTimeout()
            if (!BiliConfig.isChildMode()) {
                getControlContainerService().show()
            }
            val controlWidget = decouplingClient.service?.getUniteControlWidget() as? PlayerControlWidget
            // Posting defers dismissPanel until the widget's current message finishes.
            controlWidget?.post { dismissPanel(controlWidget) }
            decouplingClient.service?.let { it.hideUniteControlWidget(timeout) }
        } else {
            // 按默认超时隐藏控件
            val service = decouplingClient.service
            service?.let { it.hideUniteControlWidget(PlayerUniteWidgetProxy.defaultHideDelay()) }
        }
    }

    // ── 实验组按卡片类型取超时，否则使用默认值 ──────────────────
    private fun getAutoHideTimeout(): Long {
        val currentVideo = playerContainer.videoPlayDirectorService.getCurrentVideo()
        val card = currentVideo?.getExtra() as? AutoPlayCard
        val cardType = card?.cardType
        return if (PlayControl186Config.isExpGroup2(cardType)) {
            if (AutoPlayUtils.isOGV(cardType)) {
                PlayControl186Config.autoHideTimeoutOgv
            } else {
                PlayControl186Config.autoHideTimeoutUgc
            }
        } else {
            PlayerUniteWidgetProxy.defaultHideDelay()
        }
    }

    /**
     * Re-arms the default hide delay when a hide was pending or the activity was stopped, then
     * clears the pending flag.
     */
    private fun restartHideTimer() {
        if (stopped || hidePending) {
            decouplingClient.service?.let { svc ->
                svc.hideUniteControlWidget(PlayerUniteWidgetProxy.defaultHideDelay())
            }
            hidePending = false
        }
    }

    // ── 隐藏解耦播放器的各提示控件 ──────────────
    private fun clearDecouplingTimers() {
        decouplingClient.service?.let { it.hideMoreTipWidget() }
        decouplingClient.service?.let { it.hideMarketingWidget() }
        decouplingClient.service?.let { it.hideUnitKeyTipWidget() }
        decouplingClient.service?.let { it.hideCommonTipWidget() }
    }

    /**
     * Returns false when the current params are null or are not TvPlayableParams; the superclass
     * check throws IllegalArgumentException unless TvPlayableParams directly extends
     * Video.PlayableParams.
     */
    private fun isFromPage16(): Boolean {
        val directorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e(
                "BiliPlayerV2",
                "error playable params ," + "clazz:" + TvPlayableParams::class.java.toString()
            )
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val params = directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        return params?.fromPage == 16
    }

    /**
     * Same params lookup as isFromPage16; a null isLive or missing params gives false.
     */
    private fun isLivePlayback(): Boolean {
        val directorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e(
                "BiliPlayerV2",
                "error playable params ," + "clazz:" + TvPlayableParams::class.java.toString()
            )
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val params = directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        return params?.isLive == true
    }

    /**
     * Live playback counts as visible, so the result then depends only on the decoupling-player
     * flag.
     */
    private fun isDecouplingActive(): Boolean {
        val isDecoupling = playerContainer.getPlayerParams().config.isDecouplingPlayer() == true
        val isVisible = if (isLivePlayback()) true else decouplingClient.service?.isUniteVisible() == true
        return isDecoupling && isVisible
    }

    private fun dismissPanel(widget: PlayerControlWidget) {
        widget.setFirstExpectantFocus(false)
    }

    private fun getControlContainerService() = playerContainer.getControlContainerService()

    private fun hideFromTask() {
        hide(false)
    }

    /**
     * The first call creates the widget and keeps its token, and later calls re-show it by token.
     */
    private fun showFunctionWidget(layoutParams: IFunctionContainer.LayoutParams) {
        val token = widgetToken
        if (token == null) {
            widgetToken = playerContainer.functionWidgetService.showWidget(
                PlayerUniteTopFunctionWidget::class.java,
                layoutParams,
                null,
                false
            )
        } else {
            playerContainer.functionWidgetService.showWidget(token)
        }
    }

    /**
     * The end-page client is bound only for fromPage 16, which is why onStop checks its service
     * before unbinding.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager.bindService(
            ServiceDescriptor.obtain(TipService::class.java),
            configClient
        )
        this.playerContainer.activityStateService.registerLifecycle(
            lifecycleObserver,
            LifecycleState.ACTIVITY_RESUME,
            LifecycleState.ACTIVITY_PAUSE,
            LifecycleState.ACTIVITY_STOP
        )
        playerContainer.playerServiceManager.bindService(
            ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            decouplingClient
        )
        if (isFromPage16()) {
            playerContainer.playerServiceManager.bindService(
                ServiceDescriptor.obtain(EndPageController::class.java),
                endPageClient
            )
        }
        playerContainer.playerServiceManager.bindService(
            ServiceDescriptor.obtain(CardService::class.java),
            recommendClient
        )
        // Added last, so a render-start callback finds all clients already bound.
        playerContainer.playerCoreService.addRenderStartObserver(renderStartObserver)
    }

    /**
     * Cancels any scheduled hideTask first, so a delayed hide cannot fire after this call. Only
     * the immediate path also hides the control container.
     */
    fun hide(immediate: Boolean) {
        HandlerThreads.getHandler(0).removeCallbacks(hideTask)
        if (immediate) {
            decouplingClient.service?.showUniteControlWidget(0, -1)
            getControlContainerService().hide()
        } else {
            decouplingClient.service?.showUniteControlWidget(2, -1)
        }
        widgetToken?.let { token ->
            playerContainer.functionWidgetService.hideWidget(token)
        }
        widgetToken = null
    }

    /**
     * Always returns false, and shows the control container in both branches.
     */
    fun showControls(show: Boolean): Boolean {
        if (show) {
            // The decoupling player uses a 0×0 container, while other players use -2 for both
            // width and height.
            val layoutParams = if (playerContainer.getPlayerParams().config.isDecouplingPlayer() == true) {
                IFunctionContainer.LayoutParams(0, 0)
            } else {
                IFunctionContainer.LayoutParams(-2, -2)
            }
            layoutParams.bottomMargin = TvUtils.getDimensionPixelSize(DimenRes6.px_550)
            layoutParams.setFunctionType(1)
            layoutParams.setEnterAnim(-1)
            layoutParams.setExitAnim(-1)
            // Posting defers showFunctionWidget to handler 0, while hideTask is queued on the same
            // handler for 5000 ms later.
            HandlerThreads.getHandler(0).post {
                showFunctionWidget(layoutParams)
            }
            HandlerThreads.getHandler(0).postDelayed(hideTask, 5000)
            decouplingClient.service?.showUniteControlWidget(1, 5000L)
        } else {
            decouplingClient.service?.showUniteControlWidget(2, 10000L)
        }
        getControlContainerService().show()
        return false
    }

    /**
     * Trace: a press at t=1000 shows the controls and returns false. A press at t=4000 with the
     * widget showing has a gap of 3000 < 5000, so it hides and returns true. A press at t=7000
     * shows the controls again.
     */
    fun onBackPressed(): Boolean {
        if (isDecouplingActive()) return true

        val currentVideo = playerContainer.videoPlayDirectorService.getCurrentVideo()
        val card = currentVideo?.getExtra() as? AutoPlayCard
        // Back is always reported as handled for experiment group 2 cards, and the toggle below is
        // never reached.
        if (PlayControl186Config.isExpGroup2(card)) return true

        val now = SystemClock.elapsedRealtime()
        val token = widgetToken
        return if (token != null && token.isShowing() && abs(now - lastShowTime) < 5000) {
            hide(true)
            true
        } else {
            showControls(true)
            lastShowTime = now
            false
        }
    }

    /**
     * Sets the flag only; the re-arm takes place on the next ACTIVITY_RESUME.
     */
    fun markHidePending(pending: Boolean) {
        hidePending = pending
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super<SharedParamsPlayerService>.onCollectSharedParams(bundle)
    }

    /**
     * Reverses bindPlayerContainer: it removes the observers and the pending hideTask, then
     * unbinds each client.
     */
    override fun onStop() {
        playerContainer.playerCoreService.removeRenderStartObserver(renderStartObserver)
        playerContainer.activityStateService.unregisterLifecycle(lifecycleObserver)
        HandlerThreads.remove(0, hideTask)
        playerContainer.playerServiceManager.unbindService(
            ServiceDescriptor.obtain(TipService::class.java),
            configClient
        )
        playerContainer.playerServiceManager.unbindService(
            ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            decouplingClient
        )
        // A service present on the client means it was bound in bindPlayerContainer for fromPage
        // 16.
        if (endPageClient.service != null) {
            playerContainer.playerServiceManager.unbindService(
                ServiceDescriptor.obtain(EndPageController::class.java),
                endPageClient
            )
        }
        playerContainer.playerServiceManager.unbindService(
            ServiceDescriptor.obtain(CardService::class.java),
            recommendClient
        )
    }

    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        super<SharedParamsPlayerService>.onCollectSharedParams(type, bundle)
    }

    /**
     * No start-up work; all setup happens in bindPlayerContainer.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {}

    override fun isConsumed(): Boolean {
        return super<PrioritizedKeyHandler>.isConsumed()
    }

    /**
     * Never consumes a key, so key events pass on to other handlers.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun compareTo(other: PrioritizedKeyHandler): Int {
        return super<PrioritizedKeyHandler>.compareTo(other)
    }

    override fun getPriority(): Int {
        return super<PrioritizedKeyHandler>.getPriority()
    }
}
