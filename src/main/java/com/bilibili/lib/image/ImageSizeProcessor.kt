/*
 * Declares size conversions for single values and width-height pairs.
 */
package com.bilibili.lib.image

import android.graphics.Point

interface ImageSizeProcessor {

    fun transformSize(size: Int): Int

    fun transformSize(width: Int, height: Int, unit: Int = 0): Point
}
