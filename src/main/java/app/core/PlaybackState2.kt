package app.core

/**
 * One state of the player's state machine (0 idle, 1 initialized, 2 preparing, 3 prepared,
 * 4 playing, 5 paused, 6 completed, 7 stopped, 8 error, 10 end). Each event returns the next
 * state; a state that hands over calls transitionBetween, which replaces it in the queue.
 * Events: onEnterState pause, onEnterStateIf stop, onRetryState prepare, onResumeState resume,
 * onCancelState release, onStateChanged prepared, onStart video render start, onStateFinished
 * playing, onStopState paused, onExitState completion, onPauseState error.
 */
interface PlaybackState2 {

    fun onEnterState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    fun onEnterStateIf(context: PlayableQueue, shouldRun: Boolean, action: () -> Unit): PlaybackState2

    fun onExitState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    fun onPauseState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    val state: Int
    val isActive: Boolean

    fun onResumeState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    fun onStopState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    val savedState: Int
    fun onCancelState(context: PlayableQueue, action: () -> Unit): PlaybackState2

    fun onRetryState(context: PlayableQueue, shouldRetry: Boolean, action: () -> Unit): PlaybackState2

    fun onStart(context: PlayableQueue, action: () -> Unit)

    fun onStateChanged(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2

    fun onStateFinished(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2

    /**
     * setState and reset default to no-ops, so for states that don't override them the hand-over
     * only swaps the queue item.
     */
    fun setState(newState: Int) {}

    fun reset() {}

    /**
     * The state value is handed to the queue as the fragment state.
     */
    fun applyState(ctx: PlayableQueue, newState: Int) {
        ctx.changeFragmentState(newState)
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
