package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Only a cancel moves away from this state; every other event logs an error and keeps this state.
 */
class IdleState(private val state: Int) : PlayerState2 {

    /**
     * Moves to the item stored under key 10, runs action after the transition, and returns that
     * item.
     */
    override fun onCancelState(context: StateContext, action: () -> Unit): PlayerState2 {
        val stateItem = context.getItem(10)
        transition(context, this, stateItem)
        action()
        return stateItem
    }

    /**
     * Rejected events below log, return this, and never invoke action.
     */
    override fun onEnterState(context: StateContext, action: () -> Unit): PlayerState2 {
        PlayerLog.e("IdleState", "pause() at invalid state")
        return this
    }

    override fun onEnterStateIf(context: StateContext, flag: Boolean, action: () -> Unit): PlayerState2 {
        PlayerLog.e("IdleState", "stop() at invalid state")
        return this
    }

    override fun onExitState(context: StateContext, action: () -> Unit): PlayerState2 {
        PlayerLog.e("IdleState", "handleCompletion() at invalid state")
        return this
    }

    override fun onPauseState(context: StateContext, action: () -> Unit): PlayerState2 {
        PlayerLog.e("IdleState", "handleError() at invalid state")
        return this
    }

    override fun onResumeState(context: StateContext, action: () -> Unit): PlayerState2 {
        PlayerLog.e("IdleState", "resume() at invalid state")
        return this
    }

    override fun onStateChanged(context: StateContext, flag: (Boolean) -> Unit): PlayerState2 {
        PlayerLog.e("IdleState", "handlePrepared() at invalid state")
        return this
    }

    override fun onStateFinished(context: StateContext, action: (Boolean) -> Unit): PlayerState2 {
        PlayerLog.e("IdleState", "handlePlaying() at invalid state")
        return this
    }

    override fun onStart(context: StateContext, invoke: Function0<Unit>) {
        PlayerLog.e("IdleState", "handleVideoRenderStart() at invalid state")
    }

    override fun onStopState(context: StateContext, action: () -> Unit): PlayerState2 {
        PlayerLog.e("IdleState", "handlePaused() at invalid state")
        return this
    }

    /**
     * Always 0, whatever state was passed to the constructor.
     */
    override fun getSavedState(): Int {
        return 0
    }

    override fun getState(): Int {
        return state
    }

    /**
     * This state never reports itself as active.
     */
    override fun isActive(): Boolean {
        return false
    }

    override fun onRetryState(context: StateContext, flag: Boolean, action: () -> Unit): PlayerState2 {
        PlayerLog.e("IdleState", "prepare() at invalid state")
        return this
    }

    override fun reset() {
        super.reset()
    }

    override fun setState(newState: Int) {
        super.setState(newState)
    }

    override fun transition(context: StateContext, from: PlayerState2, to: PlayerState2) {
        super.transition(context, from, to)
    }

    companion object {

    }
}
