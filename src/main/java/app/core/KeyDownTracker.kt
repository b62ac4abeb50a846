/*
 * Holds process-wide counts of key presses and blocks, and sends them as one Neurons event on a
 * background task when enabled. Flushing does not clear the counts; reset must be called to start
 * a new count.
 */
package app.core

import bolts.Task
import com.bilibili.lib.neuron.api.Neurons

object KeyDownTracker {

    private var keyDownCount = 0
    private var blockCount = 0
    private var enabled = false

    private fun reportCounts() {
            Neurons.trackT(
                false,
                "oot.performance.keydowncount",
                mapOf(
                    "key_down_count" to keyDownCount.toString(),
                    "block_count" to blockCount.toString()
                )
            )
    }

    fun flushIfEnabled() {
        if (enabled) {
            // The counts are read when the background task runs, not when flushIfEnabled is
            // called.
            Task.callInBackground {
                reportCounts()
            }
        }
    }

    fun reset() {
        keyDownCount = 0
        blockCount = 0
    }

    fun incrementBlockCount() {
        blockCount++
    }

    fun incrementKeyDownCount() {
        keyDownCount++
    }

    fun setEnabled(enabled: Boolean) {
        KeyDownTracker.enabled = enabled
    }
}
