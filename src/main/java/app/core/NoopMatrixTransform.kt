/*
 * A singleton scale type that ignores every size and scale argument. The output matrix keeps
 * whatever it held before the call.
 */
package app.core

import android.graphics.Matrix
import android.graphics.Rect

object NoopMatrixTransform : ScaleTypeBase() {
    override fun applyTransform(
        outTransform: Matrix,
        parentRect: Rect,
        viewWidth: Int,
        viewHeight: Int,
        contentWidth: Float,
        contentHeight: Float,
        scaleX: Float,
        scaleY: Float,
    ) {
        // Leaves outTransform unchanged.
    }
}
