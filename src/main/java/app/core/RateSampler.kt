package app.core

import kotlin.random.Random

/**
 * Samples by a rate between 0 and 1 (a matched rule's sample()): the pair is (sampled, rate).
 */
object RateSampler {
    fun sampleByRate(rate: Float): Pair<Boolean, Float> = (Random.nextFloat() < rate) to rate
}
