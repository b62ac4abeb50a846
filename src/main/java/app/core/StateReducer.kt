/*
 * Handles ResetEvent by building a new DmState through DmState.create from only the old fetch
 * interval, config progress and display size.
 */
package app.core

internal object StateReducer {

    fun reduce(state: DmState, action: ResetEvent) : DmActionResult {
        return when(action) {
            is ResetEvent.Reset -> {
                return DmActionResult(DmState.create(
                        state.fetchInterval,
                        state.config.progress,
                        state.displaySize,
                ))
            }
        }
    }
}
