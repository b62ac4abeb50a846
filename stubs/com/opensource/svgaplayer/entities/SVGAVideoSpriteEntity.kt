// Stand-in for the SVGA player's sprite entities: one image layer of a movie and its per-frame alpha, layout and transform.
package com.opensource.svgaplayer.entities

import android.graphics.Matrix
import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat
import com.opensource.svgaplayer.SVGARect
import org.json.JSONObject

class SVGAVideoSpriteFrameEntity(
    val alpha: Double,
    val layout: SVGARect,
    val transform: Matrix,
) {
    companion object {
        /** JSON form: {"alpha": 1, "layout": {x, y, width, height}, "transform": {a, b, c, d, tx, ty}}. */
        fun fromJson(obj: JSONObject): SVGAVideoSpriteFrameEntity {
            val layout = obj.optJSONObject("layout")
            val rect = if (layout == null) SVGARect(0.0, 0.0, 0.0, 0.0) else SVGARect(
                layout.optDouble("x", 0.0), layout.optDouble("y", 0.0),
                layout.optDouble("width", 0.0), layout.optDouble("height", 0.0),
            )
            val matrix = Matrix()
            obj.optJSONObject("transform")?.let {
                matrix.setValues(toMatrixValues(
                    it.optDouble("a", 1.0).toFloat(), it.optDouble("b", 0.0).toFloat(),
                    it.optDouble("c", 0.0).toFloat(), it.optDouble("d", 1.0).toFloat(),
                    it.optDouble("tx", 0.0).toFloat(), it.optDouble("ty", 0.0).toFloat(),
                ))
            }
            return SVGAVideoSpriteFrameEntity(obj.optDouble("alpha", 0.0), rect, matrix)
        }

        /** Binary form: alpha = 1 (float), layout = 2 {x, y, width, height}, transform = 3 {a, b, c, d, tx, ty}. */
        fun fromProto(bytes: ByteArray): SVGAVideoSpriteFrameEntity {
            val input = CodedInputStream.newInstance(bytes)
            var alpha = 0.0
            var rect = SVGARect(0.0, 0.0, 0.0, 0.0)
            val matrix = Matrix()
            while (true) {
                val tag = input.readTag()
                if (tag == 0) break
                when (WireFormat.getTagFieldNumber(tag)) {
                    1 -> alpha = input.readFloat().toDouble()
                    2 -> {
                        val f = readFloats(input.readByteArray(), 4, 0f)
                        rect = SVGARect(f[0].toDouble(), f[1].toDouble(), f[2].toDouble(), f[3].toDouble())
                    }
                    3 -> {
                        val f = readFloats(input.readByteArray(), 6, 0f, mapOf(0 to 1f, 3 to 1f))
                        matrix.setValues(toMatrixValues(f[0], f[1], f[2], f[3], f[4], f[5]))
                    }
                    else -> input.skipField(tag)
                }
            }
            return SVGAVideoSpriteFrameEntity(alpha, rect, matrix)
        }

        /** Reads float fields 1..count of a message; absent fields keep their default. */
        private fun readFloats(bytes: ByteArray, count: Int, default: Float, defaults: Map<Int, Float> = emptyMap()): FloatArray {
            val out = FloatArray(count) { defaults[it] ?: default }
            val input = CodedInputStream.newInstance(bytes)
            while (true) {
                val tag = input.readTag()
                if (tag == 0) break
                val field = WireFormat.getTagFieldNumber(tag)
                if (field in 1..count && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_FIXED32) {
                    out[field - 1] = input.readFloat()
                } else {
                    input.skipField(tag)
                }
            }
            return out
        }

        // Android's matrix is row-major: [a c tx; b d ty; 0 0 1].
        private fun toMatrixValues(a: Float, b: Float, c: Float, d: Float, tx: Float, ty: Float) =
            floatArrayOf(a, c, tx, b, d, ty, 0f, 0f, 1f)
    }
}

class SVGAVideoSpriteEntity(
    val imageKey: String?,
    val matteKey: String?,
    val frames: List<SVGAVideoSpriteFrameEntity>,
) {
    companion object {
        fun fromJson(obj: JSONObject): SVGAVideoSpriteEntity {
            val frames = ArrayList<SVGAVideoSpriteFrameEntity>()
            val arr = obj.optJSONArray("frames")
            if (arr != null) {
                for (i in 0 until arr.length()) {
                    arr.optJSONObject(i)?.let { frames.add(SVGAVideoSpriteFrameEntity.fromJson(it)) }
                }
            }
            return SVGAVideoSpriteEntity(obj.optString("imageKey"), obj.optString("matteKey").ifEmpty { null }, frames)
        }

        /** Binary form: imageKey = 1, frames = 2 (repeated), matteKey = 3. */
        fun fromProto(bytes: ByteArray): SVGAVideoSpriteEntity {
            val input = CodedInputStream.newInstance(bytes)
            var imageKey: String? = null
            var matteKey: String? = null
            val frames = ArrayList<SVGAVideoSpriteFrameEntity>()
            while (true) {
                val tag = input.readTag()
                if (tag == 0) break
                when (WireFormat.getTagFieldNumber(tag)) {
                    1 -> imageKey = input.readString()
                    2 -> frames.add(SVGAVideoSpriteFrameEntity.fromProto(input.readByteArray()))
                    3 -> matteKey = input.readString().ifEmpty { null }
                    else -> input.skipField(tag)
                }
            }
            return SVGAVideoSpriteEntity(imageKey, matteKey, frames)
        }
    }
}
