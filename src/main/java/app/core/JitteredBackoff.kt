/*
 * Yields rising retry delays in milliseconds with random spread. The constructor forces factor
 * above 1, caps jitter at factor, and sets a floor and a cap, and each nextDelay call grows the
 * stored delay from the last one.
 */
package app.core

import java.util.Random
import kotlin.math.abs
import kotlin.math.roundToInt

class JitteredBackoff(
    threshold: Int,
    spreadThreshold: Int,
    factor: Float,
    jitter: Float
) {
    private var factor = 0f
    private var jitter = 0f
    private var max = 0
    private var min: Int
    private var next: Int
    private val random: Random

    init {
        this.factor = abs(factor).let { if (it <= 1f) it + 1 else it }
        this.jitter = abs(jitter).coerceAtMost(this.factor)
        min = ((this.factor - this.jitter) * 1000).roundToInt()
            .coerceAtLeast(600) * threshold
        max = spreadThreshold * 1000
        next = threshold * 1000
        random = Random()
        random.setSeed(System.currentTimeMillis())
    }

    fun nextDelay(): Int {
        if (next < max) {
            // Below the cap, scale by factor plus up to ±jitter, truncating to whole hundreds,
            // e.g. 1234 becomes 1200.
            next = ((next * (factor + jitter * ((random.nextFloat() * 2 - 1)))).roundToInt() / 100 * 100)
        }
        while (next <= min) {
            next = (next * (factor + jitter)).roundToInt().coerceAtLeast(next + 1)
        }
        return next
    }

    fun shouldRetry(): Boolean = true
}
