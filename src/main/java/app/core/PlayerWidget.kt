package app.core

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy

interface PlayerWidget<T> {

    var mLastFocusMenu: View?

    //是否支持seek
    fun isSeekEnabled(): Boolean

    fun isFullscreen(): Boolean
    fun isPlaying(): Boolean

    /** Whether the control panel (menu, progress) is on screen. */
    fun isPanelShowing(): Boolean

    /** Closes the pop-ups shown over the panel (tips, dialogs). */
    fun dismissPopups()

    /** Records whether focus is inside the menu row. */
    fun setMenuFocusState(focused: Boolean)

    fun enableSeek(enable: Boolean)

    /**
     * Has an empty default body, so implementers may skip it.
     */
    fun onExtraDataUpdate(data: JSONObject?) {}

    /**
     * 当Widget加入到实际显示上时的回调，和onWidgetInactive成对出现
     */
    fun onWidgetActive()

    /**
     * 当Widget显示在实际显示上时
     */
    fun onWidgetRefresh()

    /**
     * 当Widget激活状态改变
     */
    fun onWidgetInactive()

    /**
     * 播放器发生错误时回调
     */
    fun onError3(act: Activity, e: Throwable?) {}


    fun onPlaybackStateChanged()

    /**
     *  当触发了键盘事件
     */
    fun onKey(v: View?, code: Int, event: KeyEvent): Boolean

    /**
     * 尝试获取焦点
     */
    fun focusInEp()

    /**
     * 展示三联
     */
    fun showTripleConnect(data: TripleConnectData)

    /**
     * 关闭三联
     */
    fun hideTripleConnect()

    /**
     * 是否正在展示三联
     */
    fun isTripleConnectVisible(): Boolean

    /**
     * Overrides inherit the default true and cannot declare a default of their own.
     */
    fun hideSecondaryWidget(isTripleHide: Boolean = true)

    /**
     * Overrides inherit the default true and cannot declare a default of their own.
     */
    fun hideFavoriteDialog(isHelp: Boolean = true)

    /**
     * 播放器播放结束前回调
     */
    fun onPlaybackFinished()


    companion object {
        // Each call builds a new PlayerUniteWidgetProxy, so wrapping a proxy again nests two
        // proxies.
        fun <T> create(real: PlayerWidget<T>): PlayerWidget<T> {
            return PlayerUniteWidgetProxy(real)
        }
    }


}
