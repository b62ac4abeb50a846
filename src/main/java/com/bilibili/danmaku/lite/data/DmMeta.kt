/*
 * Holds one danmaku entry as a data record. Every field is fixed except strictFollowProgress,
 * which callers can change after creation.
 */
package com.bilibili.danmaku.lite.data

import androidx.annotation.ColorInt

data class DmMeta(
    override val id: Long,
    override val progress: Long,
    override val mode: DmMode,
    override val content: String,
    override val weight: Int = 0,
    override val fontSize: Float,
    @ColorInt override val color: Int? = null,
    override val duration: Long? = null,
    val midHash: String,
    override val dmFrom: String? = null,
    override var strictFollowProgress: Boolean = true,
) : IDmMeta {

    /**
     * Equality rests on the id alone. Any IDmMeta with the same id counts as equal, whatever its
     * content, time or color, and hashCode matches by hashing only the id.
     */
    override fun equals(other: Any?): Boolean {
        val item = other as? IDmMeta ?: return false
        return this === item ||
                id == item.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
