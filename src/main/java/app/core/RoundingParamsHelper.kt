package app.core

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView

/**
 * Rounds a BiliImageView by clipping its canvas, for images that the drawee hierarchy can't round
 * itself (animated images, and drawables set on the view directly). A null params draws square.
 */
class RoundingParamsHelper {
    private var disabled = false
    private var roundingParams: RoundingParams? = null
    private val clipPath = Path()
    private val bounds = RectF()
    private var pathDirty = true

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }

    fun setRoundingParams(view: BiliImageView, params: RoundingParams?) {
        if (roundingParams === params) return
        applyRoundingParams(view, params)
    }

    fun applyRoundingParams(view: BiliImageView, params: RoundingParams?) {
        roundingParams = params
        pathDirty = true
        view.invalidate()
    }

    fun onSizeChanged() {
        pathDirty = true
    }

    /** Clips the canvas to the rounded shape before the view draws. */
    fun prepareDraw(canvas: Canvas, width: Int, height: Int) {
        val params = roundingParams
        if (disabled || params == null || width <= 0 || height <= 0) return
        if (pathDirty) {
            clipPath.reset()
            val padding = params.padding
            bounds.set(padding, padding, width - padding, height - padding)
            val radii = params.cornersRadii
            if (params.roundAsCircle) {
                clipPath.addCircle(bounds.centerX(), bounds.centerY(), minOf(bounds.width(), bounds.height()) / 2, Path.Direction.CW)
            } else if (radii != null) {
                clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
            } else {
                clipPath.addRect(bounds, Path.Direction.CW)
            }
            pathDirty = false
        }
        canvas.clipPath(clipPath)
    }
}
