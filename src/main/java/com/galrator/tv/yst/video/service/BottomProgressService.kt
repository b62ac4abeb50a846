/*
 * Shows a bottom progress-bar function widget for the player and switches it on or off as player
 * conditions change. onStart registers listeners for video item start, control container
 * visibility, function widget show and dismiss, and player core states 4, 6, 7 and 8. It then
 * shows the widget once and keeps its token. Each listener updates a flag and calls
 * refreshProgressVisibility, which combines the flags, the progress-display preference and the
 * in-top status into one show or hide configuration update. The nested observers write the
 * service's private fields directly, and onStop undoes the registrations and hides the widget.
 */
package com.galrator.tv.yst.video.service

import android.os.Build
import app.core.BottomProgressFunctionWidget
import app.core.DimenRes6
import app.core.MenuSettingWidget
import app.core.PlayerMenuWidget
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.widgets.ClarityAuditionWidget
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Acts as a player service, an in-top listener (isInTopChange) and a player state observer, so one
 * instance is registered in several places.
 */
class BottomProgressService : IPlayerService, PageListShowingListener, PlayerStateObserver {
    companion object {
        private const val TAG = "BottomProgressService"
    }

    private lateinit var playerContainer: PlayerContainer
    /**
     * Lazy so that onStart and onStop add and remove the same listener instance.
     */
    private val videoItemStartObserver = lazy { VideoItemStartObserver(this) }
    /**
     * Set by the first video item start so the in-top listener is subscribed only once; nothing in
     * this class resets it.
     */
    private var itemStarted = false
    /**
     * In-top listener taken from the current params' extra info; this service observes it and is
     * removed from it in onStop.
     */
    private var upEvent: UpEvent? = null
    private var controlContainerVisible = false
    private var progressWidgetShown = false
    /**
     * Posted with a 300 ms delay when the control container hides, and removed before every
     * refresh so a pending post does not run again.
     */
    private val updateRunnable = Runnable { refreshProgressVisibility() }
    private var menuWidgetShown = false

    private val widgetStateListener = object : OnWidgetStateChangeListener {
        override fun onWidgetShow(token: FunctionWidgetToken) {
            // Any of the three menu widget classes counts as a menu being shown, which blocks the
            // progress bar.
            if (token.clazz == MenuSettingWidget::class.java || token.clazz == PlayerMenuWidget::class.java || token.clazz == MenuSettingWidgetForDecoupling::class.java) {
                BLog.e(TAG, "onWidgetShow() called with: token = $token")
                menuWidgetShown = true
                refreshProgressVisibility()
            } else if (token.clazz == ClarityAuditionWidget::class.java) {
                progressWidgetShown = true
                refreshProgressVisibility()
            }
        }

        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            if (token.clazz == MenuSettingWidget::class.java || token.clazz == PlayerMenuWidget::class.java || token.clazz == MenuSettingWidgetForDecoupling::class.java) {
                BLog.e(TAG, "onWidgetDismiss() called with: token = $token")
                menuWidgetShown = false
                refreshProgressVisibility()
            } else if (token.clazz == ClarityAuditionWidget::class.java) {
                progressWidgetShown = false
                refreshProgressVisibility()
            }
        }
    }
    /**
     * Null until onStart shows the widget, so show and hide calls before then do nothing.
     */
    private var functionWidgetToken: FunctionWidgetToken? = null
    private fun isPlayerNotInTop(): Boolean {
        // Missing extra info gives false, so the player is then treated as being in top.
        return getExtraInfo()?.isPlayerNotInTop == true
    }

    private fun computeProgressHeight(): Int {
        // Only this exact brand and model pair gets the larger height resource; every other device
        // gets the smaller one.
        val isHisenseSmartBox = (Build.BRAND == "Hisense") && (Build.MODEL == "SMART_BOX")
        return playerContainer.context.resources.getDimension(if (isHisenseSmartBox) DimenRes6.px_9 else DimenRes6.px_6)
            .toInt()
    }

    private fun refreshProgressVisibility() {
        // Any pending delayed refresh is dropped because this call already computes the current
        // state.
        HandlerThreads.remove(0, updateRunnable)
        // All five conditions must hold to show: in top, controls hidden, no menu, preference on,
        // no audition widget. For example, a visible control container alone forces hide.
        val show = !isPlayerNotInTop() && !controlContainerVisible && !menuWidgetShown &&
                TvPreferenceHelper.getProgressDisplay(
                    playerContainer.context
                ) && !progressWidgetShown
        if (show) {
            showProgressWidget()
        } else {
            hideProgressWidget()
        }
    }

    private fun showProgressWidget() {
        val currentItem = playerContainer.videoPlayDirectorService?.currentVideo
        val autoCard = currentItem?.extra as? AutoPlayCard
        // For a live card no update is sent, so whatever visibility was set before stays.
        if (!AutoPlayUtils.isLive(autoCard?.cardType)) {
            functionWidgetToken?.let {
                playerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                    it,
                    BottomProgressFunctionWidget.ProgressVisibilityConfiguration(true)
                )
            }
        }
    }

    private fun hideProgressWidget() {
        functionWidgetToken?.let {
            playerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                it,
                BottomProgressFunctionWidget.ProgressVisibilityConfiguration(false)
            )
        }
    }

    private fun getControlVisibleObserver(): ControlContainerVisibleObserver2 {
        return controlVisibleObserver.value
    }
    /**
     * Lazy so that registration and unregistration use the same observer instance.
     */
    private val controlVisibleObserver = lazy {
        ControlContainerVisibleObserver2(this)
    }

    private fun getVideoItemStartObserver(): VideoItemStartObserver {
        return videoItemStartObserver.value
    }

    override fun bindPlayerContainer(container: PlayerContainer) {
        playerContainer = container
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }

    override fun onStart(sharingBundle: PlayerSharingBundle?) {
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemStartListener(
            getVideoItemStartObserver()
        )
        playerContainer.controlContainerService.registerControlContainerVisible(
            getControlVisibleObserver()
        )
        playerContainer.functionWidgetService.addOnWidgetStateChangeListener(widgetStateListener)
        // These four states are the ones handled in onPlayerStateChanged.
        playerContainer.playerCoreService.registerState(
            this,
            4,
            6,
            7,
            8
        )
        // The height comes from computeProgressHeight and touch is disabled, so the bar does not
        // take input.
        val layoutParams = IFunctionContainer.LayoutParams(
            -1,
            computeProgressHeight()
        ).apply {
            setFunctionType(110)
            setLayoutType(8)
            touchEnable(false)
        }
        // The token is the handle for all later configuration updates, for showing the widget
        // again and for hiding it in onStop.
        functionWidgetToken = playerContainer.functionWidgetService.showWidget(
            BottomProgressFunctionWidget::class.java, layoutParams
        )
    }

    override fun onStop() {
        // The bar is hidden before the listeners are removed.
        hideProgressWidget()
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemStartListener(
            getVideoItemStartObserver()
        )
        playerContainer.controlContainerService.unregisterControlContainerVisible(
            getControlVisibleObserver()
        )
        // Cancels a delayed refresh that could otherwise run after the service has stopped.
        HandlerThreads.remove(0, updateRunnable)
        playerContainer.functionWidgetService.removeOnWidgetStateChangeListener(widgetStateListener)
        playerContainer.playerCoreService.unregisterState(this)
        upEvent?.removeObserver(this)
        functionWidgetToken?.let {
            playerContainer.functionWidgetService.hideWidget(it)
        }
    }

    private fun getExtraInfo(): PlayerExtraInfoParam? {
        val directorService = playerContainer.videoPlayDirectorService
        // The playable params type must directly extend Video.PlayableParams
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e(
                "BiliPlayerV2",
                "error playable params ,clazz:" + TvPlayableParams::class.java.toString()
            )
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Params of another type cast to null, so the method returns null.
        val params = directorService.currentPlayableParamsV2 as? TvPlayableParams
        return params?.extraInfoParam
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        BLog.e(TAG, "onPlayerStateChanged() called with: state = $state")
        when (state) {
            // For state 4 the widget is shown again if its token exists but is not showing; a
            // refresh follows only when the preference is on and the player is in top.
            4 -> {
                val token = functionWidgetToken
                if (token != null && !token.isShowing) {
                    playerContainer.functionWidgetService.showWidget(functionWidgetToken!!)
                }
                if (TvPreferenceHelper.getProgressDisplay(playerContainer.context) && !isPlayerNotInTop()) {
                    refreshProgressVisibility()
                }
            }
            // These states always recompute visibility.
            6,
            7,
            8 -> {
                refreshProgressVisibility()
            }
            else -> {}
        }
    }

    override fun onCollectSharedParams(
        sharingType: PlayerSharingType,
        sharingBundle: PlayerSharingBundle
    ) {
        super.onCollectSharedParams(sharingType, sharingBundle)
    }

    override fun onCollectSharedParams(sharingBundle: PlayerSharingBundle) {
        super.onCollectSharedParams(sharingBundle)
    }

    /**
     * The flag is not used; refreshProgressVisibility reads the in-top status again through
     * getExtraInfo.
     */
    override fun isInTopChange(isInTop: Boolean) {
        BLog.e(TAG, "pageListChange() called with: isShowing = $isInTop")
        refreshProgressVisibility()
    }

    /**
     * Holds the service so it can write controlContainerVisible and reach its runnable and
     * refresh.
     */
    private class ControlContainerVisibleObserver2(private val service: BottomProgressService) :
        ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            BLog.e(TAG, "onControlContainerVisibleChanged() called with: visible = $visible")
            service.controlContainerVisible = visible
            // Hiding the controls delays the refresh by 300 ms, while showing them refreshes at
            // once. For example, if the controls hide at time t, the bar can appear at t + 300 ms,
            // but it is hidden as soon as they show again.
            if (!service.controlContainerVisible) {
                // Removing first keeps only one delayed refresh pending when the controls toggle
                // quickly.
                HandlerThreads.remove(0, service.updateRunnable)
                HandlerThreads.postDelayed(
                    0,
                    service.updateRunnable,
                    300L
                )
            } else {
                service.refreshProgressVisibility()
            }
        }
    }

    private class VideoItemStartObserver(private val service: BottomProgressService) :
        IVideoItemStartListener {
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            BLog.e(TAG, "onVideoItemStart() called with: item = $item, video = $video")
            // Only the first started item subscribes, so later items keep the listener taken from
            // the first item's params.
            if (!service.itemStarted) {
                val param = service.getExtraInfo()
                service.upEvent = param?.playerInTopListener
                service.upEvent?.addObserver(service)
                service.itemStarted = true
            }
        }
    }
}
