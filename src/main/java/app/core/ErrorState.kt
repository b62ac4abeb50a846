package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Error state: close, prepare and release leave it; every other event is logged and ignored.
 */
class ErrorState(override val state: Int) : PlaybackState2 {
    override fun onCloseState(playableQueue: PlayableQueue, flag: Boolean, sideEffect: () -> Unit): PlaybackState2 {
        // The listener is notified of the transition before sideEffect runs.
        val next = playableQueue.obtainState(7)
        notifyStateChanged(playableQueue, this, next)
        sideEffect()
        return next
    }

    override fun onPrepareState(playableQueue: PlayableQueue, flag: Boolean, sideEffect: () -> Unit): PlaybackState2 {
        val next = playableQueue.obtainState(2)
        notifyStateChanged(playableQueue, this, next)
        sideEffect()
        return next
    }

    override fun onReleaseState(playableQueue: PlayableQueue, sideEffect: () -> Unit): PlaybackState2 {
        val next = playableQueue.obtainState(10)
        notifyStateChanged(playableQueue, this, next)
        sideEffect()
        return next
    }

    override fun getSavedState(): Int {
        // Saved code reported for this state.
        return 208
    }

    override val isActive: Boolean
        get() = true

    override fun onStateChanged(playableQueue: PlayableQueue, sideEffect: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e("ErrorState", "handlePrepared() at invalid state")
        // Returning this keeps the queue in the error state.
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

    override fun onStart(playableQueue: PlayableQueue, sideEffect: () -> Unit) {
        PlayerLog.e("ErrorState", "handleVideoRenderStart() at invalid state")
    }

    companion object
}
