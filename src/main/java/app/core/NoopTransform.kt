package app.core

import android.graphics.Matrix
import android.graphics.Rect

/**
 * A scale type to not transform the image.
 */
object NoopTransform : ScaleTypeBase() {
    /**
     * Leaves outTransform exactly as passed in; parent size, image size and focus are ignored.
     */
    override fun applyTransform(
        outTransform: Matrix, parentRect: Rect,
        parentWidth: Int, parentHeight: Int,
        imageWidth: Float, imageHeight: Float,
        focusX: Float, focusY: Float
    ) = Unit
}
