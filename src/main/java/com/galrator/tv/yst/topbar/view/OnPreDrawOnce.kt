/*
 * Pre-draw listener that detaches itself on its first call and then runs the callback.
 */
package com.galrator.tv.yst.topbar.view

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

internal class OnPreDrawOnce(
    private val view: RecyclerView,
    private val callback: () -> Unit,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removing a listener from a dead observer throws, so liveness is checked first.
        if (view.viewTreeObserver.isAlive) {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        callback()
        // Returning true lets the pending frame draw.
        return true
    }
}
