/*
 * Holds a cost value and its timestamp, both defaulting to zero.
 */
package app.core

data class CostModel(
    val cost: Long = 0L,
    val timestamp: Long = 0L,
)
