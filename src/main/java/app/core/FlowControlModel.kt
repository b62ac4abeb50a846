/*
 * Immutable pair of a flow-control switch and a retry-after value, compared by value.
 */
package app.core

data class FlowControlModel(
    val isEnabled: Boolean,
    val retryAfter: Int,
)
