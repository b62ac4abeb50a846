/*
 * Rounds its child's corners by clipping the canvas to a rounded-rectangle path, then strokes that
 * same path on top of the child as a border. The path is rebuilt lazily in dispatchDraw, only when
 * the radii or border width have changed or the measured size differs from the last draw. Border
 * width and color are resolved from the current drawable state on every draw.
 */
package com.bilibili.app.comm.dynamicview.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import bl.StatefulValue

class ClipPathNodeContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractNodeContainerLayout(context, attrs, defStyleAttr) {
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    private var clipPath: Path? = null
    /**
     * Set by radius or border-width changes and cleared in updateClipPath. The border width itself
     * does not shape the path.
     */
    private var pathDirty = false
    private var lastWidth = 0
    private var lastHeight = 0

    override var borderWidth: StatefulValue<Float>? = null
        set(value) {
            field = value
            pathDirty = true
        }

    override var borderColor: ColorStateList? = null

    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private val clipRect = RectF()

    private fun updateClipPath(viewWidth: Int, viewHeight: Int) {
        // addRoundRect takes an x and y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so radii (8, 8, 0, 0) become [8,8,8,8,0,0,0,0].
        val radii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        )
        clipRect.set(
            0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()
        )
        clipPath = Path().apply {
            addRoundRect(clipRect, radii, Path.Direction.CW)
        }
        pathDirty = false
    }

    override fun setCornerRadii(
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ) {
        // Negative radii are clamped to zero, so setCornerRadii(-4, 6, 0, 0) rounds only the
        // top-right corner.
        this.topLeftRadius = topLeft.coerceAtLeast(0f)
        this.topRightRadius = topRight.coerceAtLeast(0f)
        this.bottomLeftRadius = bottomLeft.coerceAtLeast(0f)
        this.bottomRightRadius = bottomRight.coerceAtLeast(0f)
        pathDirty = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        val viewWidth = measuredWidth
        val viewHeight = measuredHeight
        if (pathDirty || viewWidth != lastWidth || viewHeight != lastHeight) {
            lastWidth = viewWidth
            lastHeight = viewHeight
            updateClipPath(viewWidth, viewHeight)
        }

        val state = drawableState
        val width = borderWidth?.get(state) ?: 0f
        val color = borderColor
        val hasBorder = width > 0f && color != null
        // A border alone still forces the clip, so the outer half of its stroke is cut off at the
        // rectangle edge.
        val needClip = hasBorder || topLeftRadius + topRightRadius + bottomLeftRadius + bottomRightRadius > 0

        val sc = if (needClip) {
            canvas.save().apply {
                canvas.clipPath(clipPath!!)
            }
        } else {
            -1
        }
        super.dispatchDraw(canvas)

        if (hasBorder) {
            // Falls back to the list's default color when no entry matches the state.
            borderPaint.color = color!!.getColorForState(state, color.defaultColor)
            // Only the inner half of the stroke survives the clip, so draw it twice as wide.
            borderPaint.strokeWidth = width * 2
            canvas.drawPath(clipPath!!, borderPaint)
        }
        if (needClip) {
            canvas.restoreToCount(sc)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Border width and color can differ per state, so a redraw is requested whenever a border
        // or any radius is in use.
        if ((borderWidth != null && borderColor != null) || topLeftRadius + topRightRadius + bottomLeftRadius + bottomRightRadius > 0) {
            invalidate()
        }
    }
}
