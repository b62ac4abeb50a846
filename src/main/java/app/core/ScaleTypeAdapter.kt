/*
 * Adapts an image2 ScaleType to Fresco's ScalingUtils.ScaleType by passing each getTransform call,
 * with all its arguments, to the wrapped type and returning its matrix.
 */
package app.core

import android.graphics.Matrix
import android.graphics.Rect
import com.bilibili.lib.image2.bean.ScaleType
import com.facebook.drawee.drawable.ScalingUtils

class ScaleTypeAdapter(val scaleType: ScaleType) : ScalingUtils.ScaleType {

    override fun getTransform(
        outTransform: Matrix,
        parentBounds: Rect,
        childWidth: Int,
        childHeight: Int,
        focusX: Float,
        focusY: Float
    ): Matrix {
        return scaleType.getTransform(
            outTransform,
            parentBounds,
            childWidth,
            childHeight,
            focusX,
            focusY
        )
    }
}
