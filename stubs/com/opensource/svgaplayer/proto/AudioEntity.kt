// Stand-in for the SVGA player's AudioEntity message: one audio clip of a movie and the frames it plays over.
package com.opensource.svgaplayer.proto

import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat

class AudioEntity(
    @JvmField val audioKey: String? = null,
    @JvmField val startFrame: Int? = null,
    @JvmField val endFrame: Int? = null,
    @JvmField val startTime: Int? = null,
    @JvmField val totalTime: Int? = null,
) {
    companion object {
        /** Reads one AudioEntity message (audioKey = 1, startFrame = 2, endFrame = 3, startTime = 4, totalTime = 5). */
        @JvmStatic
        fun decode(bytes: ByteArray): AudioEntity {
            val input = CodedInputStream.newInstance(bytes)
            var key: String? = null
            var start: Int? = null
            var end: Int? = null
            var startTime: Int? = null
            var total: Int? = null
            while (true) {
                val tag = input.readTag()
                if (tag == 0) break
                when (WireFormat.getTagFieldNumber(tag)) {
                    1 -> key = input.readString()
                    2 -> start = input.readInt32()
                    3 -> end = input.readInt32()
                    4 -> startTime = input.readInt32()
                    5 -> total = input.readInt32()
                    else -> input.skipField(tag)
                }
            }
            return AudioEntity(key, start, end, startTime, total)
        }
    }
}
