/*
 * Declares an optional offset point and a DanmakuKeywordFilter source.
 */
package app.core

import android.graphics.Point

interface ViewOverlay {
    fun getOffset(): Point?
    fun getSource(): DanmakuKeywordFilter
}
