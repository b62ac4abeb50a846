/*
 * Terminal playback state for a PlayableQueue. Every transition hook only logs an error and
 * returns this same instance, so once the queue reaches it, no hook moves it elsewhere and none of
 * the passed actions is ever invoked. It reports itself as inactive with a fixed saved state of
 * 10, while the state code comes from the constructor.
 */
package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

class EndState(override val state: Int) : PlaybackState2 {

    override val isActive: Boolean get() = false
    override val savedState: Int get() = 10

    override fun onEnterState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "resume() at invalid state")
        return this
    }

    override fun onExitState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handleCompletion() at invalid state")
        return this
    }

    override fun onStateFinished(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handlePlaying() at invalid state")
        return this
    }

    override fun onStateChanged(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handlePrepared() at invalid state")
        return this
    }

    /**
     * Returns nothing, so unlike the other hooks it offers no state to switch to.
     */
    override fun onStart(context: PlayableQueue, action: () -> Unit) {
        PlayerLog.e(TAG, "handleVideoRenderStart() at invalid state")
    }

    override fun onPauseState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handleError() at invalid state")
        return this
    }

    override fun onStopState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handlePaused() at invalid state")
        return this
    }

    override fun onResumeState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "resume() at invalid state")
        return this
    }

    /**
     * The condition is ignored as well; the result is this instance whether it is true or false.
     */
    override fun onEnterStateIf(
        context: PlayableQueue,
        condition: Boolean,
        action: () -> Unit
    ): PlaybackState2 {
        PlayerLog.e(TAG, "stop() at invalid state")
        return this
    }

    override fun onRetryState(
        context: PlayableQueue,
        condition: Boolean,
        action: () -> Unit
    ): PlaybackState2 {
        PlayerLog.e(TAG, "prepare() at invalid state")
        return this
    }

    override fun onCancelState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "release() at invalid state")
        return this
    }

    companion object {
        /**
         * Log tag shared by every hook's error message.
         */
        private const val TAG = "EndState"
    }
}
