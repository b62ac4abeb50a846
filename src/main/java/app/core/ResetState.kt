package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Stopped (state 7, fragment state 207): the item was removed. Prepare moves to preparing, release
 * to end; a repeated stop only runs its action; every other event logs and keeps this state.
 */
class ResetState(override val state: Int) : PlaybackState2 {
    override val savedState: Int
        get() = 207
    override val isActive: Boolean
        get() = false

    override fun onRetryState(context: PlayableQueue, shouldRetry: Boolean, action: () -> Unit): PlaybackState2 {
        val next = context.getItem(2)
        transitionBetween(context, this, next)
        applyState(context, 202)
        action()
        return next
    }

    override fun onEnterStateIf(context: PlayableQueue, shouldRun: Boolean, action: () -> Unit): PlaybackState2 {
        action()
        return this
    }

    override fun onCancelState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        val next = context.getItem(10)
        transitionBetween(context, this, next)
        action()
        return next
    }

    override fun onEnterState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "pause() at invalid state")
        return this
    }

    override fun onResumeState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "resume() at invalid state")
        return this
    }

    override fun onStateChanged(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handlePrepared() at invalid state")
        return this
    }

    override fun onStart(context: PlayableQueue, action: () -> Unit) {
        PlayerLog.e(TAG, "handleVideoRenderStart() at invalid state")
    }

    override fun onStateFinished(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handlePlaying() at invalid state")
        return this
    }

    override fun onStopState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handlePaused() at invalid state")
        return this
    }

    override fun onExitState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handleCompletion() at invalid state")
        return this
    }

    override fun onPauseState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handleError() at invalid state")
        return this
    }

    companion object {
        private const val TAG = "ResetState"
    }
}
