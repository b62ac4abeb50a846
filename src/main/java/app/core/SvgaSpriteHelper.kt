/*
 * Turns an SVGA video's sprite list into per-frame draw entries, reusing entries through a pool
 * sized to the sprite count, with a minimum of 1. Callers fetch a frame's entries with
 * getSpritesForFrame and return them through releaseSprites so later frames can reuse them. The
 * base draw only sets the scale on renderer from the canvas size and video size.
 */
package app.core

import android.graphics.Canvas
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.math.max

open class SvgaSpriteHelper(val videoItem: SVGAVideoEntity) {
    val renderer: OBScaleType = OBScaleType()

    private val spritePool: ObjectPool3<SpriteEntry> =
        ObjectPool3<SpriteEntry>(max(1, videoItem.spriteList.size))

    fun releaseSprites(sprites: MutableList<SpriteEntry>) {
        for (sprite in sprites) {
            spritePool.release(sprite)
        }
    }

    fun getSpritesForFrame(frameIndex: Int): MutableList<SpriteEntry> {
        val spriteList = videoItem.spriteList
        val result: MutableList<SpriteEntry> = ArrayList<SpriteEntry>()
        for (entity in spriteList) {
            var sprite: SpriteEntry? = null
            // An index outside the entity's frames is skipped: an index of 5 with 5 frames yields
            // no entry.
            if (frameIndex >= 0 && frameIndex < entity.frames.size) {
                val imageKey = entity.imageKey
                if (imageKey != null) {
                    // Fully transparent frames are skipped unless the key ends with ".matte",
                    // because mattes are kept at any alpha.
                    if (imageKey.endsWith(".matte") || !(entity.frames.get(frameIndex).alpha <= 0.0)) {
                        sprite = spritePool.acquire()
                        if (sprite == null) {
                            sprite = SpriteEntry()
                        }
                        // All three fields are overwritten, so reused entries carry nothing from
                        // earlier frames.
                        sprite.matteKey = entity.matteKey
                        sprite.imageKey = entity.imageKey
                        sprite.setFrameEntity(entity.frames.get(frameIndex))
                    }
                }
            }
            if (sprite != null) {
                result.add(sprite)
            }
        }
        return result
    }

    open fun draw(canvas: Canvas, currentFrame: Int, scaleType: ImageView.ScaleType) {
        renderer.applyScaleType(
            canvas.getWidth(),
            canvas.getHeight(),
            videoItem.videoSize.width.toFloat(),
            videoItem.videoSize.height.toFloat(),
            scaleType
        )
    }

    /**
     * getFrameEntity throws if no frame was set.
     */
    class SpriteEntry(
        var matteKey: String? = null,
        var imageKey: String? = null,
        private var frame: FrameData? = null
    ) {

        /**
         * 获取当前帧绘制信息
         */
        fun getFrameEntity(): FrameData = frame!!

        /**
         * 设置当前帧绘制信息
         */
        fun setFrameEntity(frameEntity: FrameData?) {
            frame = frameEntity
        }
    }
}
