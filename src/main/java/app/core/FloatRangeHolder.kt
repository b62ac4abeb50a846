/*
 * Exposes a fixed default float pair, 0 to 0.25, through a static getter.
 */
package app.core

object FloatRangeHolder {
    @JvmStatic
    val default: Pair<Float, Float> = 0f to 0.25f
}
