/*
 * Immutable tuning values for continuous play; both default to 3 when omitted.
 */
package app.core

data class ContinuousPlayConfig(
    val prefetchThreshold: Int = 3,
    val defaultCountdownSec: Int = 3
)
