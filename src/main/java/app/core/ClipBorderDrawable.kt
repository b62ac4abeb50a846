/*
 * Draws an optional border around a view and, when any corner radius is set, clips the view's
 * drawing to a rounded outline. The setters store the width, color and radii. drawBackground
 * builds the shared clipPath from the view size, or from the canvas clip bounds when no view is
 * attached, and opens the clip. draw then strokes the border along that same path and closes the
 * clip, so at rounded corners the border is clipped too.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

open class ClipBorderDrawable : BackgroundStrategy {
    private var widthValue: Float = 0f
    private var clipped: Boolean = false
    /**
     * Starts true so that the first drawBackground builds the path; setCornerRadii, reset and
     * detachView can set it to true again.
     */
    private var dirty: Boolean = true
    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val clipPath = Path()
    private val tempRect = RectF()
    private var radiusTopLeft: Float = 0f
    private var radiusTopRight: Float = 0f
    private var radiusBottomRight: Float = 0f
    private var radiusBottomLeft: Float = 0f
    private var targetView: View? = null

    fun getBorderWidth(): Float = widthValue

    override fun setBorderWidth(value: Float) {
        widthValue = value
        // A stroke is centred on its path, so doubling it leaves a band `value` wide on the inner
        // side, which is the part left visible once the clip cuts away the outer half.
        borderPaint.strokeWidth = value * 2
    }

    override fun attachView(view: View) {
        targetView = view
    }

    override fun detachView(view: View) {
        dirty = true
    }

    override fun setCornerRadii(
        view: View,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ) {
        targetView = view
        // The stored flag is OR-ed in, so setting the same radii again does not drop a rebuild
        // that is still pending.
        dirty = dirty || radiusTopLeft != topLeft || radiusTopRight != topRight ||
                radiusBottomRight != bottomRight || radiusBottomLeft != bottomLeft
        radiusTopLeft = topLeft
        radiusTopRight = topRight
        radiusBottomRight = bottomRight
        radiusBottomLeft = bottomLeft
    }

    fun getBorderColor(): Int = borderPaint.color

    override fun setBorderColor(value: Int) {
        borderPaint.color = value
    }

    override fun reset() {
        dirty = true
    }

    /**
     * Must be paired with draw on the same canvas. save happens here only when clipped, and
     * the matching restore happens there.
     */
    override fun drawBackground(canvas: Canvas) {
        if (dirty) {
            // The path is sized from the view (the canvas clip bounds only without a view), and is
            // rebuilt only when dirty.
            val v = targetView
            if (v != null) {
                rebuildPath(v.width.toFloat(), v.height.toFloat())
            } else {
                val bounds = canvas.clipBounds
                rebuildPath(bounds.width().toFloat(), bounds.height().toFloat())
            }
        }
        if (clipped) {
            canvas.save()
            canvas.clipPath(clipPath)
        }
    }

    override fun draw(canvas: Canvas) {
        if (getBorderWidth() > 0 && getBorderColor() != Color.TRANSPARENT) {
            canvas.drawPath(clipPath, borderPaint)
        }
        if (clipped) {
            canvas.restore()
        }
    }

    /**
     * Traces the outline clockwise from the top-left corner. Each corner is a 90-degree arc inside
     * a square whose side is twice its radius, and straight edges join the arcs. Example: width
     * 100, height 60 and all radii 10 give a top edge from (10,0) to (90,0) and a top-right arc
     * inside (80,0,100,20). When all radii are zero it adds a plain rectangle and leaves clipped
     * false, so drawBackground skips save and clip.
     */
    private fun rebuildPath(width: Float, height: Float) {
        val path = clipPath
        val rect = tempRect
        val topLeft = radiusTopLeft
        val topRight = radiusTopRight
        val bottomRight = radiusBottomRight
        val bottomLeft = radiusBottomLeft
        path.reset()
        val hasRadius = topLeft + topRight + bottomRight + bottomLeft > 0f
        if (hasRadius) {
            path.moveTo(0f, topLeft)
            rect.set(0f, 0f, 2f * topLeft, 2f * topLeft)
            path.arcTo(rect, -180f, 90f)
            path.lineTo(width - topRight, 0f)
            rect.set(width - 2f * topRight, 0f, width, 2f * topRight)
            path.arcTo(rect, -90f, 90f)
            path.lineTo(width, height - bottomRight)
            rect.set(width - 2f * bottomRight, height - 2f * bottomRight, width, height)
            path.arcTo(rect, 0f, 90f)
            path.lineTo(bottomLeft, height)
            rect.set(0f, height - 2f * bottomLeft, 2f * bottomLeft, height)
            path.arcTo(rect, 90f, 90f)
            path.close()
        } else {
            rect.set(0f, 0f, width, height)
            path.addRect(rect, Path.Direction.CW)
        }
        clipped = hasRadius
    }
}
