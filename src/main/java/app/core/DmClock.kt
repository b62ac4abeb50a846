/*
 * Models a playback clock that advances from a saved progress at a rate and exposes it as a
 * RatioSource. Progress 1000 at rate 1.5 after 2000 ms gives 1000 + 3000 = 4000.
 */
package app.core

import kotlin.math.round

data class DmClock(
  val progress: Long = 0L,
  val rate: Float = 0f,
  val startTimestamp: Long = System.currentTimeMillis(),
) : RatioSource {
  // Progress extrapolated from startTimestamp at the given rate
  val currentTimeMs: Long
    get() = progress + round((System.currentTimeMillis() - startTimestamp) * rate).toLong()

  /**
   * A rate of 0, the default, keeps the time fixed at progress.
   */
  override val ratio: Float get() = rate
  override val timeMillis: Long get() = currentTimeMs

  override fun toString() = "DmClock(current=$currentTimeMs, progress=$progress, rate=$rate, startTimestamp=$startTimestamp)"
}
