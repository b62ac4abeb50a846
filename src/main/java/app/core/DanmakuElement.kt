package app.core

import com.bilibili.danmaku.lite.data.IDmMeta

/**
 * A rendered danmaku holding content of type [T] (for example a bitmap) for one meta.
 */
interface DanmakuElement<out T> : IDmMeta {
    val width: Int
    val height: Int

    /**
     * Frees the rendered content; the element must not be drawn afterwards.
     */
    fun release()
}
