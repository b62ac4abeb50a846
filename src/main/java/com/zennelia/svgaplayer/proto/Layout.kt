package com.zennelia.svgaplayer.proto

import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat

/**
 * A frame's layout box: x (1), y (2), width (3), height (4). A field the file leaves out stays null.
 */
class Layout(val x: Float?, val y: Float?, val width: Float?, val height: Float?) {
    companion object {
        internal fun decode(input: CodedInputStream): Layout {
            var x: Float? = null
            var y: Float? = null
            var width: Float? = null
            var height: Float? = null
            while (true) {
                val tag = input.readTag()
                when (WireFormat.getTagFieldNumber(tag)) {
                    0 -> return Layout(x, y, width, height)
                    1 -> x = input.readFloat()
                    2 -> y = input.readFloat()
                    3 -> width = input.readFloat()
                    4 -> height = input.readFloat()
                    else -> input.skipField(tag)
                }
            }
        }
    }
}
