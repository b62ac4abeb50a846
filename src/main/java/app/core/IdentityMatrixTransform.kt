/*
 * Scale type whose transform step does nothing, so the matrix passed in keeps whatever values the
 * caller already set.
 */
package app.core

import android.graphics.Matrix
import android.graphics.Rect

/**
 * Leaves the output matrix unchanged.
 */
object IdentityMatrixTransform : ScaleTypeBase() {
    override fun applyTransform(
        outTransform: Matrix,
        parentRect: Rect,
        pWidth: Int,
        pHeight: Int,
        dWidth: Float,
        dHeight: Float,
        dLeft: Float,
        dTop: Float
    ) {
    }
}
