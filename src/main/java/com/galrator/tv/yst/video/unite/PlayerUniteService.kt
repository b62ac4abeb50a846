/*
 * Declares the player service that drives the unite control overlay and the widgets around it: top
 * menu, tips, quick menu, pause and ad QR. The tip and marketing hide calls take a delay that
 * defaults to 0 and return a Boolean. The unite lifecycle hooks and showAdQr have default bodies,
 * so implementers may leave them out.
 */
package com.galrator.tv.yst.video.unite

import app.core.PlayerUniteTopFunctionWidget
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.widget.IControlWidget

interface PlayerUniteService : IPlayerService {
    fun addControlWidget(widget: IControlWidget)

    fun refreshTopMenu()
    fun refreshScore(card: AutoPlayCard?)

    fun setPlayerCallback(callback: PlayerUniteTopFunctionWidget?)

    fun hideTopMenu()

    fun isAnyWidgetShowing(): Boolean
    fun hideMoreTipWidget(delayMs: Long = 0): Boolean
    fun hideMarketingWidget(delayMs: Long = 0): Boolean
    fun clearFullControl()

    fun resetPlayerState()
    /**
     * These hooks have empty default bodies, so an implementation overrides only the ones it
     * reacts to.
     */
    fun onUniteReset() {}
    fun onUniteStart() {}
    fun onUniteStop() {}

    fun isUniteVisible(): Boolean
    fun setUniteVisible(visible: Boolean, showUnite: Boolean)
    fun showUniteControlWidget(scene: Int, time: Long)
    /**
     * Takes time before scene, the reverse of showUniteControlWidget, and scene defaults to 0;
     * named arguments keep the two from being swapped.
     */
    fun hideUniteControlWidget(time: Long, scene: Int = 0)
    fun getUniteControlWidget(): PlayerUniteControlWidget?

    fun showPauseWidget()
    fun showCommonTipWidget(time: Long)
    fun hideCommonTipWidget(time: Long = 0): Boolean
    fun hideUnitKeyTipWidget(time: Long = 0): Boolean
    fun showQuickMenu()
    fun hideQuickMenu()

    fun syncQuickBtn(fav: Boolean)

    /**
     * withBangumi defaults to false, so callers may pass only the video flag.
     */
    fun collectPlayingVideo(video: Boolean, withBangumi: Boolean = false)
    fun collectPlayingVideoForVoiceControl(video: Boolean, withBangumi: Boolean = false)
    /**
     * 显示推广二维码，默认不显示并返回 false。
     */
    fun showAdQr(ext: AdExt?): Boolean {
        return false
    }

    /**
     * 获取控制组件。
     */
    fun getControlWidget(): IControlWidget?

    fun dismissUniteWidgets()

    fun updateUniteWidgets()

    fun showUniteWidgets()

    fun hideUniteWidgets()

    fun clearUniteState()

    fun setSeekEnabled(enabled: Boolean)

    fun setMenuEnabled(enabled: Boolean)

    fun setVoiceControlEnabled(enabled: Boolean)

    fun addFullControlVisibleObserver(observer: FullControlVisibleObserver)
}
