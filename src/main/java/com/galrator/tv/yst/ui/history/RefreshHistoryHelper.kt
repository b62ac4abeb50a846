/*
 * Tracks a pending refresh for one fragment and observes its lifecycle. requestRefresh marks a
 * refresh as pending. While it is pending, each resume runs resumeAction. finishRefresh clears the
 * pending flag and, on success, runs refreshAction. Both actions run only while the fragment is at
 * least RESUMED, and both are dropped on destroy.
 */
package com.galrator.tv.yst.ui.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class RefreshHistoryHelper(private val fragment: Fragment) : LifecycleObserver {

    var isPending: Boolean = false
        private set
    var resumeAction: (() -> Unit)? = null
    var refreshAction: (() -> Unit)? = null

    init {
        // Registers in the constructor, so a helper starts observing as soon as it is built.
        fragment.lifecycle.addObserver(this)
    }

    fun requestRefresh() {
        isPending = true
    }

    /**
     * Ignored when nothing is pending, so a repeated call runs no action.
     */
    fun finishRefresh(refreshSuccess: Boolean) {
        if (isPending) {
            isPending = false
            if (refreshSuccess) {
                runIfResumed(refreshAction)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // isPending stays true here, so resumeAction runs on every resume until finishRefresh.
        if (isPending) {
            runIfResumed(resumeAction)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        resumeAction = null
        refreshAction = null
    }

    private fun runIfResumed(action: (() -> Unit)?) {
        if (action == null) {
            return
        }
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            action.invoke()
        }
    }
}
