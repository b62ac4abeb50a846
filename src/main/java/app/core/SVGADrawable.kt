package app.core

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.zennelia.svgaplayer.SVGAVideoEntity

/**
 * Draws the movie's current frame (the one the view's animator sets) through [SvgaDynamicDrawer]:
 * its sprites' images and vector shapes, with the replacements of [dynamicItem]. It takes the
 * movie's view box as its size and draws nothing while cleared (until playback starts, and after a
 * stop that clears).
 */
class SVGADrawable(val videoItem: SVGAVideoEntity, val dynamicItem: DynamicItem) : Drawable() {
    private val drawer = SvgaDynamicDrawer(videoItem, dynamicItem)

    /** The movie's own flag, which the drawer reads for its paints. */
    var isAntiAlias: Boolean
        get() = videoItem.isAntiAlias
        set(value) {
            videoItem.isAntiAlias = value
        }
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
        if (cleared) return
        drawer.drawFrame(canvas, currentFrame, scaleType)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
