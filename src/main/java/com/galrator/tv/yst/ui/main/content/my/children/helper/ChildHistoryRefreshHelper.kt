/*
 * Defers a refresh until the observed fragment resumes. doRefresh only sets a flag, and onResume
 * runs the refresh callback while that flag is set. doRefreshFocus clears the flag and, when
 * asked, runs the focus callback. Both callbacks run only while the owner is at least RESUMED.
 */
package com.galrator.tv.yst.ui.main.content.my.children.helper

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ChildHistoryRefreshHelper(private val lifecycleOwner: Fragment) : LifecycleObserver {

    private var needRefresh = false

    var refresh: (() -> Unit)? = null
    var focus: (() -> Unit)? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun isNeedRefresh(): Boolean = needRefresh

    // Only runs the callback while the owner is at least resumed
    private fun safeDoFunction(function: (() -> Unit)?) {
        val canDoRefresh = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        function?.takeIf { canDoRefresh }?.invoke()
    }

    fun doRefresh() {
        needRefresh = true
    }

    fun doRefreshFocus(isAutoFocus: Boolean) {
        if (needRefresh) {
            needRefresh = false
            if (isAutoFocus)
                safeDoFunction(focus)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The flag is not cleared here, so refresh runs again on every resume until doRefreshFocus
        // clears it.
        if (needRefresh) {
            safeDoFunction(refresh)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Dropping the callbacks stops them from holding references past the owner's destroy.
        refresh = null
        focus = null
    }
}
