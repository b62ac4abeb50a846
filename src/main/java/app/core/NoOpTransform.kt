/*
 * Provides a ScaleTypeBase whose transform leaves the given matrix unchanged.
 */
package app.core

import android.graphics.Matrix
import android.graphics.Rect

/** 空变换：不做任何矩阵操作。 */
object NoOpTransform : ScaleTypeBase() {
    /**
     * Ignores every argument, so outTransform keeps the values the caller set.
     */
    override fun applyTransform(
        outTransform: Matrix,
        parentRect: Rect,
        viewWidth: Int,
        viewHeight: Int,
        scaleX: Float,
        scaleY: Float,
        pivotX: Float,
        pivotY: Float
    ) { }
}
