package com.zennelia.svgaplayer.proto

import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat

/**
 * An affine transform [a c tx; b d ty]: a (1), b (2), c (3), d (4), tx (5), ty (6). A field the
 * file leaves out stays null.
 */
class Transform(val a: Float?, val b: Float?, val c: Float?, val d: Float?, val tx: Float?, val ty: Float?) {
    companion object {
        internal fun decode(input: CodedInputStream): Transform {
            val values = arrayOfNulls<Float>(6)
            while (true) {
                val tag = input.readTag()
                val field = WireFormat.getTagFieldNumber(tag)
                when {
                    field == 0 -> return Transform(values[0], values[1], values[2], values[3], values[4], values[5])
                    field in 1..6 -> values[field - 1] = input.readFloat()
                    else -> input.skipField(tag)
                }
            }
        }
    }
}
