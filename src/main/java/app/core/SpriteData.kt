/*
 * Holds one sprite's image key and its frame list, built either from JSON or from a SpriteEntity.
 * Both constructors turn each frame into an SvgFrame. When a frame's first shape is marked as a
 * repeat, the frame takes the previous frame's shapes in place of its own.
 */
package app.core

import com.zennelia.svgaplayer.proto.FrameEntity
import com.zennelia.svgaplayer.proto.SpriteEntity
import org.json.JSONObject

class SpriteData {
    constructor(obj:JSONObject) {
        imageKey = obj.optString("imageKey")
        var frames = mutableListOf<SvgFrame>()
        val frameArr = obj.optJSONArray("frames")
        // A missing frames array is skipped, and so are null entries, giving an empty or shorter
        // list.
        frameArr?.let {
            for(i in 0 until frameArr.length()) {
                val frame = frameArr.optJSONObject(i)
                frame?.let {
                    val svgaFrame = SvgFrame(it)
                    if (
                        svgaFrame.shapes.isNotEmpty()
                        && svgaFrame.shapes.first().isShapeRepeat()
                        && frames.size > 0
                    ) {
                        // This assigns the same list object the previous frame holds. A
                        // repeat-marked first frame keeps its own shapes, because the list is
                        // still empty at that point.
                        svgaFrame.shapes = frames.last().shapes
                    }
                    frames.add(svgaFrame)
                }
            }
        }
        this.frames = frames.toList()
    }

    constructor(obj: SpriteEntity) {
        imageKey = obj.imageKey
        frames = mutableListOf()
        var prev: SvgFrame? = null
        var current:SvgFrame? = null
        // Null frames give an empty list.
        for(frame in obj.frames ?: listOf<FrameEntity>()) {
            current = SvgFrame(frame)
            if (
                current!!.shapes.isNotEmpty()
                && current.shapes.first().isShapeRepeat()
                &&prev != null
                ) {
                current.shapes=prev.shapes
            }
            prev = current

            (frames as MutableList).add(current)
        }
    }

    val imageKey: String?
    val frames: List<SvgFrame>
}
