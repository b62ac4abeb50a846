package app.core

object StateReducer {

    fun reduce(state: PlayerState, action: ResetEvent) : ActionResult {
        return when(action) {
            is ResetEvent.Reset -> {
                // Keeps the fetch interval and display size, and swaps the config for its default
                // value.
                return ActionResult(PlayerState.factory.create(
                        state.fetchInterval,
                        state.config.defaultValue(),
                        state.displaySize,
                ))
            }
        }
    }
}
