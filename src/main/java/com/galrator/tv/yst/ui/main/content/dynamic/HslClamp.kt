package com.galrator.tv.yst.ui.main.content.dynamic

internal object HslClamp : (FloatArray) -> Unit {
    /**
     * Changes the array in place. For example, lightness 0.8 becomes 0.3 and saturation 0.9
     * becomes 0.6.
     */
    override fun invoke(hsl: FloatArray) {
        // hsl is [Hue, Saturation, Lightness]
        // Limit Saturation to 0.6
        hsl[1] = hsl[1].coerceAtMost(0.6f)

        // Limit Lightness to [0.2, 0.3]
        hsl[2] = hsl[2].coerceIn(0.2f, 0.3f)
    }

}
