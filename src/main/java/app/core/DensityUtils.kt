package app.core

import android.content.res.Resources
import kotlin.math.roundToInt

object DensityUtils {

    fun Int.dpToPx(): Int {
        // Uses the system display density, not a Context. For example, 3 dp × 2.625 = 7.875, which
        // rounds to 8 px.
        return (Resources.getSystem().displayMetrics.density * this).roundToInt()
    }

}
