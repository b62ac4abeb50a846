/*
 * Declares the player service through which the unified playback controls are shown, hidden and
 * refreshed. This covers the control widgets, top menu and top group, tips, ad and QR widgets, and
 * the pause widget. Because it extends IPlayerService, the player can host it as a service.
 * Several hide calls take an optional delay in milliseconds.
 */
package com.galrator.tv.yst.video.unite

import app.tv.AdWidget

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.player.base.FullControlVisibleObserver

import tv.danmaku.biliplayerv2.widget.IControlWidget
import tv.danmaku.biliplayerv2.service.IPlayerService

interface UniteControlService : IPlayerService {

    val uniteControlWidget: PlayerUniteControlWidget?

    val controlWidget: IControlWidget?

    fun hideAllWidgets()

    fun showControlWidget(duration: Long)

    fun showUnitTip()

    /**
     * The default ignores ext and returns false, so implementations that do not override it report
     * the ad QR code as not shown.
     */
    fun showAdQr(ext: AdExt?): Boolean {
        return false
    }

    fun refreshScore(autoPlayCard: AutoPlayCard?)

    fun refreshTopMenu()

    fun showCommonTip()

    fun bindAdWidget(adWidget: AdWidget?)

    fun showPauseWidget()

    /**
     * delayMs defaults to 0, so callers that omit it ask for an immediate hide. The three hide
     * methods below use the same default.
     */
    fun hideMarketingWidget(delayMs: Long = 0): Boolean

    fun hideUnitKeyTipWidget(delayMs: Long = 0): Boolean

    fun hideMoreTipWidget(delayMs: Long = 0): Boolean

    fun hideCommonTipWidget(delayMs: Long = 0): Boolean

    /**
     * Unlike the hide methods above, the delay here has no default; only animLock falls back to 0.
     */
    fun hideUniteControlWidget(delayMS: Long, animLock: Int = 0)

    fun hideTopMenu()

    fun isControlShowing(): Boolean

    fun addControlWidget(controlWidget: IControlWidget)

    fun syncQuickBtn(isLongPress: Boolean)

    /**
     * Both player lifecycle hooks default to empty bodies, so implementations override only the
     * one they react to.
     */
    fun onPlayerStarted() {
    }

    fun onPlayerStopped() {
    }

    fun onDestroyWidgets()

    fun showWidgetDelayed(display: Int, delayMs: Long)

    fun onWidgetsRefresh()

    fun isAnyWidgetShowing(): Boolean

    fun showTopMenu()

    fun addFullControlObserver(observer: FullControlVisibleObserver)

    fun setFullScreenMode(isFullScreen: Boolean)

    fun showWidgets(isTriggeredByKeyUp: Boolean, defaultFocus: Boolean)

    /**
     * forceRefresh defaults to false, so ordinary callers pass only the collected state.
     */
    fun collectPlayingVideo(isCollected: Boolean, forceRefresh: Boolean = false)

    fun setTopGroupVisible(visible: Boolean)

    fun setTopMenuVisible(visible: Boolean)
}
