/*
 * Clips a view to a rectangle with optional per-corner rounding and draws a border along the same
 * outline. setCornerRadii, invalidatePath or enable flag the outline as dirty; prepare then
 * rebuilds the path from the canvas clip size, and draw strokes the border and erases everything
 * outside the outline with a DST_OUT paint. enable puts the view on a hardware layer so the erase
 * acts on the view's own layer, and disable removes it.
 */
package com.bilibili.app.comm.dynamicview.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import androidx.annotation.Keep

class XfermodeRoundCornerHelper @Keep constructor() : RoundCornerDelegate {

    private var topLeftRadius: Float = 0f
    private var topRightRadius: Float = 0f
    private var bottomRightRadius: Float = 0f
    private var bottomLeftRadius: Float = 0f
    /**
     * Set by buildPath; false when the radii sum to zero, which makes draw skip the mask.
     */
    private var rounded: Boolean = false
    /**
     * DST_OUT clears the destination where the source is opaque, so this fully opaque paint
     * removes whatever it covers.
     */
    private val mMaskPaint: Paint = Paint().apply {
        color = 0xFFFFFFFF.toInt()
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    private val mBorderPaint: Paint = Paint().apply { style = Paint.Style.STROKE
        isAntiAlias = true}
    private var mBorderWidth: Float = 0f
    private val mPath: Path = Path()
    private val mRect: RectF = RectF()
    private var mPathDirty: Boolean = true
    /**
     * Traces clockwise from the top-left corner; each corner is a quarter arc inside a square with
     * sides of twice its radius, and straight edges join the arcs.
     */
    private fun buildPath(w: Float, h: Float) {
        mPath.reset()
        rounded = topLeftRadius + topRightRadius + bottomRightRadius + bottomLeftRadius > 0f
        if (rounded) {
            mPath.moveTo(0f, topLeftRadius)
            mRect.set(0f, 0f, 2 * topLeftRadius, 2 * topLeftRadius)
            mPath.arcTo(mRect, -180f, 90f)

            mPath.lineTo(w - topRightRadius, 0f)
            mRect.set(w - 2 * topRightRadius, 0f, w, 2 * topRightRadius)
            mPath.arcTo(mRect, -90f, 90f)

            mPath.lineTo(w, h - bottomRightRadius)
            mRect.set(w - 2 * bottomRightRadius, h - 2 * bottomRightRadius, w, h)
            mPath.arcTo(mRect, 0f, 90f)

            mPath.lineTo(bottomLeftRadius, h)
            mRect.set(0f, h - 2 * bottomLeftRadius, 2 * bottomLeftRadius, h)
            mPath.arcTo(mRect, 90f, 90f)
            mPath.close()
        } else {
            mRect.set(0f, 0f, w, h)
            mPath.addRect(mRect, Path.Direction.CW)
        }

        mPathDirty = false
    }

    override fun setBorderColor(color: Int) {
        mBorderPaint.color = color
    }

    fun getBorderWidth(): Float {
        return this.mBorderWidth
    }

    fun getBorderColor(): Int {
        return mBorderPaint.color
    }

    override fun prepare(canvas: Canvas) {
        if (mPathDirty) {
            // The size comes from the current clip bounds and is read only when the path is dirty,
            // so a size change needs invalidatePath first.
            val rect = canvas.clipBounds
            buildPath(rect.width().toFloat(), rect.height().toFloat())
        }
    }

    override fun draw(canvas:Canvas) {
        // The border is drawn before the mask, so the mask trims the border at rounded corners.
        if (getBorderWidth() > 0 && getBorderColor() != 0) {
            canvas.drawPath(mPath, mBorderPaint)
        }
        if (rounded) {
            // Inverting makes the path cover everything outside the outline; toggling back
            // restores it for the next border stroke.
            mPath.toggleInverseFillType()
            canvas.drawPath(mPath, mMaskPaint)
            mPath.toggleInverseFillType()
        }

    }

    override fun invalidatePath() {
        mPathDirty=true
    }

    override fun setCornerRadii(
        view: View,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ) {
        // Stays dirty if already flagged; otherwise it becomes dirty only when a radius changes.
        mPathDirty = mPathDirty
                || topLeftRadius != topLeft
                || topRightRadius != topRight
                || bottomRightRadius != bottomRight
                || bottomLeftRadius != bottomLeft
        topLeftRadius = topLeft
        topRightRadius = topRight
        bottomRightRadius = bottomRight
        bottomLeftRadius = bottomLeft
    }

    override fun enable(view: View) {
        mPathDirty = true
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun setBorderWidth(value: Float) {
        mBorderWidth = value
        // The stroke is centred on the outline at the view's edge, so doubling the width leaves a
        // band of value inside the shape.
        mBorderPaint.strokeWidth = value.times(2)
    }

    override fun disable(view: View) {
        view.setLayerType(View.LAYER_TYPE_NONE, null)
    }
}
