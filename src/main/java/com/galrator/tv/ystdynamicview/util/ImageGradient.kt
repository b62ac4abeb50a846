/*
 * Fetches an image away from the main thread, derives two colours from its dominant colour, and
 * sets a bottom-to-top gradient as the view's background. If the fetch fails, the background is
 * left unchanged.
 */
package com.galrator.tv.ystdynamicview.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import com.bilibili.lib.image2.view.BiliImageView
import com.vallevan.lib.util.YstShapeBuilder
import com.vallevan.lib.util.colorToHsl
import com.vallevan.lib.util.getDominantColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 根据图片主色为视图设置渐变背景
 */
fun applyGradient(imageView: BiliImageView?, url: String?, pickType: Int?) {
    if (imageView == null || url.isNullOrEmpty()) return
    // Work starts on the main thread so that the background is assigned there. Only the fetch
    // moves to the IO dispatcher.
    GlobalScope.launch(Dispatchers.Main) {
        val bitmap = try {
            withContext(Dispatchers.IO) { BitmapLoader.fetchBitmap(url) }
        } catch (e: Exception) {
            // Any exception from the fetch ends the coroutine quietly, with no retry.
            return@launch
        }
        // The block clamps saturation to at most 0.6 and lightness into 0.2 to 0.3 on the HSL
        // array it is given.
        val mainColor = bitmap.getDominantColor { hsl ->
            hsl[1] = hsl[1].coerceAtMost(60f / 100)
            hsl[2] = hsl[2].coerceIn(20f / 100, 30f / 100)
        }
        val secondaryHslColor = colorToHsl(mainColor)
        // The secondary colour keeps the main colour's hue and saturation, with lightness fixed at
        // 0.5.
        secondaryHslColor[2] = 50f / 100
        val secondaryColor = ColorUtils.HSLToColor(secondaryHslColor)
        // A pickType of 1 fades the secondary colour into transparency. Any other value, null
        // included, blends the main colour into the secondary one.
        when (pickType) {
            1 -> {
                imageView.background = YstShapeBuilder()
                    .setGradientColors(intArrayOf(secondaryColor, Color.TRANSPARENT))
                    .setOrientation(GradientDrawable.Orientation.BOTTOM_TOP)
                    .build()
            }
            else -> {
                imageView.background = YstShapeBuilder()
                    .setGradientColors(intArrayOf(mainColor, secondaryColor))
                    .setOrientation(GradientDrawable.Orientation.BOTTOM_TOP)
                    .build()
            }
        }
    }
}
