package com.bilibili.lib.image2.bean

import android.graphics.Point
import android.net.Uri

/**
 * Chooses the size asked of the image server for a thumbnail URL, from the size the view wants.
 */
interface IThumbnailSizeController {

    /**
     * What a thumbnail request asks for: the image uri, the wanted width and height in pixels,
     * the definition step (how many preset sizes up (> 0) or down (< 0) to go) and the size
     * fallback category the caller chose (sizeHint).
     */
    data class Param(
        val uri: Uri,
        val width: Int,
        val height: Int,
        val step: Int,
        val sizeHint: Int
    )

    /** The size to request, x the width and y the height. */
    fun adjust(param: Param): Point

    /** Name of the controller in the image logs. */
    fun tag(): String
}
