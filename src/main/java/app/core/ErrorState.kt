/*
 * Represents the error state of a playback state machine working over a PlayableQueue. Three
 * events move out of it: enter-if, retry and cancel each take the next state from the queue by a
 * fixed index. Every other event only logs and returns this same instance, leaving the state
 * unchanged and the callback unused.
 */
package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

class ErrorState(override val state: Int) : PlaybackState2 {
    /**
     * Each leaving transition fetches the next state, calls transitionBetween, and only then calls
     * sideEffect. It returns the next state for the caller to adopt.
     */
    override fun onEnterStateIf(playableQueue: PlayableQueue, flag: Boolean, sideEffect: () -> Unit): PlaybackState2 {
        val next = playableQueue.getItem(7)
        transitionBetween(playableQueue, this, next)
        sideEffect()
        return next
    }

    override fun onRetryState(playableQueue: PlayableQueue, flag: Boolean, sideEffect: () -> Unit): PlaybackState2 {
        val next = playableQueue.getItem(2)
        transitionBetween(playableQueue, this, next)
        sideEffect()
        return next
    }

    override fun onCancelState(playableQueue: PlayableQueue, sideEffect: () -> Unit): PlaybackState2 {
        val next = playableQueue.getItem(10)
        transitionBetween(playableQueue, this, next)
        sideEffect()
        return next
    }

    /**
     * Fixed value, independent of the state passed to the constructor.
     */
    override val savedState: Int get() {
        return 208
    }

    override val isActive: Boolean
        get() = true

    override fun onStateChanged(playableQueue: PlayableQueue, sideEffect: (Boolean) -> Unit): PlaybackState2 {
        // The invalid-event handlers below never call sideEffect, so callers get no callback for
        // ignored events.
        PlayerLog.e("ErrorState", "handlePrepared() at invalid state")
        return this
    }

    override fun onExitState(playableQueue: PlayableQueue, sideEffect: () -> Unit): PlaybackState2 {
        PlayerLog.e("ErrorState", "handleCompletion() at invalid state")
        return this
    }

    override fun onPauseState(playableQueue: PlayableQueue, sideEffect: () -> Unit): PlaybackState2 {
        PlayerLog.e("ErrorState", "handleError() at invalid state")
        return this
    }

    override fun onStateFinished(playableQueue: PlayableQueue, sideEffect: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e("ErrorState", "handlePlaying() at invalid state")
        return this
    }

    override fun onStopState(playableQueue: PlayableQueue, sideEffect: () -> Unit): PlaybackState2 {
        PlayerLog.e("ErrorState", "handlePaused() at invalid state")
        return this
    }

    override fun onResumeState(playableQueue: PlayableQueue, sideEffect: () -> Unit): PlaybackState2 {
        PlayerLog.e("ErrorState", "resume() at invalid state")
        return this
    }

    override fun onEnterState(playableQueue: PlayableQueue, sideEffect: () -> Unit): PlaybackState2 {
        PlayerLog.e("ErrorState", "resume() at invalid state")
        return this
    }

    /**
     * Unlike the other handlers, this one returns nothing, so no state change can come from it.
     */
    override fun onStart(playableQueue: PlayableQueue, sideEffect: () -> Unit) {
        PlayerLog.e("ErrorState", "handleVideoRenderStart() at invalid state")
    }

    companion object
}
