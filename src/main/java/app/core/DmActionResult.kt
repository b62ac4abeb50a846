/*
 * Pairs a DmState with a Flow of DmAction side effects, defaulting to a fresh DmState and an empty
 * flow.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class DmActionResult(
        val state: DmState = DmState(),
        val sideEffect: Flow<DmAction> = emptyFlow()
) {

    /**
     * Two results are equal only when both state and sideEffect are equal by their own equals
     * methods.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DmActionResult) return false
        if (state != other.state) return false
        if (sideEffect != other.sideEffect) return false
        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + sideEffect.hashCode()
        return result
    }

    override fun toString(): String {
        return "DmActionResult(state=$state, sideEffect=$sideEffect)"
    }
}
