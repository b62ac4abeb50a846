/*
 * Immutable pair of pool size and queue size; copies via data-class copy.
 */
package app.core

data class PoolConfig(val poolSize: Int, val queueSize: Int)
