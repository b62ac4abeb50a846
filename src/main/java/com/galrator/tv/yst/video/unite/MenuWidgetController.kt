/*
 * Owns a single menu settings widget in the player. showMenu creates the widget on first use and
 * shows it again later through the stored token; it also registers for a hide event and arms a
 * delayed auto-hide. hideMenu unregisters the receiver and hides the widget but keeps the token,
 * so the next show reuses it. bindPlayerContainer must run before showMenu, hideMenu or
 * scheduleHide, since each reads the lateinit container. The suppressed flag is only stored and
 * read here.
 */
package com.galrator.tv.yst.video.unite

import app.core.MenuSettingWidget
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

class MenuWidgetController : PlayerSharingService {
    private lateinit var playerContainer: PlayerContainer
    /**
     * Null until the first showMenu; after that it is kept for reuse and never cleared in this
     * class.
     */
    private var widgetToken: FunctionWidgetToken? = null
    private var suppressed: Boolean = false
    /**
     * Posted with a delay by scheduleHide, and removed in onStop and before each reschedule.
     */
    private val hideTask = Runnable { hideMenu() }

    private val eventReceiver = object : PlayerEventReceiver {
        override fun onEvent(eventId: Int, vararg data: Any) {
            super.onEvent(eventId, *data)
            // player event 10048 closes the menu
            if (eventId == 10048) {
                hideMenu()
            }
        }
    }

    override fun bindPlayerContainer(container: PlayerContainer) {
        playerContainer = container
    }

    override fun onStart(sharing: PlayerSharingBundle?) = Unit

    override fun onStop() {
        // Drops any pending auto-hide so it cannot fire after the service stops.
        HandlerThreads.remove(0, hideTask)
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    /**
     * False when no widget has been shown yet.
     */
    fun isShowing(): Boolean = widgetToken?.isShowing ?: false

    fun isSuppressed(): Boolean = suppressed

    fun setSuppressed(value: Boolean) {
        suppressed = value
    }

    fun showMenu(configuration: AbsFunctionWidget.Configuration?) {
        val token = widgetToken
        // The first show builds layout params and creates the widget; the widget class depends on
        // decoupling or projection mode.
        if (token == null) {
            val params = IFunctionContainer.LayoutParams(-1, -2).apply {
                layoutType = 8
                functionType = 1
                layoutType = 8
                exitAnim = -1
                enterAnim = -1
            }
            widgetToken = playerContainer.functionWidgetService.showWidget(selectWidgetClass(), params, configuration, true)
        } else {
            // A null configuration leaves the existing widget's configuration unchanged.
            configuration?.let { playerContainer.functionWidgetService.updateFunctionWidgetConfiguration(token, it) }
            playerContainer.functionWidgetService.showWidget(token)
        }
        // Registered on every show; hideMenu unregisters it.
        playerContainer.videoPlayDirectorService.playerEventBus?.register(eventReceiver, BaseV2ExtraEvent.EVENT_UNITE_SECONDARY_SETTING_HIDE)
        scheduleHide(PlayerUniteWidgetProxy.defaultHideDelay())
    }

    fun hideMenu() {
        playerContainer.videoPlayDirectorService.playerEventBus?.unregister(eventReceiver)
        widgetToken?.let {
            playerContainer.functionWidgetService.hideWidget(it)
        }
    }

    fun scheduleHide(delayMillis: Long) {
        HandlerThreads.remove(0, hideTask)
        // A delay of zero hides at once instead of posting.
        if (delayMillis == 0L) {
            hideMenu()
            return
        }
        val isDecoupling = playerContainer.playerParams.config.isDecouplingPlayer
        // no auto-hide while the decoupled projection player is in state 5
        if (isDecoupling && TvUtils.isProjectionNew() &&
            playerContainer.playerCoreService.getState() == 5
        ) {
            return
        }
        HandlerThreads.remove(0, hideTask)
        // Each call replaces the previous pending hide, so only the latest delay counts.
        HandlerThreads.postDelayed(0, hideTask, delayMillis)
    }

    private fun selectWidgetClass(): Class<out AbsFunctionWidget> {
        val decoupling = playerContainer.playerParams.config.isDecouplingPlayer
        // Either flag selects the decoupling widget; MenuSettingWidget is used only when both are
        // false.
        return if (decoupling || TvUtils.isProjectionNew()) {
            MenuSettingWidgetForDecoupling::class.java
        } else {
            MenuSettingWidget::class.java
        }
    }

    override fun onCollectSharedParams(sharingType: PlayerSharingType, reqBundle: PlayerSharingBundle) {
        super.onCollectSharedParams(sharingType, reqBundle)
    }

    override fun onCollectSharedParams(sharing: PlayerSharingBundle) {
        super.onCollectSharedParams(sharing)
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig = super.serviceConfig()
}
