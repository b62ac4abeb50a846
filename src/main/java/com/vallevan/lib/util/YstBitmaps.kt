/*
 * Extracts a bitmap's dominant color with Palette and converts colors to HSL arrays.
 * getDominantColor logs and returns defaultColor when the bitmap takes the recycled branch, has no
 * dominant swatch, or Palette throws.
 */
package com.vallevan.lib.util

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette

/**
 * 获取位图的主要颜色。
 *
 * @param defaultColor 如果无法从位图中获取颜色，将返回默认颜色。默认为 0xff4d606a。
 * @param consumer 可选的回调函数，接受一个包含 HSL 值的 FloatArray，并进行处理。
 * @return 返回从位图中提取的主要颜色，或者在出错的情况下返回默认颜色。
 */
fun Bitmap?.getDominantColor(defaultColor: Int = 0xff4d606a.toInt(),
                             consumer: ((FloatArray) -> Unit)? = null
): Int = this.run {
    if (this?.isRecycled.orTrue()) {
        logReport("getDominantColor() called, and bitmap is recycled.",
            "this == null: ${this == null}")
    } else {
        try {
            Palette.from(this!!).generate().dominantSwatch?.hsl?.let {
                consumer?.invoke(it)
                // This returns from the whole function with the swatch color; consumer sees the
                // HSL values only on this success path.
                return ColorUtils.HSLToColor(it)
            }
        } catch (e: Exception) {
            logReport("getDominantColor() happens an error.", e)
        }
    }
    // Reached after logging, after an exception, or when Palette finds no dominant swatch.
    defaultColor
}

/**
 * 将颜色转换为HSL颜色空间的数组。
 * HSL颜色空间是一种颜色模型，由色相（Hue）、饱和度（Saturation）和亮度（Lightness）三个分量组成。
 *
 * @param color 传入的颜色值，通常为ARGB格式的整数值。
 * @return 返回一个包含HSL颜色分量的浮点数组，数组的顺序为[色相, 饱和度, 亮度]。
 */
fun colorToHsl(
    @ColorInt
    color: Int
): FloatArray {
    val hsl = FloatArray(3)
    // ColorUtils fills the supplied three-element array in place.
    ColorUtils.colorToHSL(color, hsl)
    return hsl
}
