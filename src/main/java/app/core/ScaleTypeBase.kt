package app.core

import android.graphics.Matrix
import android.graphics.Rect
import com.bilibili.lib.image2.bean.ScaleType

/**
 * Abstract base class for ScaleType implementations with scale factors.
 */
abstract class ScaleTypeBase : ScaleType {
    abstract fun applyTransform(matrix: Matrix, parentRect: Rect, imageWidth: Int, imageHeight: Int, focusX: Float, focusY: Float, scaleX: Float, scaleY: Float)

    /**
     * Each scale is parent size over image size: a 200-pixel-wide parent and a 100-pixel-wide
     * image give scaleX 2.0. A zero image size yields Infinity or NaN, not an exception.
     */
    override fun getTransform(outTransform: Matrix, parentRect: Rect, imageWidth: Int, imageHeight: Int, focusX: Float, focusY: Float): Matrix {
        // Calculate scale factors from parent rect and image dimensions
        val scaleX = parentRect.width() / imageWidth.toFloat()
        val scaleY = parentRect.height() / imageHeight.toFloat()
        applyTransform(outTransform, parentRect, imageWidth, imageHeight, focusX, focusY, scaleX, scaleY)
        // The same matrix passed in is returned, filled in by the subclass.
        return outTransform
    }
}
