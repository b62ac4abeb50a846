/*
 * Describes a highlight marker by id, long-array segment, text, logo and image URLs, and an
 * integer style; the companion constants name three style values.
 */
package com.bilibili.lib.media.resource

interface IHighEnergy {
    fun id(): Int
    fun getSegment(): LongArray
    fun getText(): String?
    fun getLogoUrl(): String?

    fun getImgUrl(): String?

    fun getStyle(): Int

    companion object {
        const val HIGH_ENERGY_DOT = 1
        const val HIGH_ENERGY_LINE = 2

        /**
         * 不带边框的点
         */
        const val HIGH_ENERGY_DOT_NO_BORDER = 3
    }
}
