/*
 * Idle playback state that rejects almost every event. Each handler except onCancelState logs an
 * error and returns this, so the queue's state stays the same. The log texts name player
 * operations that differ from the handler names; for example, onEnterState logs pause().
 * onCancelState moves the queue to the state returned by getItem(10) through transitionBetween and
 * then runs the action. The state reports its constructor value as state, 0 as savedState, and
 * false for isActive.
 */
package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

class IdleState(private val stateValue: Int) : PlaybackState2 {

    /**
     * The action runs only after transitionBetween returns. The caller gets the fetched state
     * back, not this one.
     */
    override fun onCancelState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        val stateItem = context.getItem(10)
        transitionBetween(context, this, stateItem)
        action()
        return stateItem
    }

    override fun onEnterState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("IdleState", "pause() at invalid state")
        return this
    }

    override fun onEnterStateIf(context: PlayableQueue, flag: Boolean, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("IdleState", "stop() at invalid state")
        return this
    }

    override fun onExitState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("IdleState", "handleCompletion() at invalid state")
        return this
    }

    override fun onPauseState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("IdleState", "handleError() at invalid state")
        return this
    }

    override fun onResumeState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("IdleState", "resume() at invalid state")
        return this
    }

    override fun onStateChanged(context: PlayableQueue, flag: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e("IdleState", "handlePrepared() at invalid state")
        return this
    }

    override fun onStateFinished(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e("IdleState", "handlePlaying() at invalid state")
        return this
    }

    /**
     * Unlike the other handlers, this one returns nothing, so it cannot hand the caller a
     * different state.
     */
    override fun onStart(context: PlayableQueue, invoke: Function0<Unit>) {
        PlayerLog.e("IdleState", "handleVideoRenderStart() at invalid state")
    }

    override fun onStopState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("IdleState", "handlePaused() at invalid state")
        return this
    }

    /**
     * This is 0 whatever stateValue was given.
     */
    override val savedState: Int get() {
        return 0
    }

    override val state: Int get() {
        return stateValue
    }

    override val isActive: Boolean get() {
        return false
    }

    override fun onRetryState(context: PlayableQueue, flag: Boolean, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("IdleState", "prepare() at invalid state")
        return this
    }

    /**
     * These three overrides only call the interface defaults and add no behaviour.
     */
    override fun reset() {
        super.reset()
    }

    override fun setState(newState: Int) {
        super.setState(newState)
    }

    override fun transitionBetween(context: PlayableQueue, from: PlaybackState2, to: PlaybackState2) {
        super.transitionBetween(context, from, to)
    }

    companion object {

    }
}
