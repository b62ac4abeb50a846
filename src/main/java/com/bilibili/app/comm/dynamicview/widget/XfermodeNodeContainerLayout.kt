/*
 * Rounds its child's corners by drawing the child normally and then erasing everything outside a
 * rounded path with a DST_OUT paint, which relies on the hardware layer set in init. The border is
 * drawn as up to four arcs and four edge lines before the erase, so its outer half and the area
 * outside the corners are removed together. Each radius setter rebuilds the path, and
 * setCornerRadii batches its four assignments into one rebuild. Drawable-state changes re-resolve
 * the border width and color.
 */
package com.bilibili.app.comm.dynamicview.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import bl.StatefulValue

class XfermodeNodeContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractNodeContainerLayout(context, attrs, defStyleAttr) {
    private var topLeftRadius = 0f
        set(value) {
            // Equal values are ignored, so repeated sets do not rebuild the path. updatePath
            // itself returns early while setCornerRadii is batching.
            if (field == value) return
            field = value
            updatePath()
        }

    private var topRightRadius = 0f
        set(value) {
            if (field == value) return
            field = value
            updatePath()
        }

    private var bottomLeftRadius = 0f
        set(value) {
            if (field == value) return
            field = value
            updatePath()
        }

    private var bottomRightRadius = 0f
        set(value) {
            if (field == value) return
            field = value
            updatePath()
        }

    private var strokeWidth = 0f
        set(value) {
            if (field == value) return
            field = value
            // The paint width is doubled because the stroke is centred on the view's edge and its
            // outer half is clipped away or erased, so a borderWidth of 2 leaves 2 visible pixels.
            strokePaint.strokeWidth = value * 2
            if (!batchingRadii) {
                invalidate()
            }
        }

    private var hasRadius = false
    /**
     * True only while setCornerRadii assigns its four radii. This suppresses per-field path
     * rebuilds and invalidations.
     */
    private var batchingRadii = false

    override var borderWidth: StatefulValue<Float>? = null
        set(value) {
            field = value
            updateStrokeWidth()
        }

    override var borderColor: ColorStateList? = null
        set(value) {
            field = value
            updateStrokeColor()
        }

    // Erases the destination where it is drawn.
    private val clearPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private val clipRect = RectF()
    private val clipPath = Path()

    init {
        // With this layer, DST_OUT erases pixels in this view's own offscreen layer rather than
        // whatever was drawn beneath it.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    private fun updateStrokeColor() {
        // A null color list, or a state with no matching entry, yields a transparent stroke.
        setStrokeColor(borderColor?.getColorForState(drawableState, Color.TRANSPARENT) ?: Color.TRANSPARENT)
    }

    private fun updateStrokeWidth() {
        strokeWidth = borderWidth?.get(drawableState) ?: 0f
    }

    private fun drawBorder(canvas: Canvas) {
        if (strokeWidth <= 0) {
            return
        }
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        if (viewWidth <= 0 || viewHeight <= 0) {
            return
        }
        val topLeftRadius = topLeftRadius
        val topRightRadius = topRightRadius
        val bottomRightRadius = bottomRightRadius
        val bottomLeftRadius = bottomLeftRadius

        if (topLeftRadius > 0) {
            // Each arc sits in a square twice the radius wide. For a topLeft radius of 10 that
            // square is 0,0,20,20, and the arc sweeps 90° from -180° (left) to the top.
            clipRect.set(0f, 0f, 2 * topLeftRadius, 2 * topLeftRadius)
            canvas.drawArc(clipRect, -180f, 90f, false, strokePaint)
        }
        if (topRightRadius > 0) {
            clipRect.set(viewWidth - 2 * topRightRadius, 0f, viewWidth, 2 * topRightRadius)
            canvas.drawArc(clipRect, -90f, 90f, false, strokePaint)
        }
        if (bottomRightRadius > 0) {
            clipRect.set(
                viewWidth - 2 * bottomRightRadius, viewHeight - 2 * bottomRightRadius, viewWidth, viewHeight
            )
            canvas.drawArc(clipRect, 0f, 90f, false, strokePaint)
        }
        if (bottomLeftRadius > 0) {
            clipRect.set(0f, viewHeight - 2 * bottomLeftRadius, 2 * bottomLeftRadius, viewHeight)
            canvas.drawArc(clipRect, 90f, 90f, false, strokePaint)
        }
        // The edge lines run between the arcs' ends. A zero radius makes the line reach the corner
        // itself.
        canvas.drawLine(topLeftRadius, 0f, viewWidth - topRightRadius, 0f, strokePaint)
        canvas.drawLine(viewWidth, topRightRadius, viewWidth, viewHeight - bottomRightRadius, strokePaint)
        canvas.drawLine(bottomLeftRadius, viewHeight, viewWidth - bottomRightRadius, viewHeight, strokePaint)
        canvas.drawLine(0f, topLeftRadius, 0f, viewHeight - bottomLeftRadius, strokePaint)
    }


    private fun updatePath() {
        if (batchingRadii) {
            return
        }
        // Uses the measured size, so a rebuild before measuring yields a zero-size path.
        // onSizeChanged rebuilds it once the size is known.
        val viewWidth = measuredWidth.toFloat()
        val viewHeight = measuredHeight.toFloat()
        val topLeftRadius = topLeftRadius
        val topRightRadius = topRightRadius
        val bottomRightRadius = bottomRightRadius
        val bottomLeftRadius = bottomLeftRadius

        clipPath.reset()

        this.hasRadius = topLeftRadius + topRightRadius + bottomRightRadius + bottomLeftRadius > 0
        if (hasRadius) {
            // Traces the outline clockwise from the left end of the top-left arc. Each arcTo joins
            // the previous point to the arc's start with a straight segment.
            clipPath.moveTo(0f, topLeftRadius)
            clipRect.set(0f, 0f, 2 * topLeftRadius, 2 * topLeftRadius)
            clipPath.arcTo(clipRect, -180f, 90f)
            clipPath.lineTo(viewWidth - topRightRadius, 0f)
            clipRect.set(viewWidth - 2 * topRightRadius, 0f, viewWidth, 2 * topRightRadius)
            clipPath.arcTo(clipRect, -90f, 90f)
            clipPath.lineTo(viewWidth, viewHeight - bottomRightRadius)
            clipRect.set(
                viewWidth - 2 * bottomRightRadius, viewHeight - 2 * bottomRightRadius, viewWidth, viewHeight
            )
            clipPath.arcTo(clipRect, 0f, 90f)
            clipPath.lineTo(bottomLeftRadius, viewHeight)
            clipRect.set(0f, viewHeight - 2 * bottomLeftRadius, 2 * bottomLeftRadius, viewHeight)
            clipPath.arcTo(clipRect, 90f, 90f)
            clipPath.close()
        } else {
            clipRect.set(0f, 0f, viewWidth, viewHeight)
            clipPath.addRect(clipRect, Path.Direction.CW)
        }
        invalidate()
    }

    private fun setStrokeColor(value: Int) {
        strokePaint.color = value
        if (!batchingRadii) {
            invalidate()
        }
    }

    override fun setCornerRadii(
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ) {
        // Suppresses the setters' own rebuilds so the path is built once with all four new radii.
        batchingRadii = true
        this.topLeftRadius = topLeft.coerceAtLeast(0f)
        this.topRightRadius = topRight.coerceAtLeast(0f)
        this.bottomLeftRadius = bottomLeft.coerceAtLeast(0f)
        this.bottomRightRadius = bottomRight.coerceAtLeast(0f)
        batchingRadii = false
        updatePath()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The border is drawn after the child and before the erase, so it overlays the child and
        // is trimmed to the rounded shape.
        drawBorder(canvas)
        if (hasRadius) {
            // Fill everything outside the rounded shape to erase the corners.
            clipPath.toggleInverseFillType()
            canvas.drawPath(clipPath, clearPaint)
            // Restores the normal fill type so the path can be reused on the next draw.
            clipPath.toggleInverseFillType()
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Both values may vary per state. The width setter redraws only when its value changes,
        // while a color update always requests a redraw outside batching.
        updateStrokeWidth()
        updateStrokeColor()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the path for the new size, because the path is laid out in absolute
        // coordinates.
        updatePath()
    }
}
