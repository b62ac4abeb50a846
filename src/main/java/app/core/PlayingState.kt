/*
 * Handles one state of the player's state machine over a PlayableQueue, keeping a stage code in
 * mFragmentState and a resume/pause marker in mInnerState. Each handler checks or sets the stage
 * code, calls applyState and runs the caller's action. It returns either this state or one fetched
 * by number from the queue after transitionBetween. Handlers that find an unexpected code log an
 * error and return this without running the action. savedState and setState let the stage code be
 * stored and restored.
 */
package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * playing

 * 这是播放器的状态机里面的
 */
class PlayingState(stateId: Int) : PlaybackState2 {
    override val state = stateId


    override fun onRetryState(context: PlayableQueue, pendingStart: Boolean,
        action: () -> Unit): PlaybackState2 {
        // Clearing prepared keeps isActive false until onStart or setState sets it again; with
        // pendingStart true the machine stays in this state, otherwise it moves to item 2.
        mFragmentState = 202
        prepared = false
        val targetState: PlaybackState2
        if (pendingStart) {
            targetState = this
        } else {
            targetState = context.getItem(2)
            transitionBetween(context, this, targetState)
        }

        // Runs after the transition and, through the override below, also resets mInnerState to 0.
        applyState(context, 202)

        action.invoke()
        return targetState
    }

    override fun onStateChanged(context: PlayableQueue,
        action: (Boolean) -> Unit): PlaybackState2 {
        // Advances only from 202, the code onRetryState sets; a second call finds 203, logs, and
        // skips the action.
        if (mFragmentState == 202) {
            mFragmentState = 203
            applyState(context, 203)
            action.invoke(true)
        } else {
            PlayerLog.e("PlayingState", "handlePrepared() at invalid state, mFragmentState= $mFragmentState")
        }
        return this
    }

    override fun onStateFinished(context: PlayableQueue,
        action: (Boolean) -> Unit): PlaybackState2 {
        // Accepts 203 or 205 and moves both to 204; any other code leaves the state untouched.
        if (mFragmentState == 205 || mFragmentState == 203) {
            mFragmentState = 204
            applyState(context, 204)
            action.invoke(true)
        } else {
            PlayerLog.e("PlayingState", "handlePlaying() at invalid state, mFragmentState= $mFragmentState")
        }
        return this
    }

    override fun onEnterState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        // A repeated call while mInnerState is already 101 only logs a warning, so the action runs
        // once per pause.
        if (mInnerState != 101) {
            mInnerState = 101
            action.invoke()
        } else {
            PlayerLog.w("PlayingState", "pause() ignore when pausing")
        }
        return this
    }

    override fun onExitState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        val playable = context.currentPlayable
        // With a next item the state stays here and needs 204 to reach 206; without one it sets
        // 206 unconditionally and hands over to item 6.
        if (playable != null && playable.hasNext()) {
            if (mFragmentState == 204) {
                mFragmentState = 206
                applyState(context, 206)
                action.invoke()
            } else {
                PlayerLog.e("PlayingState", "handleCompletion() at invalid state, mFragmentState= $mFragmentState")
            }
            return this
        } else {
            mFragmentState = 206
            val targetState = context.getItem(6)

            applyState(context, 206)
            transitionBetween(context, this, targetState)

            action.invoke()
            return targetState
        }
    }

    override fun onResumeState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        // Resume is allowed at stage 203 or 205 or while paused at 101; e.g. at 204 with marker 0
        // it only logs an error.
        if (mFragmentState == 205 || mFragmentState == 203 || mInnerState == 101) {
            if (mInnerState != 100) {
                mInnerState = 100
                action.invoke()
            } else {
                PlayerLog.w("PlayingState", "resume() ignore when resuming")
            }
        } else {
            PlayerLog.e("PlayingState", "resume() at invalid state, mFragmentState= $mFragmentState, mInnerState=$mInnerState")
        }
        return this
    }

    override fun onCancelState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        // Leaves mFragmentState and mInnerState unchanged and calls no applyState before moving to
        // item 10.
        val targetState = context.getItem(10)

        transitionBetween(context, this, targetState)
        action.invoke()
        return targetState
    }

    override fun onStopState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        mFragmentState = 205
        val targetState = context.getItem(5)
        transitionBetween(context, this, targetState)
        applyState(context, 205)

        action.invoke()
        return targetState
    }

    override fun onEnterStateIf(context: PlayableQueue, useSameState: Boolean,
        action: () -> Unit): PlaybackState2 {
        // With useSameState true the code becomes 207 but the machine stays in this state.
        mFragmentState = 207
        val targetState: PlaybackState2
        if (useSameState) {
            targetState = this
        } else {
            targetState = context.getItem(7)
            transitionBetween(context, this, targetState)
        }
        applyState(context, 207)

        action.invoke()
        return targetState
    }

    override fun onPauseState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        mFragmentState = 208
        val targetState = context.getItem(8)
        transitionBetween(context, this, targetState)
        applyState(context, 208)

        action.invoke()
        return targetState
    }

    override fun onStart(context: PlayableQueue, action: () -> Unit) {
        // Sets the prepared flag that isActive requires.
        prepared = true
        action.invoke()
    }

    override fun reset() {
        super.reset()
        mInnerState = 0
        mFragmentState = 0
    }

    /**
     * Every stage change clears the resume/pause marker, so after onStateChanged sets 203, both
     * onEnterState and onResumeState will run their actions once.
     */
    override fun applyState(context: PlayableQueue, targetState: Int) {
        mInnerState = 0
        super.applyState(context, targetState)
    }

    override val savedState: Int get() {
        return mFragmentState
    }

    /**
     * For example, after onRetryState (202, prepared false) this is false; after onStateFinished
     * (204) with prepared true it is true.
     */
    override val isActive: Boolean
        get() = mFragmentState != 0 && mFragmentState != 202 && mFragmentState != 203 && prepared

    override fun setState(savedState: Int) {
        // Marker 4 is neither 100 nor 101, so after a restore the next pause or resume is not
        // ignored as a repeat.
        mInnerState = 4
        mFragmentState = savedState
        prepared = true
    }

    // 100 while resumed, 101 while paused
    private var mInnerState = 0
    private var mFragmentState = 0
    /**
     * Starts true, so a fresh state counts as prepared until onRetryState clears it.
     */
    private var prepared = true

    companion object

}
