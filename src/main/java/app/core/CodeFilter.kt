package app.core

import androidx.annotation.RestrictTo
import java.util.concurrent.CopyOnWriteArraySet

@RestrictTo(RestrictTo.Scope.LIBRARY)
class CodeFilter {

    /**
     * Nothing stops a code from being in both sets; copy-on-write lets readers iterate without
     * locking.
     */
    val blockedCodes = CopyOnWriteArraySet<Int>()

    val allowedCodes = CopyOnWriteArraySet<Int>()

    // Row of the task's spec in the download store, once the pool has saved it (0 until then).
    @Volatile
    var rowId: Int = 0

    fun reset() {
        allowedCodes.clear()
        blockedCodes.clear()
    }

    /**
     * Returns this so calls can be chained.
     */
    fun allowCode(code: Int): CodeFilter {
        allowedCodes.add(code)
        return this
    }

    fun blockCode(code: Int): CodeFilter {
        blockedCodes.add(code)
        return this
    }
}
