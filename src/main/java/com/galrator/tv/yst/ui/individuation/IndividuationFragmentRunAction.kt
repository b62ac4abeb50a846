/*
 * Runs a stored action from a coroutine and discards its result.
 */
package com.galrator.tv.yst.ui.individuation

private class IndividuationFragmentRunAction(
    private val action: () -> Any?
) {
    suspend fun run() {
        action()
    }
}
