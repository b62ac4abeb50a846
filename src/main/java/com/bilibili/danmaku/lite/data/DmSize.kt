/*
 * Holds an integer width and height, compared by value.
 */
package com.bilibili.danmaku.lite.data

data class DmSize(
    override val width: Int,
    override val height: Int,
) : IDmSize {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DmSize) return false

        return (width == other.width && height == other.height)
    }

    override fun hashCode(): Int {
        // Mixes both fields, so equal sizes hash alike. For example, 2 by 3 gives 2*31+3 = 65.
        return width * 31 + height
    }
}
