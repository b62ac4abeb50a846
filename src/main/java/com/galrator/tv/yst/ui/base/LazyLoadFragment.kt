/*
 * Delays a fragment's first load until its view exists and it is marked visible, then runs
 * onLoadStart once per view lifetime after a 250 ms post. Later visible hints call onLazyLoad
 * instead. onViewCreated and setUserVisibleHint both go through scheduleLoad, and onDestroyView
 * cancels any pending post and clears both flags so a recreated view loads again.
 */
package com.galrator.tv.yst.ui.base

import android.os.Bundle
import android.view.View
import com.bilibili.droid.thread.HandlerThreads

open class LazyLoadFragment : BaseFragment() {

    private var viewCreated: Boolean = false
    private var loaded: Boolean = false

    /**
     * loaded turns true only after onLoadStart returns.
     */
    private val loadTask: Runnable = Runnable {
        onLoadStart()
        loaded = true
    }

    // The first load waits until the view exists and is visible; later visible calls only notify.
    private fun scheduleLoad() {
        if (userVisibleHint && viewCreated && !loaded) {
            HandlerThreads.postDelayed(0, loadTask, delayMillis)
        } else {
            // A pending load is dropped whenever the conditions are not all met.
            HandlerThreads.remove(0, loadTask)
            if (loaded) {
                onLazyLoad()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the task keeps onLoadStart from running after the view is gone.
        HandlerThreads.remove(0, loadTask)
        loaded = false
        viewCreated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        scheduleLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a true hint schedules; a false hint leaves an already posted load in place.
        if (isVisibleToUser) {
            scheduleLoad()
        }
    }

    val delayMillis: Long = 250L

    protected open fun onLazyLoad() {}

    protected open fun onLoadStart() {}
}
