/*
 * Implements PlaybackState2 as a state object holding a saved code (202 to 207), a transition code
 * and a ready flag. Each player event either updates these codes and returns this, or moves to
 * another state fetched from PlayableQueue.getItem and returns it so the caller can switch. Most
 * handlers check savedState first; on an unexpected value they log an error and skip the action.
 * Moves call transitionBetween and usually applyState, in an order that differs per handler, then
 * run the callback.
 */
package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PausedState(override val state: Int) : PlaybackState2 {
    private var transitionState: Int = 0
    override var savedState: Int = 0
        private set
    /**
     * False when savedState is 0 or 202, and also after onStateChanged clears ready until setState
     * sets it again.
     */
    override val isActive: Boolean
        get() = savedState != 0 && savedState != 202 && ready
    private var ready = true

    override fun onEnterState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        // Acts only at 202, 203 or 204, leaving savedState unchanged and marking transitionState
        // 101.
        if (savedState != 202 && savedState != 203 && savedState != 204) {
            PlayerLog.e(TAG, "pause() at invalid state, mFragmentState= $savedState")
        } else {
            transitionState = 101
            action()
        }
        return this
    }

    override fun onEnterStateIf(context: PlayableQueue, condition: Boolean, action: () -> Unit): PlaybackState2 {
        // With condition true it stays here and skips a repeat when already 207; with false it
        // always moves to getItem(7).
        return if (condition) {
            if (savedState != 207) {
                savedState = 207
                applyState(context, 207)
                action()
            }
            this
        } else {
            savedState = 207
            context.getItem(7).also {
                transitionBetween(context, this, it)
                applyState(context, 207)
                action()
            }
        }
    }

    override fun onExitState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        val playable = context.currentPlayable
        // With no current playable or none next it moves to getItem(6) at 206; otherwise it stays
        // and only advances 204 to 206.
        return if (playable == null || !playable.hasNext()) {
            savedState = 206
            val idleState = context.getItem(6)
            applyState(context, 206)
            transitionBetween(context, this, idleState)
            action()
            idleState
        } else {
            if (savedState == 204) {
                savedState = 206
                applyState(context, 206)
                action()
            } else {
                PlayerLog.e(TAG, "handleCompletion() at invalid state, mFragmentState= $savedState")
            }
            this
        }
    }

    override fun onPauseState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        // Moves to getItem(8) without checking savedState or calling applyState.
        val nextState = context.getItem(8)
        transitionBetween(context, this, nextState)
        action()
        return nextState
    }

    override fun onResumeState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        // A second resume while transitionState is 100 is logged and ignored; onEnterState (101)
        // or setState (5) allows it again.
        if (transitionState != 100) {
            transitionState = 100
            action()
        } else {
            PlayerLog.w(TAG, "resume() ignore when resuming")
        }
        return this
    }

    override fun onStopState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        // Moves to 205 only from 203 or 204.
        if (savedState == 204 || savedState == 203) {
            savedState = 205
            applyState(context, 205)
            action()
        } else {
            PlayerLog.e(TAG, "handlePaused() at invalid state, mFragmentState= $savedState")
        }
        return this
    }

    override fun reset() {
        // Runs the inherited reset before clearing both codes; ready keeps its value.
        super.reset()
        transitionState = 0
        savedState = 0
    }

    override fun onStateChanged(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        // Only 202 advances to 203; ready becomes false, so isActive stays false until setState.
        if (savedState == 202) {
            savedState = 203
            ready = false
            applyState(context, 203)
            action(true)
        } else {
            PlayerLog.e(TAG, "handlePrepared() at invalid state, mFragmentState: $savedState")
        }
        return this
    }

    override fun onStart(context: PlayableQueue, action: () -> Unit) {
        // Logs a warning yet still runs action, with no state change.
        PlayerLog.w(TAG, "handleVideoRenderStart() after paused")
        action()
    }

    override fun onStateFinished(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        // Stays here only from 203 when resume has not set 100; e.g. 203 with 101 gives 204 and
        // action(false), while 203 after resume moves to getItem(4) with action(true).
        return if (savedState == 203 && transitionState != 100) {
            savedState = 204
            applyState(context, 204)
            action(false)
            this
        } else {
            savedState = 204
            val idleState = context.getItem(4)
            transitionBetween(context, this, idleState)
            applyState(context, 204)
            action(true)
            idleState
        }
    }

    override fun setState(value: Int) {
        // Sets fixed codes 5 and 205 and ready true, which together make isActive true.
        transitionState = 5
        savedState = 205
        ready = true
    }

    override fun onRetryState(context: PlayableQueue, condition: Boolean, action: () -> Unit): PlaybackState2 {
        // Same shape as onEnterStateIf: true turns 207 into 202 in place; false always moves to
        // getItem(2) at 202.
        return if (condition) {
            if (savedState == 207) {
                savedState = 202
                applyState(context, 202)
                action()
            }
            this
        } else {
            savedState = 202
            context.getItem(2).also {
                transitionBetween(context, this, it)
                applyState(context, 202)
                action()
            }
        }
    }

    override fun onCancelState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        // Moves to getItem(10) without checking savedState or calling applyState.
        val nextState = context.getItem(10)
        transitionBetween(context, this, nextState)
        action()
        return nextState
    }

    companion object {
        private const val TAG = "PausedState"
    }
}
