/*
 * Blur settings with lint-checked ranges: radius 1 to 49, sigma 1 to 50.
 */
package app.core

import androidx.annotation.IntRange

data class BlurParam(
    @IntRange(from = 1, to = 49) val radius: Int,
    @IntRange(from = 1, to = 50) val sigma: Int,
)
