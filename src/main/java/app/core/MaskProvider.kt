package app.core

import android.graphics.Matrix
import android.graphics.RectF

/**
 * Where the danmaku mask is drawn: the video's viewport and the matrix from mask to view space.
 */
interface MaskProvider {
    /** Fills [rect] with the viewport and [matrix] with the mask transform. */
    fun getMaskLocation(rect: RectF, matrix: Matrix)
}
