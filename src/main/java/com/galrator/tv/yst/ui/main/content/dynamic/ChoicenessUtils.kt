/*
 * Loads a cover image into a Fresco drawee and colors two companion views with gradients taken
 * from the image's dominant color. It also counts layout rows, formats durations and builds
 * exposure keys. The gradient work runs in a controller listener once a bitmap arrives, and it
 * reads no shared state.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.ColorUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.GenericDraweeView
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.ImageInfo
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.util.YstShapeBuilder
import com.vallevan.lib.util.colorToHsl
import com.vallevan.lib.util.getDominantColor
import java.util.Locale

/**
 * 精选模块封面
 */
fun GenericDraweeView?.loadImageWithGradient(uri: String?,
                                             gradientView: View?,
                                             gBottom: View?) {
    // A null receiver returns at once and leaves the gradient views unchanged.
    val view = this ?: return
    // The backgrounds are cleared before loading, so a reused view does not keep the previous
    // image's colors while the new image loads.
    gradientView?.background = null
    gBottom?.background = null
    val controllerListener = object : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            handleResult(gradientView, gBottom, imageInfo)
        }

        // Intermediate images also recolor the views, so the gradient can appear before the final
        // image lands.
        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            handleResult(gradientView, gBottom, imageInfo)
        }
    }
    val controller: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder()
        .setUri(uri)
        .setControllerListener(controllerListener)
        .build()
    view.controller = controller
}

private fun handleResult(gradientView: View?, bottomView: View?, imageInfo: ImageInfo?) {
    // Only bitmap-backed results are used. Any other image type leaves both backgrounds cleared.
    val cb = imageInfo as? CloseableBitmap
    val bmp: Bitmap? = cb?.underlyingBitmap
    if (bmp != null) {
        // The lambda caps saturation at 0.6 and clamps lightness into 0.2–0.3 on the hsl array it
        // is given.
        val dominantColor: Int = bmp.getDominantColor { hsl ->
            hsl[1] = hsl[1].coerceAtMost(0.6f) // s
            hsl[2] = hsl[2].coerceIn(0.2f, 0.3f) // l
        }
        val hsl = colorToHsl(dominantColor)
        // Keeping the hue and saturation and setting lightness to 0.5 gives a brighter mid tone,
        // argb. The gradient view fades upward from argb to transparent, and the bottom view rises
        // from the dark dominant color to argb.
        hsl[2] = .5f
        val argb = ColorUtils.HSLToColor(hsl)
        val topDrawable =
            YstShapeBuilder().setGradientColors(intArrayOf(argb, Color.TRANSPARENT))
                .setOrientation(GradientDrawable.Orientation.BOTTOM_TOP)
                .build()
        val bottomDrawable =
            YstShapeBuilder().setGradientColors(intArrayOf(dominantColor, argb))
                .setOrientation(GradientDrawable.Orientation.BOTTOM_TOP)
                .build()
        gradientView?.background = topDrawable
        bottomView?.background = bottomDrawable
    }
}

/**
 * Each item adds 1, except Data items with dataType 31, which add half of singleRowCount,
 * truncated. With the default 4, the sequence [31, other, 31] gives 2+1+2=5. With singleRowCount
 * 1, a type-31 item adds 0.
 */
fun Collection<*>.rowCount(singleRowCount: Int = 4): Int {
    return fold(0) { acc, data ->
        acc + if ((data as? MainRecommendV3.Data)?.dataType == 31) (singleRowCount * 0.5f).toInt() else 1
    }
}

/**
 * Null, zero and negative values give an empty string. Hours are not wrapped: 3725 gives h=1, m=2,
 * s=5, so "1:02:05", and 65 gives "1:05".
 */
fun Long?.seconds2Hms(): String {
    val totalSeconds = this ?: 0L
    if (totalSeconds <= 0) return ""
    val h: Long
    val m: Long
    val s: Long = totalSeconds % 60
    m = (totalSeconds / 60) % 60
    h = totalSeconds / 3600
    return if (h <= 0) String.format(Locale.US, "%01d:%02d", m, s)
    else String.format(Locale.US, "%01d:%02d:%02d", h, m, s)
}

/**
 * For example, pos 3 with id "abc" gives "3-abc-", and a null id gives "3--".
 */
fun getSubModuleExposureKey(pos: Int, id: String?): String {
    return "$pos-${id ?: ""}-"
}
