package app.core

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.zennelia.svgaplayer.SVGAVideoEntity

/**
 * Stand-in for the SVGA renderer: it keeps the frame the view's animator sets and takes the
 * movie's view box as its size, but draws a plain, empty placeholder for every frame (no layers
 * are drawn).
 */
class SVGADrawable(val videoItem: SVGAVideoEntity, val dynamicItem: DynamicItem) : Drawable() {
    var isAntiAlias = true
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX
    private var cleared = true

    var currentFrame = 0
        set(value) {
            if (field == value) return
            field = value
            invalidateSelf()
        }

    fun setClearsAfterStop(value: Boolean) {
        if (cleared == value) return
        cleared = value
        invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int = videoItem.videoSize.width.toInt()

    override fun getIntrinsicHeight(): Int = videoItem.videoSize.height.toInt()

    override fun draw(canvas: Canvas) {
        // Placeholder: nothing is drawn, cleared or not.
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
