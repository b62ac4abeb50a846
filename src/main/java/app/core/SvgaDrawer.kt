/*
 * Base drawer for an SVGA animation. drawScaled fits the video size to the canvas for a scale
 * type, and drawFrame only does that scaling, leaving drawing to subclasses. getSpriteFrames
 * gathers each sprite's frame at a given index.
 */
package app.core

import android.graphics.Canvas
import android.widget.ImageView
import com.zennelia.svgaplayer.SVGAVideoEntity

open class SvgaDrawer(val videoItem: SVGAVideoEntity) {
    val scaler = ImageFitCalculator()

    open fun drawFrame(canvas: Canvas, progress: Int, scaleType: ImageView.ScaleType) {
        drawScaled(canvas, scaleType)
    }

    open fun drawScaled(canvas: Canvas, scaleType: ImageView.ScaleType) {
        scaler.computeFit(
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            videoItem.videoSize.width.toFloat(),
            videoItem.videoSize.height.toFloat(),
            scaleType
        )
    }

    fun getSpriteFrames(progress: Int): List<SvgaFrame> {
        val frames: MutableList<SvgaFrame> = ArrayList<SvgaFrame>()
        for (spr in videoItem.sprites) {
            val sprFrames: List<SvgFrame> = spr.frames
            // A sprite is skipped when the index is past its frame list or its frame alpha is at
            // most zero; for example, index 5 skips a sprite with 3 frames.
            if (progress < sprFrames.size && !(sprFrames.get(progress).alpha <= 0.0)) {
                frames.add(SvgaFrame(spr.imageKey, sprFrames.get(progress)))
            }
        }
        return frames
    }

    /**
     * As an inner class, each frame keeps a reference to the drawer that made it.
     */
    inner class SvgaFrame(val imageKey: String?, val frameEntity: SvgFrame)
}
