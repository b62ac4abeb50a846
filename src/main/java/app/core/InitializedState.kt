/*
 * Models a player state that rejects almost every event. All handlers except onRetryState and
 * onCancelState only log an error under the "InitializedState" tag and return this, so a caller
 * that stores the returned state keeps this one. The two moving handlers take their next state
 * from the PlayableQueue by a fixed index and call transitionBetween before the caller's action
 * runs. The state value is supplied by the constructor, while savedState and isActive are
 * constants.
 */
package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

// Player state after initialization; only onRetryState and onCancelState move to another state.
class InitializedState(
    private val stateValue: Int
) : PlaybackState2 {

    override val state: Int
        get() = stateValue

    /**
     * Fixed at 1 whatever stateValue was passed in, so state and savedState can differ.
     */
    override val savedState: Int
        get() = 1

    override val isActive: Boolean get() = false

    /**
     * Rejected event: nothing changes, and action is never invoked.
     */
    override fun onStateChanged(vz: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e("InitializedState", "handlePrepared() at invalid state")
        return this;
    }

    override fun onEnterStateIf(vz: PlayableQueue, state: Boolean, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("InitializedState", "stop() at invalid state")
        return this;
    }

    override fun onStart(vz: PlayableQueue, action: () -> Unit) {
        PlayerLog.e("InitializedState", "handleVideoRenderStart() at invalid state")
    }

    override fun onStateFinished(vz: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e("InitializedState", "handlePlaying() at invalid state")
        return this;
    }

    override fun onExitState(vz: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("InitializedState", "handleCompletion() at invalid state")
        return this;
    }

    override fun onPauseState(vz: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("InitializedState", "handleError() at invalid state")
        return this;
    }

    override fun onEnterState(vz: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("InitializedState", "pause() at invalid state")
        return this;
    }

    override fun onStopState(vz: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("InitializedState", "handlePaused() at invalid state")
        return this;
    }

    override fun onResumeState(vz: PlayableQueue, action: () -> Unit): PlaybackState2 {
        PlayerLog.e("InitializedState", "resume() at invalid state")
        return this;
    }

    override fun onRetryState(vz: PlayableQueue, state: Boolean, action: () -> Unit): PlaybackState2 {
        // Steps run in a fixed order: item 2 is fetched, transitionBetween runs, then
        // applyState(vz, 202), and the callback runs only after both calls.
        val uz = vz.getItem(2)
        transitionBetween(vz, this, uz)
        applyState(vz, 202)
        action()
        return uz;
    }

    override fun onCancelState(vz: PlayableQueue, action: () -> Unit): PlaybackState2 {
        // Unlike the retry path, no applyState call follows here, and item 10 is returned as the
        // new state after action has run.
        val uz = vz.getItem(10)
        transitionBetween(vz, this, uz)
        action()
        return uz;
    }

    companion object
}
