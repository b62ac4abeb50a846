/*
 * Rejects parallelism below 1, such as 0 or -3, with IllegalArgumentException.
 */
package app.core

internal fun Int.checkParallelism() {
    require(this >= 1) { "Expected positive parallelism level, but got $this" }
}
