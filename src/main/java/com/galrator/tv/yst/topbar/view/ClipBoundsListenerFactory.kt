package com.galrator.tv.yst.topbar.view

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat

/**
 * Each call returns a new listener; it recomputes the clip on every layout change, so width
 * changes are followed.
 */
internal object ClipBoundsListenerFactory : () -> View.OnLayoutChangeListener {
    override fun invoke(): View.OnLayoutChangeListener {
        // Clips horizontally to the view's width while leaving the height unbounded.
        return View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            ViewCompat.setClipBounds(v, Rect(0, 0, v.width, Int.MAX_VALUE))
        }
    }
}
