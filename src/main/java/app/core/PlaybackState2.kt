package app.core

interface PlaybackState2 {

    fun onEnterState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    fun onEnterStateIfNeed(context: PlayableQueue, shouldRun: Boolean, action: () -> Unit): PlaybackState2

    fun onExitState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    fun onPauseState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    val state: Int
    val isActive: Boolean

    fun onResumeState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    fun onStopState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    val savedState: Int
    fun onCancelState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    fun onRetryStateIfNeed(context: PlayableQueue, shouldRetry: Boolean, action: () -> Unit): PlaybackState2

    fun onStart(context: PlayableQueue, action: () -> Unit)

    fun onStateChangedIf(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2

    fun onStateFinished(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2

    /**
     * setState and reset default to no-ops, so for states that don't override them the hand-over
     * only swaps the queue item.
     */
    fun setState(newState: Int) {}

    fun reset() {}

    /**
     * The state value is handed to setIndex as the queue index.
     */
    fun applyState(ctx: PlayableQueue, newState: Int) {
        ctx.setIndex(newState)
    }

    // Hands the saved state of the current state over to the next one
    fun transitionBetween(ctx: PlayableQueue, current: PlaybackState2, next: PlaybackState2) {
        // Read before reset() so an implementation that clears savedState does not lose the value.
        val state = current.savedState
        current.reset()
        ctx.replaceItem(current, next)
        // next receives the state only after it has replaced current in the queue.
        next.setState(state)
    }

}
