/*
 * Builds a Paint lazily, with a color filter set to a given saturation. setSaturation only records
 * the value and flags a change. refreshPaint rebuilds the paint when flagged and reports whether a
 * paint exists.
 */
package app.core

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import androidx.annotation.FloatRange

internal class SaturationPaint {
    var paint: Paint? = null
        private set
    private var dirty = false

    @FloatRange(from = 0.0, to = 1.0)
    private var saturation: Float? = null
    fun refreshPaint(): Boolean {
        if (dirty) {
            val s = saturation
            // Null or out-of-range values clear the paint, and 1 counts as invalid: 0.5 builds a
            // filter, while 1.0 gives null.
            paint = if (s == null || !isValidSaturation(s)) null else createGrayscalePaint(s)
            dirty = false
        }
        return paint != null
    }

    fun setSaturation(@FloatRange(from = 0.0, to = 1.0) saturation: Float?) {
        // The flag stays set until refreshPaint runs, so a change from 0.3 to 0.5 and back to 0.3
        // still causes one rebuild.
        dirty = dirty || saturation != this.saturation
        this.saturation = saturation
    }

    companion object {
        fun isValidSaturation(saturation: Float) = saturation >= 0 && saturation < 1
        fun createGrayscalePaint(@FloatRange(from = 0.0, to = 1.0) saturation: Float): Paint {
            val paint = Paint()
            val color = ColorMatrix()
            color.setSaturation(saturation)
            paint.colorFilter = ColorMatrixColorFilter(color)
            return paint
        }
    }
}
