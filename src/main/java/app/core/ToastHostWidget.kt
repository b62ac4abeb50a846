/*
 * Contract for a player widget that hosts PlayerToast items, shows and dismisses them, and adjusts
 * to padding and screen mode.
 */
package app.core

import android.graphics.Rect
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.widget.IWidget
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast

interface ToastHostWidget : IWidget {

    fun showToast(toast: PlayerToast)

    fun dismissToast(toast: PlayerToast)

    fun removeAllToast()

    fun setPadding(padding: Rect)

    fun release()

    fun setScreenModeType(type: ScreenModeType)
}
