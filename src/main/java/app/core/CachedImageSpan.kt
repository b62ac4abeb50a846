/*
 * Draws an ImageSpan drawable shifted right by a left offset, with its bottom edge on the line
 * bottom. The drawable is kept behind a weak reference, so draw and getSize reuse it until it is
 * collected. getSize also rewrites the font metrics so the line grows to fit the image plus the
 * top offset, and reports a width of the image's right edge plus the left offset.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

/**
 * 带左侧和顶部偏移的 ImageSpan，缓存所绘制的 Drawable。
 */
class CachedImageSpan : ImageSpan {
    private var drawableRef: WeakReference<Drawable>? = null
    private val leftOffset: Int
    private val topOffset: Int

    constructor(drawable: Drawable, leftOffset: Int, topOffset: Int) : this(drawable, 0, leftOffset, topOffset)

    private constructor(drawable: Drawable, verticalAlignment: Int, leftOffset: Int, topOffset: Int) : super(drawable, verticalAlignment) {
        this.leftOffset = leftOffset
        this.topOffset = topOffset
    }

    /**
     * Returns the cached drawable. If the weak reference is unset or has been cleared, it takes
     * ImageSpan's drawable and caches it again.
     */
    private fun loadDrawable(): Drawable {
        var d: Drawable? = null
        if (drawableRef != null) {
            d = drawableRef!!.get()
        }
        if (d == null) {
            d = drawable
            drawableRef = WeakReference(d)
        }
        return d!!
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = loadDrawable()
        canvas.save()
        canvas.translate(x + leftOffset, bottom.toFloat() - d.bounds.bottom)
        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val d = loadDrawable()
        val rect = d.bounds
        if (fm != null) {
            val origHeight = -paint.fontMetricsInt.top //Original Line Height
            val imageHeight = rect.height()
            val yPos = imageHeight - origHeight //Dynamic Line Height
            // Example: an image 60 tall with a font top of -20 gives yPos 40; with topOffset 5,
            // ascent and top become -45 and descent and bottom become -5.
            fm.ascent = -(yPos + topOffset)
            fm.top = fm.ascent
            fm.descent = -topOffset
            fm.bottom = fm.descent
        }
        return rect.right + leftOffset
    }
}
