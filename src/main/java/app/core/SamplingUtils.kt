package app.core

import kotlin.random.Random

object SamplingUtils {
    /**
     * True for about [rate] in [base] calls: a rate of 5 in 100 hits one call in twenty, a rate
     * of [base] or more always.
     */
    fun isHit(rate: Float, base: Int): Boolean {
        return Random.nextFloat() * base < rate
    }
}
