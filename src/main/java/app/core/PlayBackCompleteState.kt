package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Playback completed (state 6, fragment state 206). A resume restarts the item, the playing event
 * of the restarted item moves to playing; stop, prepare, error and release leave as from paused.
 */
class PlayBackCompleteState(override val state: Int) : PlaybackState2 {
    override var savedState: Int = 206
        private set
    override val isActive: Boolean
        get() = false

    override fun onResumeState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        action()
        return this
    }

    override fun onStateFinished(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        savedState = 204
        val next = context.getItem(4)
        transitionBetween(context, this, next)
        applyState(context, 204)
        action(true)
        return next
    }

    override fun onEnterStateIf(context: PlayableQueue, shouldRun: Boolean, action: () -> Unit): PlaybackState2 {
        savedState = 207
        val next = if (shouldRun) this else context.getItem(7).also { transitionBetween(context, this, it) }
        applyState(context, 207)
        action()
        return next
    }

    override fun onRetryState(context: PlayableQueue, shouldRetry: Boolean, action: () -> Unit): PlaybackState2 {
        savedState = 202
        val next = if (shouldRetry) this else context.getItem(2).also { transitionBetween(context, this, it) }
        applyState(context, 202)
        action()
        return next
    }

    override fun onPauseState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        savedState = 208
        val next = context.getItem(8)
        transitionBetween(context, this, next)
        applyState(context, 208)
        action()
        return next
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

    override fun onStateChanged(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handlePrepared() at invalid state")
        return this
    }

    override fun onStart(context: PlayableQueue, action: () -> Unit) {
        PlayerLog.e(TAG, "handleVideoRenderStart() at invalid state")
    }

    override fun onStopState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handlePaused() at invalid state")
        return this
    }

    override fun onExitState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handleCompletion() at invalid state")
        return this
    }

    /**
     * Whatever state is handed over, this state reports completion.
     */
    override fun setState(newState: Int) {
        savedState = 206
    }

    override fun reset() {
        super.reset()
        savedState = 206
    }

    companion object {
        private const val TAG = "PlayBackCompleteState"
    }
}
