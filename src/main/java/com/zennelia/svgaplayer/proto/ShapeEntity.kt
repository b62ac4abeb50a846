package com.zennelia.svgaplayer.proto

import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat

/**
 * A vector shape of a frame: type (1), then the arguments of its type, path data (2), a rect (3)
 * or an ellipse (4), its styles (10) and its own transform (11). A KEEP shape stands for the
 * previous frame's shapes.
 */
class ShapeEntity(
    val type: ShapeType,
    val shape: ShapeArgs?,
    val rect: RectArgs?,
    val ellipse: EllipseArgs?,
    val styles: ShapeStyle?,
    val transform: Transform?
) {
    enum class ShapeType { SHAPE, RECT, ELLIPSE, KEEP }

    /** d (1): SVG path data. */
    class ShapeArgs(val d: String?)

    /** x (1), y (2), width (3), height (4), cornerRadius (5). */
    class RectArgs(val x: Float?, val y: Float?, val width: Float?, val height: Float?, val cornerRadius: Float?)

    /** The centre x (1), y (2) and the radii radiusX (3), radiusY (4). */
    class EllipseArgs(val x: Float?, val y: Float?, val radiusX: Float?, val radiusY: Float?)

    /**
     * fill (1), stroke (2), strokeWidth (3), lineCap (4), lineJoin (5), miterLimit (6) and the dash
     * lineDashI, lineDashII, lineDashIII (7 to 9).
     */
    class ShapeStyle(
        val fill: RGBAColor?,
        val stroke: RGBAColor?,
        val strokeWidth: Float?,
        val lineCap: LineCap?,
        val lineJoin: LineJoin?,
        val miterLimit: Float?,
        val lineDashI: Float?,
        val lineDashII: Float?,
        val lineDashIII: Float?
    ) {
        /** Channels r (1), g (2), b (3), a (4), each from 0 to 1. */
        class RGBAColor(val r: Float?, val g: Float?, val b: Float?, val a: Float?)

        enum class LineCap { LineCap_BUTT, LineCap_ROUND, LineCap_SQUARE }

        enum class LineJoin { LineJoin_MITER, LineJoin_ROUND, LineJoin_BEVEL }
    }

    companion object {
        internal fun decode(input: CodedInputStream): ShapeEntity {
            var type = ShapeType.SHAPE
            var shape: ShapeArgs? = null
            var rect: RectArgs? = null
            var ellipse: EllipseArgs? = null
            var styles: ShapeStyle? = null
            var transform: Transform? = null
            while (true) {
                val tag = input.readTag()
                when (WireFormat.getTagFieldNumber(tag)) {
                    0 -> return ShapeEntity(type, shape, rect, ellipse, styles, transform)
                    1 -> type = ShapeType.values().getOrElse(input.readEnum()) { ShapeType.SHAPE }
                    2 -> shape = input.readMessage { decodeShapeArgs(it) }
                    3 -> rect = input.readMessage { decodeRectArgs(it) }
                    4 -> ellipse = input.readMessage { decodeEllipseArgs(it) }
                    10 -> styles = input.readMessage { decodeStyle(it) }
                    11 -> transform = input.readMessage { Transform.decode(it) }
                    else -> input.skipField(tag)
                }
            }
        }

        private fun decodeShapeArgs(input: CodedInputStream): ShapeArgs {
            var d: String? = null
            while (true) {
                val tag = input.readTag()
                when (WireFormat.getTagFieldNumber(tag)) {
                    0 -> return ShapeArgs(d)
                    1 -> d = input.readString()
                    else -> input.skipField(tag)
                }
            }
        }

        private fun decodeRectArgs(input: CodedInputStream): RectArgs {
            val f = readFloats(input, 5)
            return RectArgs(f[0], f[1], f[2], f[3], f[4])
        }

        private fun decodeEllipseArgs(input: CodedInputStream): EllipseArgs {
            val f = readFloats(input, 4)
            return EllipseArgs(f[0], f[1], f[2], f[3])
        }

        private fun decodeColor(input: CodedInputStream): ShapeStyle.RGBAColor {
            val f = readFloats(input, 4)
            return ShapeStyle.RGBAColor(f[0], f[1], f[2], f[3])
        }

        private fun decodeStyle(input: CodedInputStream): ShapeStyle {
            var fill: ShapeStyle.RGBAColor? = null
            var stroke: ShapeStyle.RGBAColor? = null
            var lineCap: ShapeStyle.LineCap? = null
            var lineJoin: ShapeStyle.LineJoin? = null
            // strokeWidth (3), miterLimit (6), lineDashI..III (7 to 9) by field number.
            val floats = arrayOfNulls<Float>(10)
            while (true) {
                val tag = input.readTag()
                when (val field = WireFormat.getTagFieldNumber(tag)) {
                    0 -> return ShapeStyle(fill, stroke, floats[3], lineCap, lineJoin, floats[6], floats[7], floats[8], floats[9])
                    1 -> fill = input.readMessage { decodeColor(it) }
                    2 -> stroke = input.readMessage { decodeColor(it) }
                    3, 6, 7, 8, 9 -> floats[field] = input.readFloat()
                    4 -> lineCap = ShapeStyle.LineCap.values().getOrNull(input.readEnum())
                    5 -> lineJoin = ShapeStyle.LineJoin.values().getOrNull(input.readEnum())
                    else -> input.skipField(tag)
                }
            }
        }

        /** Float fields 1..count of a message; one the file leaves out stays null. */
        private fun readFloats(input: CodedInputStream, count: Int): Array<Float?> {
            val values = arrayOfNulls<Float>(count)
            while (true) {
                val tag = input.readTag()
                val field = WireFormat.getTagFieldNumber(tag)
                when {
                    field == 0 -> return values
                    field in 1..count -> values[field - 1] = input.readFloat()
                    else -> input.skipField(tag)
                }
            }
        }
    }
}
