/*
 * Callbacks for subtitle item changes and for subtitle draw-rect changes.
 */
package app.core

import com.fenrafen.bilibili.tv.SubtitleItem

interface SubtitleListener {
    fun onSubtitleChanged(oldItem: SubtitleItem?, newItem: SubtitleItem?)

    fun onSubtitleDrawRectChanged(dirty: Int)
}
