/*
 * Shows a login QR overlay widget in the player while the account is not logged in and playback is
 * inside a time window read from the current video's loginQr JSON. Once video rendering starts, a
 * progress observer checks each position against the window from progress to progress plus
 * extra.duration plus delayTime. It turns loginQrEnabled on and shows the widget on entry, and
 * resets everything when the position leaves. Control container visibility, other function
 * widgets, activity lifecycle and player state callbacks hide or re-show the widget, mostly by
 * posting to handler 0. onStart registers all these observers and onStop removes them.
 */
package com.galrator.tv.yst.video.service

import android.os.Handler
import app.core.BottomProgressFunctionWidget
import app.core.CopyRightWidget
import app.core.KeyEventService
import app.core.MenuSettingWidget
import app.core.PlayerPreparingWidget
import app.core.PlayerProgressTipWidget
import app.core.PlayerUniteTopFunctionWidget
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.video.ui.widgets.LoginQrWidget
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget

/**
 * Implements the observer interfaces itself, so onStart can register this one object for player
 * state changes, account topics and render start.
 */
class LoginQrService :
    IPlayerService,
    PageListShowingListener,
    PlayerStateObserver,
    PassportObserver,
    IRenderStartObserver {
    /**
     * Set only by bindPlayerContainer; every use goes through safe calls, so before binding each
     * operation does nothing.
     */
    private var playerContainer: PlayerContainer? = null

    /**
     * Token of the LoginQrWidget created on the first show; it is kept while the widget is hidden
     * so later shows reuse it, and only reset clears it.
     */
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * Set by onVideoRenderStart and cleared by reset; visibility, lifecycle, widget and player
     * state callbacks re-show the widget only while it is true.
     */
    var renderReady: Boolean = false
    /**
     * Turned on by the progress observer when the position enters the window; showWidget returns
     * early while it is false.
     */
    var loginQrEnabled: Boolean = false
    /**
     * Extra length added to the end of the window; updateDelayTime computes it and reset sets it
     * back to 0.
     */
    private var delayTime = 0
    /**
     * True while a progress tip or menu setting widget is up, as tracked by widgetStateListener;
     * showWidget returns early while it is true.
     */
    private var widgetShowing: Boolean = false
    /**
     * Last value reported to ControlVisibilityObserver; the progress observer does not turn the
     * widget on while controls are visible.
     */
    private var controlContainerVisible: Boolean = false
    private var handler: Handler? = null
    /**
     * When true, the next dismiss of a non-blocked widget clears it and skips the re-show that
     * would otherwise follow.
     */
    var pendingRestore: Boolean = false

    // Widgets whose showing or dismissing does not affect the login QR widget
    private val blockedWidgetClasses =
        arrayOf<Class<*>?>(
            LoginQrWidget::class.java,
            PlayerBufferingWidget::class.java,
            BottomProgressFunctionWidget::class.java,
            PlayerUniteTopFunctionWidget::class.java,
            PlayerPreparingWidget::class.java,
        )

    /**
     * A token whose clazz is not one of the listed classes counts as not blocked, including a null
     * clazz.
     */
    private fun isNotBlockedWidget(token: FunctionWidgetToken): Boolean = !blockedWidgetClasses.contains(token.clazz)

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * Starts true so the widget can show before any lifecycle event arrives; lifecycleObserver
     * keeps it current.
     */
    private var activityResumed = true
    /**
     * Bound in onStart and unbound in onStop, as is serviceClient below.
     */
    private val decouplingClient: PlayerServiceManager.Client<DecouplingPlayerControl> =
        PlayerServiceManager.Client<DecouplingPlayerControl>()
    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()

    /**
     * Re-shows the existing widget through its token; does nothing if no widget has been created
     * yet.
     */
    private fun showWidgetInternal() {
        widgetToken?.let {
            playerContainer?.functionWidgetService?.showWidget(it)
        }
    }

    /**
     * Removes the progress observer as well, so progress checks stop until
     * registerProgressListener runs again. widgetShowing, controlContainerVisible and
     * activityResumed keep their values.
     */
    fun reset() {
        val tmp = widgetToken
        playerContainer?.playerCoreService?.removeProgressListener(progressObserver)
        if (tmp != null) {
            playerContainer?.functionWidgetService?.hideWidget(tmp, true)
        }
        playerContainer?.functionWidgetService?.clearWidgetQueque()
        renderReady = false
        loginQrEnabled = false
        delayTime = 0
        widgetToken = null
    }

    /**
     * Captures the current token and hides it later on handler 0; does nothing when no widget
     * exists.
     */
    fun hideWidgetDelayed() {
        widgetToken?.let {
            HandlerThreads.getHandler(0).post { hideWidgetInternal(it) }
        }
    }

    private fun hideWidgetInternal(token: FunctionWidgetToken) {
        playerContainer?.functionWidgetService?.hideWidget(token)
    }

    /**
     * Example: progress 10000, duration 5000, position 12000 gives delay 2000, which is at most
     * 5000 and not negative, so delayTime becomes 2000. Position 20000 (delay 10000) or 8000
     * (delay -2000) gives 0. A missing extra object throws, the exception is caught and logged,
     * and delayTime keeps its old value.
     */
    fun updateDelayTime() {
        try {
            val loginQr = playerContainer?.videoPlayDirectorService?.currentVideo?.loginQr
            if (!loginQr.isNullOrEmpty()) {
                val jLoginQr = JSON.parseObject(loginQr)
                val begin = jLoginQr.getInteger("progress") ?: 0
                val dura =
                    jLoginQr
                        .getJSONObject("extra")
                        .getInteger("duration") ?: 0
                // Falls back to 0 when no player core service is available.
                val delay = playerContainer?.playerCoreService?.getCurrentPosition()?.minus(begin) ?: 0
                var newDelay = 0
                if (delay <= dura) {
                    if ((playerContainer?.playerCoreService?.getCurrentPosition()?.minus(begin) ?: 0) >= 0) {
                        newDelay = playerContainer?.playerCoreService?.getCurrentPosition()?.minus(begin) ?: 0
                    }
                }
                delayTime = newDelay
                BLog.i("LoginQrWidget", "showTimeDelay：$delayTime, begin:$begin, dura:$dura")
            }
        } catch (e: Exception) {
            BLog.e("LoginQrService", e.toString())
        }
    }

    /**
     * The guards run in order: the widget must be enabled, the controls hidden, the activity
     * resumed and no progress tip or menu widget showing. The current video must also carry a
     * non-empty loginQr.
     */
    fun showWidget() {
        if (!loginQrEnabled) {
            return
        }
        if (playerContainer?.controlContainerService?.isShowing() == true) {
            return
        }
        if (!activityResumed) {
            return
        }
        if (widgetShowing) {
            return
        }
        val loginQr = playerContainer?.videoPlayDirectorService?.currentVideo?.loginQr
        if (!loginQr.isNullOrEmpty()) {
            // The first call creates the widget and stores its token. Later calls re-show the same
            // widget by posting to handler 0 instead of creating a new one.
            if (widgetToken == null) {
                // The widget is created with touch disabled.
                val layoutParams = IFunctionContainer.LayoutParams(-1, -1)
                layoutParams.layoutType = 8
                layoutParams.functionType = 0
                layoutParams.enterAnim = -1
                layoutParams.exitAnim = -1
                layoutParams.touchEnable(false)
                val show = playerContainer?.controlContainerService?.isShowing() == true
                val service = playerContainer?.functionWidgetService
                if (!show && service != null) {
                    widgetToken =
                        service.showWidget(LoginQrWidget::class.java, layoutParams, true)
                }
            } else {
                HandlerThreads.getHandler(0).post { showWidgetInternal() }
            }
        }
    }

    /**
     * Example: progress 10000, duration 5000, delayTime 2000 gives a window of 10000..17000. At
     * 12000 the widget is turned on and shown if it was off and the controls are hidden. At 18000
     * it is reset if it is on and rendering has started.
     */
    private val progressObserver =
        object : IProgressObserver {
            override fun onProgressChanged(
                currentPosition: Int,
                duration: Int,
                bufferedPercent: Float,
            ) {
                try {
                    val loginQr = playerContainer?.videoPlayDirectorService?.currentVideo?.loginQr
                    // Login state is read on every tick, so a sign-in during playback takes effect
                    // here rather than in onChange.
                    if (!loginQr.isNullOrEmpty() && !BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
                        val jLoginQr = JSON.parseObject(loginQr)
                        val jExtra = jLoginQr.getJSONObject("extra")
                        val begin = jLoginQr.getInteger("progress") ?: 0
                        val end = begin + (jExtra.getInteger("duration") ?: 0) + delayTime

                        if (currentPosition in begin..end) {
                            // 满足播放区间条件
                            if (!loginQrEnabled && !controlContainerVisible) {
                                loginQrEnabled = true
                                showWidget()
                            }
                        }
                        // When begin equals end the window is a single point, and leaving it does
                        // not reset the widget.
                        if ((currentPosition < begin ||
                                currentPosition > end) &&
                            begin != end
                        ) {
                            if (loginQrEnabled) {
                                if (renderReady == true) {
                                    reset()
                                    renderReady = false
                                }
                            }
                        }
                    } else {
                        // With no loginQr or a logged-in account, reset also removes this
                        // observer, so it stops receiving ticks.
                        reset()
                    }
                } catch (e: Exception) {
                    BLog.e("LoginQrService", e.toString())
                }
            }
        }

    /**
     * Adds the progress observer; reset and onStop are the calls that remove it.
     */
    fun registerProgressListener() {
        if (handler == null) {
            handler = HandlerThreads.getHandler(0)
        }
        playerContainer?.playerCoreService?.addProgressListener(progressObserver)
    }

    /**
     * Acts only after rendering has started and only in landscape full screen. Visible controls
     * hide the widget; hidden controls re-show it 500 ms later.
     */
    inner class ControlVisibilityObserver : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(isVisible: Boolean) {
            controlContainerVisible = isVisible
            if (renderReady) {
                if (playerContainer?.controlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN) {
                    if (isVisible) {
                        hideWidgetDelayed()
                    } else {
                        HandlerThreads.getHandler(0).postDelayed({ showWidgetOnVisible() }, 500)
                    }
                }
            }
        }

        /**
         * Checks renderReady again because a reset may have run during the 500 ms delay.
         */
        private fun showWidgetOnVisible() {
            if (renderReady) {
                showWidget()
            }
        }
    }

    /**
     * Lazy, so the observer is created the first time onStart registers it.
     */
    private val controlVisibleObserver by lazy { ControlVisibilityObserver() }
    private val widgetStateListener =
        object : OnWidgetStateChangeListener {
            override fun onWidgetDismiss(token: FunctionWidgetToken) {
                // Dismissing a progress tip or either menu setting widget clears the flag that
                // blocks showWidget.
                if (token.clazz === PlayerProgressTipWidget::class.java || token.clazz === MenuSettingWidget::class.java || token.clazz === MenuSettingWidgetForDecoupling::class.java) {
                    widgetShowing = false
                }

                // Dismissing any non-blocked widget re-shows the QR widget once rendering has
                // started, unless pendingRestore consumes this dismiss.
                if (isNotBlockedWidget(token)) {
                    if (pendingRestore) {
                        pendingRestore = false
                        return
                    }
                    if (renderReady) {
                        showWidget()
                    }
                }
            }

            override fun onWidgetShow(token: FunctionWidgetToken) {
                if (isNotBlockedWidget(token)) {
                    if (token.clazz !== CopyRightWidget::class.java) {
                        if (renderReady) {
                            if (widgetToken?.isShowing() == true) {
                                hideWidgetDelayed()
                            }
                        }
                    }
                }

                if (token.clazz === PlayerProgressTipWidget::class.java || token.clazz === MenuSettingWidget::class.java || token.clazz === MenuSettingWidgetForDecoupling::class.java) {
                    widgetShowing = true
                }
            }
        }

    /**
     * The delayed show after resume still goes through the activityResumed guard when it runs, so
     * a pause within that second prevents it.
     */
    private val lifecycleObserver =
        object : LifecycleObserver {
            override fun onLifecycleChanged(state: LifecycleState) {
                when (state) {
                    LifecycleState.ACTIVITY_RESUME -> {
                        activityResumed = true
                        if (renderReady) {
                            HandlerThreads.getHandler(0).postDelayed({ this@LoginQrService.showWidget() }, 1000)
                        }
                    }

                    LifecycleState.ACTIVITY_PAUSE -> {
                        activityResumed = false
                        if (renderReady) {
                            hideWidgetDelayed()
                        }
                    }

                    else -> {}
                }
            }
        }

    /**
     * The account topics subscribed in onStart arrive here and are ignored; the progress observer
     * checks login itself.
     */
    override fun onChange(topic: Topic?) {
    }

    /**
     * Registers lifecycle, widget, control visibility, account and player state observers and
     * binds two services. The progress listener is not added here; onVideoRenderStart adds it.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer?.activityStateService?.registerLifecycle(
            lifecycleObserver,
            LifecycleState.ACTIVITY_RESUME,
            LifecycleState.ACTIVITY_PAUSE,
        )
        playerContainer?.functionWidgetService?.addOnWidgetStateChangeListener(widgetStateListener)
        playerContainer?.controlContainerService?.registerControlContainerVisible(controlVisibleObserver)
        BiliAccount.get(playerContainer?.context).subscribe(this, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_IN)
        // The render start observer is added only under this style, so otherwise renderReady
        // becomes true only if some other code writes it.
        if (BiliConfig.isNewFullScreenStyle) {
            playerContainer?.playerCoreService?.addRenderStartObserver(this)
        }
        playerContainer?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            decouplingClient,
        )
        playerContainer?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient,
        )

        playerContainer?.playerCoreService?.registerState(this, 5)
    }

    /**
     * Undoes every registration from onStart and removes the progress observer, but does not hide
     * the widget or clear renderReady.
     */
    override fun onStop() {
        playerContainer?.activityStateService?.unregisterLifecycle(lifecycleObserver)
        playerContainer?.functionWidgetService?.removeOnWidgetStateChangeListener(widgetStateListener)
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(controlVisibleObserver)
        BiliAccount.get(playerContainer?.context).unsubscribe(this, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_IN)
        if (BiliConfig.isNewFullScreenStyle) {
            playerContainer?.playerCoreService?.removeRenderStartObserver(this)
        }
        playerContainer?.playerCoreService?.removeProgressListener(progressObserver)
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            decouplingClient,
        )
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient,
        )

        playerContainer?.playerCoreService?.unregisterState(this)
    }

    override fun onPlayerStateChanged(
        state: Int,
        playCause: PlayCause,
    ) {
        BLog.e("LoginQrService", "onPlayerStateChanged() called with: state = $state")
        // State 4 re-shows the widget once rendering has started; states 5 through 8 hide it later
        // on handler 0.
        when (state) {
            4 -> if (renderReady) {
                showWidget()
            }

            5 -> hideWidgetDelayed()
            6 -> hideWidgetDelayed()
            7 -> hideWidgetDelayed()
            8 -> hideWidgetDelayed()
        }
    }

    /**
     * Sets renderReady before adding the progress observer, so the first tick can already show the
     * widget or reset it.
     */
    override fun onVideoRenderStart(playCause: PlayCause) {
        renderReady = true
        registerProgressListener()
    }

    companion object
}
