/*
 * Clips its children to rounded corners in one of two modes: outline mode (1) sets a rounded-rect
 * ViewOutlineProvider with clipToOutline, while clip mode (2) clips the canvas in dispatchDraw to
 * a path rebuilt in onSizeChanged. Outline mode is the default on Lollipop and above.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.twopicture.videopicture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

class RoundVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var roundRadii: FloatArray? = null
    private var roundRadius: Float = 0F
    private val outLineMode = 1
    private val clipMode = 2
    private val clipPath = Path()
    private var roundCornerMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) outLineMode else clipMode

    init {
        // The outline provider is installed only here, so switching to outline mode later through
        // setRoundCornerMode adds none.
        if (roundCornerMode == outLineMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    // Uses roundRadius alone; per-corner radii apply only in clip mode.
                    outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, roundRadius)
                }

            }
            clipToOutline = true
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // -1 marks that nothing was saved, so the restore runs only after a save.
        var saveCount = -1
        if (roundCornerMode == clipMode) {
            saveCount = canvas?.save() ?: -1
            canvas?.clipPath(clipPath)
        }
        super.dispatchDraw(canvas)
        if (saveCount >= 0) {
            canvas?.restoreToCount(saveCount)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (roundCornerMode == clipMode) {
            // The path is rebuilt only on size changes, so radii set after layout take effect at
            // the next resize. Per-corner radii, eight values for Path.addRoundRect, take
            // precedence over the single radius.
            clipPath.reset()
            roundRadii?.let {
                val rectF = RectF(0F, 0F, w.toFloat(), h.toFloat())
                clipPath.addRoundRect(rectF, it, Path.Direction.CCW)
            } ?: run {
                val rectF = RectF(0F, 0F, w.toFloat(), h.toFloat())
                clipPath.addRoundRect(rectF, roundRadius, roundRadius, Path.Direction.CCW)
            }
        }
    }

    fun setRoundConnerRadii(radii: FloatArray) {
        this.roundRadii = radii
    }

    fun setRoundConnerRadius(roundRadius: Int) {
        this.roundRadius = roundRadius.toFloat()
    }

    fun setRoundCornerMode(roundCornerMode: Int) {
        this.roundCornerMode = roundCornerMode
    }
}
