/*
 * Mutable data holder with a single enableScreenOff flag and generated equality.
 */
package app.core

data class AdConfigEntity(
    var enableScreenOff: Boolean,
)
