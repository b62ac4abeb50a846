/*
 * A Drawable that paints one frame of an SVGA animation through SvgaFrameRenderer, using the
 * current frameIndex and scaleType. It starts hidden, so nothing is drawn until setHidden(false)
 * is called. setFrame and setHidden invalidate only when the value actually changes. stopAudio
 * stops the sound id stored in each audio entry's overrideEndFrame, through SoundPlayer when it is
 * available and through the video's SoundPool otherwise. release does the same, then nulls those
 * ids and calls clear on the video entity.
 */
package app.core

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaDynamicDrawable constructor(
    val videoItem: SVGAVideoEntity,
    val dynamicItem: RenderCaches,
) : Drawable() {
    private val renderer = SvgaFrameRenderer(videoItem, dynamicItem)

    public var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX

    var frameIndex: Int = 0
        private set

    private var hidden: Boolean = true

    fun release() {
        videoItem.audioList.forEach {
            it.overrideEndFrame?.let { id ->
                if (SoundPlayer.isAvailable) {
                    SoundPlayer.stopSound(id)
                } else {
                    videoItem.soundPool?.stop(id)
                }
            }
            // With the id cleared, a later stopAudio or release finds nothing to stop for this
            // entry.
            it.overrideEndFrame = null
        }
        videoItem.clear()
    }

    override fun draw(canvas: Canvas) {
        if (hidden) return
        renderer.render(canvas, frameIndex, scaleType)
    }

    fun setFrame(frame: Int) {
        if (frameIndex == frame) return
        frameIndex = frame
        invalidateSelf()
    }

    fun setHidden(hidden: Boolean) {
        if (this.hidden == hidden) return
        this.hidden = hidden
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    /**
     * Always reports TRANSPARENT, and alpha and color filter calls are ignored.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    fun stopAudio() {
        videoItem.audioList.forEach {
            it.overrideEndFrame?.let { id ->
                if (SoundPlayer.isAvailable) {
                    SoundPlayer.stopSound(id)
                } else {
                    videoItem.soundPool?.stop(id)
                }
            }
        }
    }
}
