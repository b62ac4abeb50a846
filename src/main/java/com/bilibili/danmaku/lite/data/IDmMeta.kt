/*
 * Declares the read contract for a danmaku entry. Only strictFollowProgress is writable through
 * it.
 */
package com.bilibili.danmaku.lite.data

import androidx.annotation.ColorInt

interface IDmMeta {
    val id: Long
    val progress: Long
    val mode: DmMode
    val weight: Int
    val fontSize: Float
    @get:ColorInt
    val color: Int?
    val content: String
    val dmFrom: String?
    val duration: Long?
    var strictFollowProgress: Boolean
}
