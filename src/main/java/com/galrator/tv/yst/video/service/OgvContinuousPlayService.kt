package com.galrator.tv.yst.video.service

import app.core.DimenRes2
import app.core.MenuSettingWidget
import app.core.PlayerProgressTipWidget
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.video.ui.widgets.RecommendOgvWidget
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * Continuous-play entrance of an autoplay card's OGV recommendation ([AutoPlayCard.pgcExt] entrance):
 * shows [RecommendOgvWidget] while the panel is on, hides it under menus and progress tips and
 * while the activity is paused, and brings it back afterwards.
 */
class OgvContinuousPlayService : IPlayerService {
    private var playerContainer: PlayerContainer? = null
    private var widgetToken: FunctionWidgetToken? = null

    /**
     * Set once the user gave feedback on the entrance: the widget then ignores top-state changes
     * and is not shown again for this service.
     */
    var isSuppressed: Boolean = false

    private var panelVisible = false
    private var autoPlayReady = false
    private var resumed = true
    private var forceHide = false

    private val lifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            if (state == LifecycleState.ACTIVITY_RESUME) {
                resumed = true
                if (panelVisible) HandlerThreads.getHandler(0).postDelayed({ resumeEntrance() }, 1000L)
            } else if (state == LifecycleState.ACTIVITY_PAUSE) {
                resumed = false
                hideEntrance()
            }
        }
    }

    private val widgetStateListener = object : OnWidgetStateChangeListener {
        override fun onWidgetShow(token: FunctionWidgetToken) {
            if (isBlockingWidget(token)) {
                forceHide = true
                hideEntrance()
            }
        }

        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            if (isBlockingWidget(token)) {
                forceHide = false
                if (panelVisible) resumeEntrance()
            }
        }
    }

    private fun isBlockingWidget(token: FunctionWidgetToken): Boolean =
        token.clazz == PlayerProgressTipWidget::class.java ||
            token.clazz == MenuSettingWidget::class.java ||
            token.clazz == MenuSettingWidgetForDecoupling::class.java

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer?.activityStateService?.registerLifecycle(
            lifecycleObserver, LifecycleState.ACTIVITY_RESUME, LifecycleState.ACTIVITY_PAUSE
        )
        playerContainer?.functionWidgetService?.addOnWidgetStateChangeListener(widgetStateListener)
    }

    override fun onStop() {
        playerContainer?.activityStateService?.unregisterLifecycle(lifecycleObserver)
        playerContainer?.functionWidgetService?.removeOnWidgetStateChangeListener(widgetStateListener)
        resetWidgets()
    }

    /**
     * The widget reports that the current item is an autoplay card it can fill.
     */
    fun setAutoPlayReadyState(ready: Boolean) {
        autoPlayReady = ready
    }

    /**
     * Turns the entrance panel on or off for the current card; off hides a showing widget.
     */
    fun setPanelVisible(visible: Boolean) {
        panelVisible = visible
        if (!visible) hideEntrance()
    }

    private fun currentEntranceCard(): AutoPlayCard? {
        val card = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        return card?.takeIf { it.pgcExt?.entrance != null }
    }

    /**
     * Shows the entrance when the panel is on and nothing stands in the way; the widget is created
     * once and re-shown through its token afterwards.
     */
    fun tryShowWidget() {
        val container = playerContainer ?: return
        when {
            !panelVisible || isSuppressed -> return
            !resumed || forceHide -> return
            container.videoPlayDirectorService.currentPlayableParamsV2?.isProjection == true -> return
            container.controlContainerService.isShowing() -> return
            currentEntranceCard() == null -> {
                BLog.w(TAG, "no entrance on the current card")
                return
            }
        }
        val token = widgetToken
        if (token == null) {
            val height = container.context?.resources?.getDimension(DimenRes2.px_400)?.toInt() ?: -1
            val params = IFunctionContainer.LayoutParams(-1, height)
            params.layoutType = 8
            params.functionType = 0
            params.exitAnim = -1
            params.touchEnable(false)
            widgetToken = container.functionWidgetService.showWidget(RecommendOgvWidget::class.java, params, true)
        } else if (!token.isShowing) {
            container.functionWidgetService.showWidget(token)
        }
    }

    /**
     * Called by the cover mask when it goes away: the entrance of the card is switched on and shown.
     */
    fun showEntrance() {
        if (currentEntranceCard() == null) return
        panelVisible = true
        tryShowWidget()
    }

    /**
     * Null until the entrance was shown once, and after [resetWidgets].
     */
    fun getEntranceWidget(): FunctionWidgetToken? = widgetToken

    /**
     * Shows the existing entrance again (after a pause, a menu or the cover mask); nothing is
     * created here.
     */
    fun resumeEntrance() {
        if (widgetToken == null || !autoPlayReady) return
        tryShowWidget()
    }

    private fun hideEntrance() {
        widgetToken?.takeIf { it.isShowing }?.let { token ->
            HandlerThreads.getHandler(0).post { playerContainer?.functionWidgetService?.hideWidget(token) }
        }
    }

    /**
     * Removes the entrance widget and forgets the card's state; the next card starts afresh.
     */
    fun resetWidgets() {
        widgetToken?.let { playerContainer?.functionWidgetService?.removeWidget(it) }
        widgetToken = null
        autoPlayReady = false
        panelVisible = false
    }

    companion object {
        private const val TAG = "OgvContinuousPlayService"
    }
}
