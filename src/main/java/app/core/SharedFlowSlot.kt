/*
 * Tracks one collector's position in a SharedFlowImpl. canHandle claims the slot by taking a new
 * collector index and fails if the slot is already taken. getContinuations frees the slot and
 * returns what updateCollectorIndexLocked gives back for the old index.
 */
package app.core

import kotlinx.coroutines.flow.SharedFlowImpl
import kotlin.coroutines.Continuation

class SharedFlowSlot : FlowHandler<SharedFlowImpl<*>>() {
    // -1 while the slot is free
    @JvmField
    var index: Long = -1L
    @JvmField
    var continuation: Continuation<Unit>? = null

    override fun canHandle(flow: SharedFlowImpl<*>): Boolean {
        if (index >= 0) {
            return false
        }
        index = flow.updateNewCollectorIndexLocked()
        return true
    }

    override fun getContinuations(flow: SharedFlowImpl<*>): Array<Continuation<Unit>?> {
        val currentIndex = index
        index = -1L
        continuation = null
        return flow.updateCollectorIndexLocked(currentIndex)
    }
}
