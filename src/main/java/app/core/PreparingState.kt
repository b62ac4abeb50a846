/*
 * One state of a playback state machine. Each callback either logs an invalid-state error and
 * returns itself, or records a fragment code, gets the next state from PlayableQueue by index,
 * hands over through transitionBetween, reports the code with applyState and runs the callback.
 * fragmentState and paused are the only state it keeps; savedState exposes fragmentState and reset
 * clears both. onEnterState sets paused, which onRetryState reads and clears, so a retry after a
 * pause still runs its callback. isActive is always false.
 */
package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PreparingState(override val state: Int) : PlaybackState2 {
    private var fragmentState = 0
    private var paused = false

    override val savedState
        get() = fragmentState

    override val isActive
        get() = false

    override fun onStateChanged(
        context: PlayableQueue,
        block: (Boolean) -> Unit,
    ): PlaybackState2 {
        // Moves to queue item 3; code 203 is reported after the handover, and block always
        // receives true.
        fragmentState = 203
        val nextState =  context.getItem(3)
        transitionBetween(context, this, nextState)
        applyState(context, 203)
        block(true)
        return nextState
    }
    /**
     * @return 下一刻播放器应切换的状态
     */
    override fun onStateFinished(context: PlayableQueue, block: (Boolean) -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handlePlaying() at invalid state")
        return this
    }

    override fun onStart(context: PlayableQueue, block: () -> Unit) {
        PlayerLog.e(TAG, "handleVideoRenderStart() at invalid state, mFragmentState= $fragmentState")
    }

    /**
     * Ignores newState: it always sets the code to 202 and clears paused.
     */
    override fun setState(newState: Int) {
        fragmentState = 202
        paused = false
    }

    override fun onStopState(context: PlayableQueue, block: () -> Unit): PlaybackState2 {
        PlayerLog.e(TAG, "handlePaused() at invalid state")
        return this
    }

    override fun onEnterState(
        context: PlayableQueue,
        block: () -> Unit,
    ): PlaybackState2 {
        PlayerLog.e(TAG, "pause() at invalid state")
        paused = true
        return this
    }

    override fun onExitState(
        context: PlayableQueue,
        block: () -> Unit,
    ): PlaybackState2 {
        PlayerLog.e(TAG, "handleCompletion() at invalid state")
        return this
    }

    override fun onEnterStateIf(
        context: PlayableQueue,
        shouldPause: Boolean,
        action: () -> Unit,
    ): PlaybackState2 {
        var nextState: PlaybackState2 = this
        // A repeat call at 207 keeps the code and skips applyState, but still runs action.
        val stateChanged = fragmentState != 207

        if (stateChanged) fragmentState = 207

        // With shouldPause true the state stays on this one. Example: fragmentState 202,
        // shouldPause true gives code 207, applyState(207), and this is returned; with shouldPause
        // false it hands over to queue item 7.
        if (!shouldPause) {
            nextState = context.getItem(7)
            transitionBetween(context, this, nextState)
        }

        if (stateChanged) applyState(context, 207)

        action()

        return nextState
    }

    override fun onPauseState(
        context: PlayableQueue,
        block: () -> Unit,
    ): PlaybackState2 {
        // Runs unconditionally: moves to item 8 with code 208, reported after the transition.
        fragmentState = 208
        val nextState = context.getItem(8)
        transitionBetween(context, this, nextState)
        applyState(context, 208)
        block()
        return nextState
    }

    override fun onResumeState(
        context: PlayableQueue,
        block: () -> Unit,
    ): PlaybackState2 {
        PlayerLog.e(TAG, "resume() at invalid state")
        return this
    }

    override fun onRetryState(
        context: PlayableQueue,
        fragmentReady: Boolean,
        block: () -> Unit,
    ): PlaybackState2 {
        // The first branch wins when both hold: only a ready fragment at 207 goes back to 202 and
        // is reported. A pending pause runs block without reporting, and anything else only logs.
        // paused is cleared in every branch, and this state is always returned.
        when {
            fragmentReady && fragmentState == 207 -> {
                fragmentState = 202
                applyState(context, 202)
                block()
            }
            paused -> {
                PlayerLog.w(TAG, "prepare when mPaused == true")
                block()
            }
            else -> {
                PlayerLog.e(
                    TAG,
                    "prepare() at invalid state, fragment= $fragmentReady, mFragmentState= $fragmentState",
                )
            }
        }
        paused = false
        return this
    }

    override fun onCancelState(
        context: PlayableQueue,
        block: () -> Unit,
    ): PlaybackState2 {
        // Records no fragment code and calls no applyState, unlike the other transitions.
        val nextState = context.getItem(10)
        transitionBetween(context, this, nextState)
        block()
        return nextState
    }

    override fun reset() {
        // Restores the initial values after the interface's own reset.
        super.reset()
        paused = false
        fragmentState = 0
    }

    companion object Default {
        const val TAG = "PreparingState"
    }
}
