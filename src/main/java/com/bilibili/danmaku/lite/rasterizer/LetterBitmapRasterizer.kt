/*
 * Turns a danmaku's text into one bitmap, handling it a character at a time. buildItem measures
 * each character, caching sizes by character, font size and scale, and returns a DmMeasurement
 * with the total size, the baseline position and the per-character sizes. parseItem takes that
 * measurement, draws each character into its own cached bitmap with a stroke pass and then a fill
 * pass, and joins the pieces left to right. The two paints, the font metrics object and the canvas
 * are mutable state reused by every measure and render call.
 */
package com.bilibili.danmaku.lite.rasterizer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.Log
import androidx.annotation.ColorInt
import androidx.collection.LruCache
import app.core.DanmakuBitmap
import app.core.DanmakuConverter
import app.core.DanmakuEntry
import app.core.DanmakuPosition
import app.core.DanmakuMeasurement
import app.core.DmMeasurement
import app.core.isLightColor
import app.core.px
import com.bilibili.danmaku.lite.data.DmSize
import com.bilibili.danmaku.lite.data.IDmMeta
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 平平无奇的文字弹幕渲染，按字符缓存尺寸和位图。
 */
class LetterBitmapRasterizer(
    private val dispatcher: CoroutineDispatcher,
    cacheSize: Int = 1500
) : DanmakuConverter<DanmakuBitmap> {

    /**
     * Highest cache sizes seen so far; a log line is written each time one of them grows.
     */
    private var bitmapCacheMax = 0
    private var measureCacheMax = 0

    private var measureCalls = 0
    private var renderCalls = 0

    private var measureMisses = 0
    private var renderMisses = 0

    /**
     * White 24px defaults; applyPaintStyle overwrites size and color before every measure or draw.
     */
    private val fillPaint: TextPaint = TextPaint().apply {
        this.textSize = 24f.px.toFloat()
        this.color = 0xFFFFFFFF.toInt()
        this.style = Paint.Style.FILL
        this.isAntiAlias = true
        this.isFakeBoldText = true
    }

    /**
     * Outline drawn under the fill; its color is picked by applyPaintStyle to contrast with the
     * fill color.
     */
    private val strokePaint: TextPaint = TextPaint().apply {
        this.textSize = 24f.px.toFloat()
        this.color = 0xFF000000.toInt()
        this.style = Paint.Style.STROKE
        this.strokeJoin = Paint.Join.ROUND
        this.strokeMiter = 2f
        this.strokeWidth = 1.5f.px.toFloat()
        this.isAntiAlias = true
        this.isFakeBoldText = true
    }

    /**
     * Refilled from strokePaint after each size change; top is negative, so -top is the baseline's
     * distance from the bitmap's top edge.
     */
    private val fontMetrics: Paint.FontMetrics = Paint.FontMetrics()

    private val canvas: Canvas = Canvas()

    /**
     * Keys omit color because only the text size affects measured sizes.
     */
    private val measureCache = LruCache<String, DmSize>(cacheSize)

    /**
     * Keys add a color suffix; a null color becomes -1, which equals 0xFFFFFFFF, so null and
     * opaque white share entries.
     */
    private val bitmapCache = LruCache<String, Bitmap>(cacheSize)

    override suspend fun buildItem(meta: IDmMeta, scale: Float): DanmakuEntry? {
        // Returning null here means measure always gets at least one character for its first()
        // call.
        if (meta.content.isEmpty() || meta.fontSize <= 0f) return null
        // 已在目标调度器上时直接执行，避免切换
        return if (!dispatcher.isDispatchNeeded(coroutineContext)) {
            measure(meta, scale)
        } else {
            withContext(dispatcher) { measure(meta, scale) }
        }
    }

    override suspend fun parseItem(measurement: DanmakuEntry): DanmakuBitmap {
        return if (!dispatcher.isDispatchNeeded(coroutineContext)) {
            renderBitmap(measurement)
        } else {
            withContext(dispatcher) { renderBitmap(measurement) }
        }
    }

    private fun renderBitmap(measurement: DanmakuEntry): DanmakuBitmap {
        // Expects an entry produced by buildItem; any other type fails these casts.
        val dmMeasurement = (measurement as DanmakuMeasurement).getMeasurement() as DmMeasurement
        val meta = dmMeasurement.meta
        val letters: List<Char> = meta.content.toList()
        val renderList = ArrayList<Bitmap>(letters.size)
        letters.forEachIndexed { i, c ->
            renderCalls++
            val key = cacheKey(c, meta.fontSize, measurement.scale) + "_${meta.color ?: -1}"
            val bitmap = bitmapCache[key] ?: run {
                renderMisses++
                val size = dmMeasurement.sizeParts?.get(i)
                    ?: error("Missing size for char #$i of “${meta.content}”")
                // Both paints must be resized before reading metrics, since the previous call may
                // have used another font size or color.
                applyPaintStyle((meta.fontSize * measurement.scale).px.toFloat(), meta.color ?: -1)
                strokePaint.getFontMetrics(fontMetrics)
                Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).apply {
                    canvas.setBitmap(this)
                    // 先画描边，再画填充
                    canvas.drawText(c.toString(), 0f, -fontMetrics.top, strokePaint)
                    canvas.drawText(c.toString(), 0f, -fontMetrics.top, fillPaint)
                    bitmapCache.put(key, this)
                }
            }
            renderList.add(bitmap)
        }
        if (bitmapCache.size() > bitmapCacheMax) {
            bitmapCacheMax = bitmapCache.size()
            Log.e("LetterBitmapRasterizer", "bitmap cache max count: $bitmapCacheMax")
        }
        val bitmap = renderList.mergeBitmaps()
        return DanmakuBitmap(measurement.meta, bitmap)
    }

    private fun measure(meta: IDmMeta, scale: Float): DmMeasurement {
        val letters = meta.content.toList()
        val measureList = ArrayList<DmSize>(letters.size)
        letters.forEach { c ->
            measureCalls++
            val key = cacheKey(c, meta.fontSize, scale)
            val size = measureCache[key] ?: run {
                measureMisses++
                applyPaintStyle((meta.fontSize * scale).px.toFloat(), meta.color ?: -1)
                strokePaint.getFontMetrics(fontMetrics)
                // Width is rounded up, so 13.2 becomes 14 and the glyph is not clipped.
                val width = ceil(strokePaint.measureText(c.toString())).toInt()
                // Height depends only on font metrics, so every character at one size gets the
                // same height.
                val height = ceil(abs(fontMetrics.bottom) + abs(fontMetrics.top)).toInt()
                return@run DmSize(width, height)
                    .apply { measureCache.put(key, this) }
            }
            measureList.add(size)
        }
        if (measureCache.size() > measureCacheMax) {
            measureCacheMax = measureCache.size()
            Log.w("LetterBitmapRasterizer", "measure cache max count: $measureCacheMax")
        }
        val width = measureList.sumOf { it.width }
        // Safe to take from the first character because all heights at one size are equal.
        val height = measureList.first().height
        val size = DmSize(width, height)
        // Null color leaves both paint colors unchanged; only the size is needed for the metrics.
        applyPaintStyle((meta.fontSize * scale).px.toFloat(), null)
        strokePaint.getFontMetrics(fontMetrics)
        val position = DanmakuPosition(0f, -fontMetrics.top)
        return DmMeasurement(meta, size, position, scale, measureList)
    }

    /**
     * A null argument skips that part, so callers can change the size alone.
     */
    private fun applyPaintStyle(fontSize: Float?, @ColorInt fillColor: Int?) {
        if (fontSize != null) {
            fillPaint.textSize = fontSize
            strokePaint.textSize = fontSize
        }
        if (fillColor != null) {
            fillPaint.color = fillColor
            // Light fills get a black outline and all others a white one.
            strokePaint.color = (if (fillColor.isLightColor) {
                0xFF000000
            } else {
                0xFFFFFFFF
            }).toInt()
        }
    }

    /**
     * Output width is the sum of the widths and its height is the tallest piece; each piece is
     * drawn at the running x offset.
     */
    private fun Iterable<Bitmap>.mergeBitmaps(): Bitmap {
        val width = sumOf { it.width }
        val height = maxOf { it.height }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            canvas.setBitmap(this)
            var x = 0f
            forEach {
                canvas.drawBitmap(it, x, 0f, null)
                x += it.width
            }
        }
    }

    private fun cacheKey(c: Char, fontSize: Float, scale: Float): String {
        // For 'a', size 24.0 and scale 1.5 this gives "a_24.0_1.5".
        return "${c}_${fontSize}_${scale}"
    }
}
