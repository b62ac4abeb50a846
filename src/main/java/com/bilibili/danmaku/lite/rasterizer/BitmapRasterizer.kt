/*
 * Turns danmaku metadata into a measured entry and then into an ARGB bitmap of outlined text.
 * buildItem measures and parseItem renders. Each runs on the given dispatcher, switching context
 * only when the caller is not already on it. Both paints, the font metrics and the canvas are
 * single instances held by the rasterizer. Each measure or render call resets their size and
 * colour through applyTextStyle before using them.
 */
package com.bilibili.danmaku.lite.rasterizer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import androidx.annotation.ColorInt
import app.core.DanmakuBitmap
import app.core.DanmakuConverter
import app.core.DanmakuEntry
import app.core.DanmakuPosition
import app.core.DisplayUtils2
import app.core.DmMeasurement
import app.core.TextPaints
import app.core.TraceCompat2
import com.bilibili.danmaku.lite.data.DmSize
import com.bilibili.danmaku.lite.data.IDmMeta
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.ceil

class BitmapRasterizer internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val textScale: Float,
    private val lineSpacing: Float
) : DanmakuConverter<DanmakuBitmap> {

    private val textPaint: TextPaint = TextPaints.createFillPaint()
    private val shadowPaint: TextPaint = TextPaints.createShadowPaint()

    private val fontMetrics = Paint.FontMetrics()

    private fun measure(
        meta: IDmMeta,
        scaleIndex: Float
    ): DmMeasurement {
        TraceCompat2.beginSection("BitmapRasterizer.measure")
        // The scaled size is converted to pixels here, and applyTextStyle then multiplies it by
        // textScale again.
        val fontSize = DisplayUtils2.scaleToPx(meta.fontSize * scaleIndex).toFloat()
        applyTextStyle(fontSize, meta.color ?: Color.WHITE)
        // Metrics are read only after the size is set, so they reflect the final scaled text.
        shadowPaint.getFontMetrics(fontMetrics)
        val width = ceil(shadowPaint.measureText(meta.content)).toInt()
        // top is negative and bottom positive, so the height spans both; for example, top -20 and
        // bottom 5 give 25.
        val height = ceil(abs(fontMetrics.bottom) + abs(fontMetrics.top)).toInt()
        // Extra line spacing is added above the baseline
        val lineExtra =
            if (lineSpacing > 1) ((lineSpacing - 1) * height).toInt() else 0
        // For example, with lineSpacing 1.2 and height 25, targetHeight is 30, lineExtra is 5 and
        // the baseline y is 20 + 5 = 25; with lineSpacing below 1, lineExtra stays 0 but
        // targetHeight shrinks below the text height.
        val targetHeight = (lineSpacing * height).toInt()
        TraceCompat2.endSection()
        val passResult = DmMeasurement(
            meta,
            DmSize(width, targetHeight),
            DanmakuPosition(0f, -fontMetrics.top + lineExtra),
            scaleIndex
        )
        return passResult
    }

    private val canvas = Canvas()

    private fun renderBitmap(measurement: DanmakuEntry): DanmakuBitmap {
        // This uses the same formula as measure, so with the same scale the drawn text matches the
        // measured width.
        val textSize = DisplayUtils2.scaleToPx(measurement.meta.fontSize * measurement.scale).toFloat()
        applyTextStyle(textSize, measurement.meta.color ?: Color.WHITE)
        val passResult = DanmakuBitmap(
            measurement.meta,
            Bitmap.createBitmap(measurement.width, measurement.height, Bitmap.Config.ARGB_8888).apply {
                // The one canvas is pointed at each new bitmap in turn.
                canvas.setBitmap(this)
                // The contrasting outline is drawn first so the fill paint covers its centre.
                canvas.drawText(
                    measurement.meta.content,
                    measurement.baseline.x,
                    measurement.baseline.y,
                    shadowPaint
                )
                canvas.drawText(
                    measurement.meta.content,
                    measurement.baseline.x,
                    measurement.baseline.y,
                    textPaint
                )
            }
        )
        return passResult
    }

    /**
     * A null argument leaves that property of both paints unchanged.
     */
    private fun applyTextStyle(textSize: Float?, @ColorInt color: Int?) {
        textSize?.let {
            textPaint.textSize = textScale * it
            shadowPaint.textSize = it * textScale
        }
        color?.let {
            textPaint.color = it
            // The outline contrasts with the text colour
            shadowPaint.color = if (DisplayUtils2.isDarkColor(it)) {
                Color.WHITE
            } else {
                Color.BLACK
            }
        }
    }

    override suspend fun buildItem(
        meta: IDmMeta,
        scale: Float
    ): DanmakuEntry? {
        // Empty content or a non-positive font size yields null without dispatching.
        val canMeasure = meta.content.isNotEmpty() && !(meta.fontSize <= 0f)
        val passResult = if (!canMeasure) {
            null
        } else if (!dispatcher.isDispatchNeeded(coroutineContext)) {
            measure(meta, scale)
        } else {
            withContext(dispatcher) { measure(meta, scale) }
        }
        return passResult
    }

    /**
     * Unlike buildItem, this has no null case and always produces a bitmap.
     */
    override suspend fun parseItem(measurement: DanmakuEntry): DanmakuBitmap {
        val passResult = if (!dispatcher.isDispatchNeeded(coroutineContext)) {
            renderBitmap(measurement)
        } else {
            withContext(dispatcher) { renderBitmap(measurement) }
        }
        return passResult
    }
}
