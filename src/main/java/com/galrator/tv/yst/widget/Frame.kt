/*
 * A mutable rectangle held as float size and position, with in-place copy from another Frame,
 * reset to zeros, and a test for the all-zero state.
 */
package com.galrator.tv.yst.widget

class Frame {
    var width: Float = 0f
    var height: Float = 0f
    var left: Float = 0f
    var top: Float = 0f

    fun copy(frame: Frame) {
        width = frame.width
        height = frame.height
        left = frame.left
        top = frame.top
    }

    fun reset() {
        width = 0f
        height = 0f
        left = 0f
        top = 0f
    }

    /**
     * A real frame at the origin with zero size also reads as initial.
     */
    fun isInitState() = width == 0f && height == 0f && left == 0f && top == 0f

    override fun toString(): String {
        return "Frame(width=$width, height=$height, left=$left, top=$top)"
    }


}
