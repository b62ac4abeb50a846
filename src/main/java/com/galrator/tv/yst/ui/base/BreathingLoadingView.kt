/*
 * Inflates a breathing loading layout into a given ViewGroup as soon as it is built. gone hides it
 * and removes it from that parent.
 */
package com.galrator.tv.yst.ui.base

import android.view.View
import android.view.ViewGroup
import app.core.LayoutRes3

class BreathingLoadingView private constructor(parentGroup: ViewGroup) {

    private var parentGroup: ViewGroup? = parentGroup
    /**
     * Inflated with a null parent, so addView below gives it the group's default layout params.
     */
    private var loadingView: View? = View.inflate(parentGroup.context, LayoutRes3.lib_breathing_loading_view_layout, null)

    companion object {
        fun attachToViewGroup(viewGroup: ViewGroup): BreathingLoadingView {
            return BreathingLoadingView(viewGroup)
        }
    }

    init {
        parentGroup.addView(loadingView)
    }

    fun gone() {
        loadingView?.visibility = View.GONE
        parentGroup?.removeView(loadingView)
    }
}
