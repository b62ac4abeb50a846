/*
 * Shows a non-touchable multi-device toast widget during a playback time window for auto-play
 * cards that carry multi-device data, and hides it when other UI competes for the screen. Calling
 * bindMultiDeviceListeners subscribes a progress listener, and binds DynamicInteractService when
 * useDynamicInteract is true, only if the current video's extra is an AutoPlayCard with
 * multiDevice set. Each progress tick stores the time and lets checkToastState decide whether to
 * show or hide. The lifecycle, widget-show and control-visibility observers are registered in
 * onStart and removed in onStop, and each can hide the toast. After hideToast runs, canShowToast
 * stays false until bindMultiDeviceListeners is called again.
 */
package com.galrator.tv.yst.video.service

import android.view.ViewGroup
import app.core.AutoPlayCardHelper
import app.core.CopyRightWidget
import app.core.PlayerUniteTopFunctionWidget
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.video.ui.widgets.MultiDeviceWeakWidget
import com.vallevan.lib.util.TAG
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class MultiDeviceToastService : IPlayerService, PageListShowingListener, PassportObserver {

    private var playerContainer: PlayerContainer? = null
    private var activityResumed = false
    /**
     * Token of the last widget shown by showToast. It stays null until the first show, and its
     * isShowing flag gates both showing and hiding.
     */
    private var toastToken: FunctionWidgetToken? = null
    /**
     * Latest currentTime from the progress observer. checkToastState compares it against
     * second-based times multiplied by 1000.
     */
    private var progress = 0
    /**
     * Bound and unbound together with the progress listener, and only when useDynamicInteract is
     * true; showToast reads its service.
     */
    private val dynamicInteractClient = PlayerServiceManager.Client<DynamicInteractService>()

    override fun onChange(topic: Topic?) {}

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * Needs bindPlayerContainer first; with a null container none of these observers get
     * registered.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer?.activityStateService?.registerLifecycle(
            lifecycleObserver,
            LifecycleState.ACTIVITY_RESUME,
            LifecycleState.ACTIVITY_PAUSE
        )
        playerContainer?.functionWidgetService?.addOnWidgetStateChangeListener(widgetStateListener)
        playerContainer?.controlContainerService?.registerControlContainerVisible(visibilityObserver)
    }

    private inner class ControlVisibilityObserver : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            // Only in landscape fullscreen does the control container appearing dismiss a visible
            // toast.
            if (playerContainer?.controlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN &&
                visible &&
                toastToken?.isShowing == true
            ) {
                hideToast()
            }
        }
    }

    /**
     * Lazy, so onStart and onStop register and unregister the same instance.
     */
    private val visibilityObserver by lazy { ControlVisibilityObserver() }

    /**
     * Undoes both the onStart registrations and the subscriptions made by
     * bindMultiDeviceListeners.
     */
    override fun onStop() {
        playerContainer?.playerCoreService?.removeProgressListener(progressObserver)
        if (playerContainer?.useDynamicInteract() == true) {
            playerContainer?.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DynamicInteractService::class.java),
                dynamicInteractClient
            )
        }
        playerContainer?.activityStateService?.unregisterLifecycle(lifecycleObserver)
        playerContainer?.functionWidgetService?.removeOnWidgetStateChangeListener(widgetStateListener)
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(visibilityObserver)
    }

    /**
     * Widget classes whose appearance does not dismiss the toast; the list includes the toast's
     * own widget class.
     */
    private val hiddenWidgetClasses: Array<Class<out AbsFunctionWidget>> = arrayOf(
        PlayerBufferingWidget::class.java,
        PlayerUniteTopFunctionWidget::class.java,
        MultiDeviceWeakWidget::class.java
    )

    private val widgetStateListener = object : OnWidgetStateChangeListener {
        override fun onWidgetShow(token: FunctionWidgetToken) {
            if (token.isNotExcludedWidget()) {
                if (token.clazz != CopyRightWidget::class.java &&
                    toastToken != null &&
                    toastToken!!.isShowing
                ) {
                    hideToast()
                }
            }
        }

        override fun onWidgetDismiss(token: FunctionWidgetToken) {}
    }

    private val lifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.ACTIVITY_RESUME -> activityResumed = true
                LifecycleState.ACTIVITY_PAUSE -> {
                    activityResumed = false
                    // Goes through hideToast, so a pause while the toast is visible also blocks it
                    // from showing again for this binding.
                    hideToast()
                }
                else -> {}
            }
        }
    }

    /**
     * Starts true for each binding and is cleared by hideToast or by the interaction check in
     * showToast.
     */
    private var canShowToast = true

    /**
     * Removes and unbinds before re-adding, so repeated calls never stack a second progress
     * listener. The early returns leave nothing subscribed for cards without multiDevice data.
     */
    fun bindMultiDeviceListeners() {
        canShowToast = true
        playerContainer?.playerCoreService?.removeProgressListener(progressObserver)
        if (playerContainer?.useDynamicInteract() == true) {
            playerContainer?.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DynamicInteractService::class.java),
                dynamicInteractClient
            )
        }
        val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
        val card = extra as? AutoPlayCard ?: return
        if (card.multiDevice == null) {
            return
        }
        playerContainer?.playerCoreService?.addProgressListener(progressObserver)
        if (playerContainer?.useDynamicInteract() == true) {
            playerContainer?.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DynamicInteractService::class.java),
                dynamicInteractClient
            )
        }
    }

    private val progressObserver = object : IProgressObserver {
        override fun onProgressChanged(currentTime: Int, duration: Int, speed: Float) {
            progress = currentTime
            checkToastState()
        }

        override fun onProgressChanged(
            currentTime: Int,
            duration: Int,
            bufferTime: Int,
            bufferDuration: Int,
            speed: Float
        ) {
            super.onProgressChanged(currentTime, duration, bufferTime, bufferDuration, speed)
        }
    }

    /**
     * Bails out in order when an interaction is showing, when the latch is off, when the toast is
     * already up, when the controls are visible, or when the card is in a small window.
     */
    private fun showToast() {
        if (playerContainer?.useDynamicInteract() == true) {
            // While the dynamic interaction UI is up, the toast is dismissed and suppressed for
            // the rest of this binding.
            if (dynamicInteractClient.service?.isInteractShowing() == true) {
                hideToast()
                canShowToast = false
                return
            }
        }

        BLog.i(TAG, "showMultiDevicesToast,canShow" + canShowToast)
        if (!canShowToast) return

        if (toastToken?.isShowing == true) return
        if (playerContainer?.controlContainerService?.isShowing == true) return

        val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
        val card = extra as? AutoPlayCard
        if (card?.isSmallWindow == true) {
            return
        }

        val param = IFunctionContainer.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            layoutType = 8
            functionType = 0
            // Touch is disabled, so the toast does not intercept input.
            touchEnable(false)
        }

        var isPlayerNotInTop = false
        playerContainer?.videoPlayDirectorService?.let { service ->
            // the current playable params are read as TvPlayableParams, which must extend Video.PlayableParams
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java.toString())
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val playableParams = service.currentPlayableParamsV2 as? TvPlayableParams
            // True only when extraInfoParam exists and its flag is exactly true; missing params
            // count as false.
            isPlayerNotInTop = playableParams?.extraInfoParam?.let { it.isPlayerNotInTop == true } == true
        }

        // Re-checks the controls after the earlier work, and skips the toast when the player is
        // flagged as not on top.
        if (playerContainer?.controlContainerService?.isShowing != true && !isPlayerNotInTop) {
            if (playerContainer?.functionWidgetService != null) {
                // Replaces any earlier token, so later visibility checks refer to this widget.
                toastToken = playerContainer?.functionWidgetService?.showWidget(
                    MultiDeviceWeakWidget::class.java,
                    param,
                    true
                )
            }
        }
    }

    private fun checkToastState() {
        val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
        val card = extra as? AutoPlayCard ?: return

        // startPopTime comes from the first element of the returned pair and defaults to 0 seconds
        // when absent.
        val cidPair = AutoPlayCardHelper.findCid(playerContainer, card)
        val startTime = cidPair.first?.startPopTime ?: 0
        val duration = card.multiDevice?.duration ?: 0L

        // The upper bound is exclusive. For example, with startTime 10 and duration 5, progress
        // from 10000 to 14999 calls showToast.
        if (canShowToast && progress in (startTime * 1000) until ((startTime + duration) * 1000)) {
            showToast()
            return
        }

        val progressTime = progress
        // With the same numbers, only progress above 15000 hides the toast. At exactly 15000
        // neither branch acts.
        if (progressTime > (startTime + duration) * 1000 && toastToken?.isShowing == true) {
            hideToast()
        }
    }

    fun hideToast() {
        // Does nothing unless a toast is visible, so the latch is only cleared when there is
        // something to hide.
        if (toastToken == null || !toastToken!!.isShowing) return

        canShowToast = false
        playerContainer?.playerCoreService?.removeProgressListener(progressObserver)
        if (playerContainer?.useDynamicInteract() == true) {
            playerContainer?.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DynamicInteractService::class.java),
                dynamicInteractClient
            )
        }
        BLog.i(TAG, "hideMultiDevicesToast,canShow" + canShowToast)
        // The listener and service are detached synchronously, but the widget itself is hidden
        // later via a post to the handler from HandlerThreads.getHandler(0).
        toastToken?.let { token ->
            HandlerThreads.getHandler(0).post { hideToastWidget(token) }
        }
    }

    private fun hideToastWidget(token: FunctionWidgetToken) {
        playerContainer?.functionWidgetService?.hideWidget(token)
    }

    /**
     * True when the token's widget class is not in hiddenWidgetClasses.
     */
    private fun FunctionWidgetToken.isNotExcludedWidget(): Boolean =
        !hiddenWidgetClasses.contains(clazz)
}
