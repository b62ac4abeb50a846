/*
 * Implements the prepared stage of a playback state machine driven by a PlayableQueue. Each
 * handler records a code in fragmentState and publishes it through applyState. It then either
 * stays on this object or moves to context.getItem(n) via transitionBetween, running the callback
 * along the way. playerState only gates the enter and resume callbacks. applyState clears
 * playerState to 0, so those callbacks fire again afterwards. savedState exposes fragmentState.
 */
package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PreparedState(override val state: Int) : PlaybackState2 {
    private var playerState = 0;
    private var fragmentState = 0;

    override fun onEnterState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        // Two onEnterState calls in a row invoke action once, unless an applyState between them
        // has reset playerState to 0.
        if (playerState != 101) {
            playerState = 101;
            action.invoke();
        }
        return this;
    }


    /**
     * 处理播放器状态转换
     * @param context 上下文
     * @param fragmentStateChange 为 true 时保持当前状态，否则切换到新状态
     * @param action 状态处理回调
     * @return 新状态
     */
    override fun onEnterStateIf(context: PlayableQueue, fragmentStateChange: Boolean, action: () -> Unit): PlaybackState2 {
        // Notify only the first time fragmentState becomes 207. applyState(207) is called after
        // any transition to item 7.
        val needNotify = if (fragmentState != 207) {
            fragmentState = 207
            true
        } else
            false;
        val retval = if (fragmentStateChange) {
            this
        } else {
            context.getItem(7).also { transitionBetween(context, this, it) }
        }

        // applyState(207) runs only when needNotify is set, whether or not the state moved to item
        // 7, and action runs every time.
        if (needNotify)
            applyState(context, 207);
        action.invoke()
        return retval;
    }

    override fun onExitState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        fragmentState = 206;
        // Unlike pause, stop and finish, this handler calls applyState before transitionBetween.
        return context.getItem(6).also {
            applyState(context, 206)
            transitionBetween(context, this, it);
            action.invoke();
        }
    }

    override fun onPauseState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        fragmentState = 208;
        return context.getItem(8).also {
            transitionBetween(context, this, it)
            applyState(context, 208)
            action.invoke();
        }
    }

    override fun onResumeState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        if (playerState != 100) {
            playerState = 100;
            action.invoke()
        }
        return this;
    }

    override fun onStopState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        fragmentState = 205;
        return context.getItem(5).also {
            transitionBetween(context, this, it);
            applyState(context, 205);
            action.invoke();
        }
    }

    override fun onStateChanged(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        // This is accepted only after onRetryState has moved 207 to 202; it then advances to 203,
        // and otherwise it logs and skips action.
        if (fragmentState != 202) {
            PlayerLog.e(
                TAG,
                "handlePrepared() at invalid state, mFragmentState= $fragmentState"
            );
        } else {
            fragmentState = 203;
            applyState(context, 203);
            action.invoke(true)
        }
        return this;
    }

    override fun onStateFinished(context: PlayableQueue, action: (Boolean) -> Unit): PlaybackState2 {
        fragmentState = 204;
        return context.getItem(4).also {
            transitionBetween(context, this, it);
            applyState(context, 204);
            action.invoke(true);
        }
    }

    override fun setState(state: Int) {
        // Sets the fixed codes 203 and 3 regardless of the state argument.
        fragmentState = 203;
        playerState = 3;
    }

    override fun onStart(context: PlayableQueue, action: () -> Unit) {
        action.invoke();
    }

    override fun onRetryState(context: PlayableQueue, fragmentTrigger: Boolean, action: () -> Unit): PlaybackState2 {
        // Retry needs fragmentTrigger and fragmentState 207, which onEnterStateIf sets. It resets
        // the code to 202 so that onStateChanged can move on to 203.
        if (fragmentTrigger && (fragmentState == 207)) {
            fragmentState = 202;
            applyState(context, 202);
            action.invoke()
        } else {
            PlayerLog.e(
                TAG,
                "prepare() at invalid state, fragment= $fragmentTrigger, mFragmentState= $fragmentState"
            );
        }
        return this
    }

    override fun onCancelState(context: PlayableQueue, action: () -> Unit): PlaybackState2 {
        // Cancel moves to item 10 without changing fragmentState or calling applyState.
        return context.getItem(10).also {
            transitionBetween(context, this, it);
            action();
        }
    }

    override fun reset() {
        super.reset()
        playerState = 0; fragmentState = 0;
    }

    override fun applyState(context: PlayableQueue, state: Int) {
        // Clearing playerState here re-arms the one-time callbacks in onEnterState and
        // onResumeState.
        playerState = 0;
        super.applyState(context, state)
    }

    override val savedState: Int get() {
        return fragmentState;
    }

    override val isActive: Boolean get() {
        return false
    }

    companion object {
        const val TAG = "PreparedState"
    }
}
