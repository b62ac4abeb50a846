/*
 * Ties a pending history refresh to the hosting fragment's lifecycle. requestRefresh sets a flag,
 * and completeRefresh clears it and runs refreshCallback on success. onResume runs resumeCallback
 * while a request is still pending. Callbacks run only while the fragment is at least RESUMED, and
 * both are dropped on destroy.
 */
package com.galrator.tv.yst.ui.main.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class RefreshHistoryHelper(private val lifecycleOwner: Fragment) : LifecycleObserver {
    var resumeCallback: (() -> Unit)? = null
    var refreshCallback: (() -> Unit)? = null
    var refreshPending: Boolean = false
        private set

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun ifResumedState(block: (() -> Unit)?) {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && block != null) {
            block()
        }
    }

    fun requestRefresh() {
        refreshPending = true
    }

    /**
     * A completion without an earlier request does nothing. A failure clears the flag without
     * running any callback.
     */
    fun completeRefresh(success: Boolean) {
        if (refreshPending) {
            refreshPending = false
            if (success) {
                ifResumedState(refreshCallback)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (refreshPending) {
            ifResumedState(resumeCallback)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        resumeCallback = null
        refreshCallback = null
    }
}
