package com.zennelia.svgaplayer.proto

import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat

/**
 * One layer of the movie: the image it shows, imageKey (1), and its state in every frame,
 * frames (2, repeated). matteKey (3) is skipped.
 */
class SpriteEntity(val imageKey: String?, val frames: List<FrameEntity>) {
    companion object {
        internal fun decode(input: CodedInputStream): SpriteEntity {
            var imageKey: String? = null
            val frames = ArrayList<FrameEntity>()
            while (true) {
                val tag = input.readTag()
                when (WireFormat.getTagFieldNumber(tag)) {
                    0 -> return SpriteEntity(imageKey, frames)
                    1 -> imageKey = input.readString()
                    2 -> frames.add(input.readMessage { FrameEntity.decode(it) })
                    else -> input.skipField(tag)
                }
            }
        }
    }
}
