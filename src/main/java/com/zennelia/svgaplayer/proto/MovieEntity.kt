package com.zennelia.svgaplayer.proto

import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat
import java.io.InputStream

/**
 * The movie.binary message, read as far as the player uses it: version (1), params (2), images (3,
 * a map from image key to PNG bytes or to the name of a file beside movie.binary) and sprites (4).
 * Audios (5) are skipped.
 */
class MovieEntity(
    val version: String?,
    val params: MovieParams?,
    val images: Map<String, ByteArray>,
    val sprites: List<SpriteEntity>
) {

    /**
     * The movie's view box, frame rate and frame count.
     */
    class MovieParams(
        val viewBoxWidth: Float,
        val viewBoxHeight: Float,
        val fps: Int,
        val frames: Int
    )

    class Adapter internal constructor() {
        fun decode(bytes: ByteArray): MovieEntity = decode(CodedInputStream.newInstance(bytes))

        fun decode(stream: InputStream): MovieEntity = decode(CodedInputStream.newInstance(stream))

        private fun decode(input: CodedInputStream): MovieEntity {
            var version: String? = null
            var params: MovieParams? = null
            val images = LinkedHashMap<String, ByteArray>()
            val sprites = ArrayList<SpriteEntity>()
            while (true) {
                val tag = input.readTag()
                when (WireFormat.getTagFieldNumber(tag)) {
                    0 -> return MovieEntity(version, params, images, sprites)
                    1 -> version = input.readString()
                    2 -> {
                        val limit = input.pushLimit(input.readRawVarint32())
                        params = decodeParams(input)
                        input.popLimit(limit)
                    }
                    3 -> input.readMessage { decodeImage(it) }?.let { images[it.first] = it.second }
                    4 -> sprites.add(input.readMessage { SpriteEntity.decode(it) })
                    else -> input.skipField(tag)
                }
            }
        }

        /** One entry of the images map: key (1), value (2). An entry with no key is dropped. */
        private fun decodeImage(input: CodedInputStream): Pair<String, ByteArray>? {
            var key: String? = null
            var value = ByteArray(0)
            while (true) {
                val tag = input.readTag()
                when (WireFormat.getTagFieldNumber(tag)) {
                    0 -> return key?.let { it to value }
                    1 -> key = input.readString()
                    2 -> value = input.readByteArray()
                    else -> input.skipField(tag)
                }
            }
        }

        private fun decodeParams(input: CodedInputStream): MovieParams {
            var width = 0f
            var height = 0f
            var fps = 0
            var frames = 0
            while (true) {
                val tag = input.readTag()
                when (WireFormat.getTagFieldNumber(tag)) {
                    0 -> return MovieParams(width, height, fps, frames)
                    1 -> width = input.readFloat()
                    2 -> height = input.readFloat()
                    3 -> fps = input.readInt32()
                    4 -> frames = input.readInt32()
                    else -> input.skipField(tag)
                }
            }
        }
    }

    companion object {
        @JvmField
        val ADAPTER = Adapter()
    }
}
