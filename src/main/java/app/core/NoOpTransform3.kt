/*
 * Scale type whose applyTransform leaves outTransform as it was passed in. Being an object, one
 * shared instance serves every caller.
 */
package app.core

import android.graphics.Matrix
import android.graphics.Rect

object NoOpTransform3 : ScaleTypeBase() {
    override fun applyTransform(
        outTransform: Matrix,
        parentRect: Rect,
        imageWidth: Int,
        imageHeight: Int,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float
    ) {
        // No-op: does not modify the transform matrix
    }
}
