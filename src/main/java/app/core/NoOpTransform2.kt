/*
 * A scale type whose transform step never touches outTransform, so the matrix leaves this call
 * exactly as the caller passed it in.
 */
package app.core

import android.graphics.Matrix
import android.graphics.Rect

object NoOpTransform2 : ScaleTypeBase() {
    override fun applyTransform(
        outTransform: Matrix,
        parentRect: Rect,
        contentWidth: Int,
        contentHeight: Int,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float
    ) {
        // 空实现
    }
}
