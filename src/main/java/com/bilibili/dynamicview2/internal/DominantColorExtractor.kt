/*
 * Computes a tinted dominant color for an image URL. getDominantColor first checks an LRU keyed by
 * the URL and the three tuning values. On a miss it moves to the IO dispatcher and asks the
 * configured bitmapLoader for a blurred bitmap. It then finds the most common hue among opaque,
 * saturated, bright pixels and rebuilds a color from that hue with the requested saturation,
 * brightness and alpha. Only found colors are cached. A missing loader, a null bitmap, no
 * qualifying pixel or any Exception returns defaultColor.
 */
package com.bilibili.dynamicview2.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import androidx.collection.LruCache
import androidx.lifecycle.Lifecycle
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.floor
import kotlin.math.roundToInt

object DominantColorExtractor {
    /**
     * The default sizeOf counts each entry as 1, so at most 20 colors are kept.
     */
    private val colorCache = LruCache<String, Int>(20)
    private fun extractColor(
        bitmap: Bitmap,
        colorSaturation: Float,
        colorBrightness: Float,
        colorAlpha: Float
    ): Int? {
        // Scans the whole bitmap with the saturation and brightness limit on; only the hue of the
        // result is kept.
        return findDominantHsv(
            bitmap,
            true,
            Rect(0, 0, bitmap.width, bitmap.height)
        )?.let {
            applyAlpha(toArgbColor(it, colorSaturation, colorBrightness), colorAlpha)
        }
    }

    /**
     * Averages the HSV values of the most populated 10-degree hue bucket.
     */
    private fun findDominantHsv(
        source: Bitmap,
        withLimit: Boolean,
        rect: Rect
    ): FloatArray? {
        // 36 buckets of 10 degrees each; a hue of 125 goes to bucket 12.
        val dimension = 36
        val counts = IntArray(dimension)
        val sumH = FloatArray(dimension)
        val sumS = FloatArray(dimension)
        val sumV = FloatArray(dimension)
        var idx: Int
        val hsv = FloatArray(3)
        // -1 means that no pixel has qualified yet.
        var maxIdx = -1
        // The bounds are inclusive and clamped to the bitmap, so Rect(0, 0, w, h) visits columns
        // 0..w-1 and rows 0..h-1.
        for (y in Math.max(0, rect.top)..Math.min(rect.bottom, source.height - 1)) {
            for (x in Math.max(0, rect.left)..Math.min(rect.right, source.width - 1)) {
                val pixel = source.getPixel(x, y)
                val alpha = Color.alpha(pixel)
                if (alpha < 128) {
                    continue
                }
                Color.colorToHSV(pixel, hsv)
                // Drops greyish or dark pixels, for example one with saturation 0.3.
                if (withLimit && (hsv[1] <= 0.35f || hsv[2] <= 0.35f)) {
                    continue
                }
                idx = floor((hsv[0] / 10.0f).toDouble()).toInt()
                sumH[idx] += hsv[0]
                sumS[idx] += hsv[1]
                sumV[idx] += hsv[2]
                counts[idx]++
                if (maxIdx < 0 || counts[idx] > counts[maxIdx]) {
                    maxIdx = idx
                }
            }
        }
        if (maxIdx < 0) {
            return null
        }
        // Reuses the hsv array for the averages; hues 12 and 18 in bucket 1 give 15.
        hsv[0] = sumH[maxIdx] / counts[maxIdx]
        hsv[1] = sumS[maxIdx] / counts[maxIdx]
        hsv[2] = sumV[maxIdx] / counts[maxIdx]
        return hsv
    }

    /**
     * Overwrites saturation and brightness in the caller's array, so only the hue survives.
     */
    private fun toArgbColor(hsb: FloatArray, colorSaturation: Float, colorBrightness: Float): Int {
        hsb[1] = colorSaturation
        hsb[2] = colorBrightness
        return Color.HSVToColor(hsb)
    }

    private fun applyAlpha(color: Int, alphaPerc: Float): Int {
        var alpha = alphaPerc
        if (alpha < 0) alpha = 0f
        if (alpha > 1) alpha = 1f
        // After clamping, 0.5 gives 127.5, which rounds to 128.
        val alphaInt = (255 * alpha).roundToInt()
        // Replace the opaque alpha byte of the HSV color
        return (alphaInt shl 24) + (color and 0x00FFFFFF)
    }

    private fun buildCacheKey(
        imageUrl: String,
        colorSaturation: Float,
        colorBrightness: Float,
        colorAlpha: Float
    ): String {
        // For example "u_0.5_0.8_1.0", so one URL can hold several cached tints.
        return "${imageUrl}_${colorSaturation}_${colorBrightness}_$colorAlpha"
    }

    suspend fun getDominantColor(
        context: Context,
        lifecycle: Lifecycle,
        imageUrl: String,
        saturation: Float,
        brightness: Float,
        alpha: Float,
        defaultColor: Int? = null
    ): Int? {
        // The cache is read on the caller's thread, before any switch to IO.
        val cacheKey = buildCacheKey(imageUrl, saturation, brightness, alpha)
        colorCache.get(cacheKey)?.let {
            return it
        }
        
        return withContext(Dispatchers.IO) {
            try {
                val bitmap = DynamicViewCoreConfiguration.bitmapLoader?.blur(
                    context,
                    lifecycle,
                    imageUrl,
                    60,
                    60,
                    4,
                    4
                )
                if (bitmap == null) {
                    defaultColor
                } else {
                    val result = extractColor(bitmap, saturation, brightness, alpha)
                    if (result != null) {
                        // Only found colors are stored, so a failed lookup is tried again on the
                        // next call.
                        colorCache.put(cacheKey, result)
                    }
                    result ?: defaultColor
                }
            } catch (e: Exception) {
                defaultColor
            }
        }
    }
}
