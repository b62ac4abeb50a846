/*
 * Helpers for dynamic content: loading an image with Fresco and tinting two nearby views with
 * gradients from its dominant color, weighting items into row units, formatting seconds as clock
 * text, and building string keys. bindImage clears both backgrounds, then its listener calls
 * applyDominantGradient on every intermediate and final image, so a single load can set the
 * gradients more than once.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.ColorUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.GenericDraweeView
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.ImageInfo
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.util.YstShapeBuilder
import com.vallevan.lib.util.colorToHsl
import com.vallevan.lib.util.getDominantColor
import java.util.Locale

fun GenericDraweeView?.bindImage(url: String?, topView: View?, bottomView: View?) {
    if (this == null) return
    // Clear existing backgrounds first
    topView?.background = null
    bottomView?.background = null

    val listener = object : BaseControllerListener<ImageInfo>() {
        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            applyDominantGradient(topView, bottomView, imageInfo)
        }

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
            applyDominantGradient(topView, bottomView, imageInfo)
        }
    }

    val controller = Fresco.newDraweeControllerBuilder()
        .setUri(url)
        .setControllerListener(listener)
        .build()

    this.controller = controller
}

private fun applyDominantGradient(topView: View?, bottomView: View?, imageInfo: ImageInfo?) {
    // Only bitmap-backed images are tinted; any other image leaves both backgrounds cleared.
    val closeableImage = imageInfo as? CloseableBitmap ?: return
    val bitmap = closeableImage.underlyingBitmap ?: return
    // HslClamp, passed as the lambda, caps saturation at 0.6 and forces lightness into 0.2 to 0.3
    // on the HSL array it receives.
    val dominant = bitmap.getDominantColor { HslClamp(it) }
    val hsl = colorToHsl(dominant)
    // The second color keeps the dominant hue and saturation but has lightness 0.5.
    hsl[2] = 0.5f
    val second = ColorUtils.HSLToColor(hsl)
    val topShape = YstShapeBuilder()
        .setGradientColors(intArrayOf(second, Color.TRANSPARENT))
        .setOrientation(GradientDrawable.Orientation.BOTTOM_TOP)
        .build()
    topView?.background = topShape
    // The bottom view runs from the dominant color to the second color, and the top view runs from
    // the second color to transparent, so the two gradients meet in the second color.
    val bottomShape = YstShapeBuilder()
        .setGradientColors(intArrayOf(dominant, second))
        .setOrientation(GradientDrawable.Orientation.BOTTOM_TOP)
        .build()
    bottomView?.background = bottomShape
}

// Items with data type 31 count as half a row of columns, all others as one
fun Collection<*>.countWeightedItems(columns: Int = 4): Int {
    var count = 0
    forEach {
        // With the default 4 columns, each type-31 item adds 2. With 3 columns it adds 1, because
        // 1.5 is truncated. With 1 column it adds 0.
        if ((it as? MainRecommendV3.Data)?.dataType == 31) {
            count += (columns * 0.5f).toInt()
        } else {
            count++
        }
    }
    return count
}

fun Long?.formatDuration(): String {
    val totalSeconds = this ?: 0L
    // Null, zero and negative values give an empty string.
    if (totalSeconds <= 0) return ""
    val s = totalSeconds % 60
    val m = (totalSeconds / 60) % 60
    val h = totalSeconds / 3600
    // For example, 3725 gives "1:02:05" and 65 gives "1:05". Minutes are zero-padded only when
    // hours are shown.
    return if (h > 0) {
        "%01d:%02d:%02d".format(Locale.US, h, m, s)
    } else {
        "%01d:%02d".format(Locale.US, m, s)
    }
}

/**
 * For example, 3.buildKey("x") gives "3-x-", and a null key gives "3--".
 */
fun Int.buildKey(key: String?) = "${this}-${key ?: ""}-"
