package com.zennelia.svgaplayer.proto

import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat

/**
 * A sprite's state in one frame: alpha (1), layout (2), transform (3), clipPath (4, SVG path
 * data) and its vector shapes (5, repeated). A field the file leaves out stays null.
 */
class FrameEntity(
    val alpha: Float?,
    val layout: Layout?,
    val transform: Transform?,
    val clipPath: String?,
    val shapes: List<ShapeEntity>
) {
    companion object {
        internal fun decode(input: CodedInputStream): FrameEntity {
            var alpha: Float? = null
            var layout: Layout? = null
            var transform: Transform? = null
            var clipPath: String? = null
            val shapes = ArrayList<ShapeEntity>()
            while (true) {
                val tag = input.readTag()
                when (WireFormat.getTagFieldNumber(tag)) {
                    0 -> return FrameEntity(alpha, layout, transform, clipPath, shapes)
                    1 -> alpha = input.readFloat()
                    2 -> layout = input.readMessage { Layout.decode(it) }
                    3 -> transform = input.readMessage { Transform.decode(it) }
                    4 -> clipPath = input.readString()
                    5 -> shapes.add(input.readMessage { ShapeEntity.decode(it) })
                    else -> input.skipField(tag)
                }
            }
        }
    }
}
