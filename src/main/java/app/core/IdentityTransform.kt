/*
 * Provides a scale type whose transform step ignores all sizes, scales and offsets, so
 * outTransform is left as the caller passed it.
 */
package app.core

import android.graphics.Matrix
import android.graphics.Rect

/**
 * Scale type that leaves the transform unchanged.
 */
object IdentityTransform : ScaleTypeBase() {
    override fun applyTransform(
        outTransform: Matrix,
        parentRect: Rect,
        intrinsicWidth: Int,
        intrinsicHeight: Int,
        scaleX: Float,
        scaleY: Float,
        dx: Float,
        dy: Float
    ) {
    }
}
