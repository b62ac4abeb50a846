package app.core

import com.bilibili.danmaku.lite.data.DmSize
import com.bilibili.danmaku.lite.data.IDmSize

/**
 * A size is valid when both sides are positive.
 */
fun IDmSize.isValidSize(): Boolean = width > 0 && height > 0

object DanmakuSizes {
    private val EMPTY = DmSize(0, 0)

    /** The size of a display not measured yet. */
    fun getEmptySize(): IDmSize = EMPTY

    fun isValidSize(size: IDmSize): Boolean = size.isValidSize()
}
