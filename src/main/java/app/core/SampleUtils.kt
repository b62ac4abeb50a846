package app.core

import kotlin.random.Random

/**
 * Random sampling helpers that return the decision paired with the rate used.
 */
class SampleUtils {
    companion object {
        fun sampleByRate(rate: Float): Pair<Boolean, Float> {
            return Pair(Random.nextFloat() < rate, rate)
        }

        private fun nextBucket(): Int = randomInt(0, 9999)

        fun sampleByPermille(permille: Int): Pair<Boolean, Float> {
            // A permille of 50 gives a reported rate of 0.005; zero or negative gives 0.
            val rate = if (permille > 0) permille.toFloat() * 1.0f / 10000.0f else 0.0f
            return Pair(nextBucket() < permille, rate)
        }
    }
}
