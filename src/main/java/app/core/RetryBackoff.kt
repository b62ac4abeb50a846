/*
 * Produces growing retry delays in milliseconds from a base delay, a growth factor and a jitter
 * factor. While the delay is below the target, each nextDelay call applies one randomized step;
 * the delay is then multiplied until it passes a threshold fixed at construction.
 */
package app.core

import java.util.Random
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class RetryBackoff(
    baseSeconds: Int,
    targetSeconds: Int,
    growthCoefficient: Float,
    jitterCoefficient: Float
) {
    private val random: Random
    private var targetDelayMillis: Int
    private var currentDelayMillis: Int
    private var jitterLimit: Float
    private var limitGap: Float

    private var maxDelayMillis: Int = 0

    init {
        val absGrowth = abs(growthCoefficient)
        // A growth of at most 1 is raised by one, so 0.5 becomes 1.5 and the factor exceeds 1.
        this.limitGap = if (absGrowth <= 1.0f) absGrowth + 1.0f else absGrowth
        this.jitterLimit = min(limitGap, abs(jitterCoefficient))
        // With growth 2, jitter 0.5 and base 1, this gives max(600, 1500) × 1 = 1500 ms.
        this.maxDelayMillis = max(600, ((limitGap - jitterLimit) * 1000.0f).roundToInt()) * baseSeconds
        this.targetDelayMillis = targetSeconds * 1000
        this.currentDelayMillis = baseSeconds * 1000
        val fixedRandom = Random()
        fixedRandom.setSeed(System.currentTimeMillis())
        this.random = fixedRandom
    }

    /**
     * Returns the next delay in milliseconds.
     * Below the target delay a jittered step is applied (truncated to a multiple of 100);
     * the delay is then grown until it exceeds the maximum.
     */
    fun nextDelay(): Int {
        var currentDelayMillis = this.currentDelayMillis
        if (currentDelayMillis < targetDelayMillis) {
            // With a factor of 2 ± 0.5, a 1000 ms delay becomes 1500 to 2500, truncated to
            // hundreds.
            this.currentDelayMillis = (currentDelayMillis.toFloat() * (limitGap + jitterLimit * (random.nextFloat() * 2 - 1))).roundToInt() / 100 * 100
        }
        while (true) {
            currentDelayMillis = this.currentDelayMillis
            if (currentDelayMillis > maxDelayMillis) break
            this.currentDelayMillis = (currentDelayMillis.toFloat() * (limitGap + jitterLimit)).roundToInt()
        }
        return currentDelayMillis
    }
}
