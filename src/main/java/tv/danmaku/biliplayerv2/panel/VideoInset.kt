/*
 * Mutable holder whose single Rect field stays null until assigned.
 */
package tv.danmaku.biliplayerv2.panel

import android.graphics.Rect

class VideoInset {
    /**
     * 内容区域的inset
     */
    var containerInset: Rect? = null
}
