/*
 * Draws a delayed highlight overlay over a view and keeps it in step with the owning activity's
 * lifecycle. showHighlight removes earlier overlays, weakly stores the view and radius, observes
 * the view's activity and posts a runnable that after 20 seconds adds a full-screen HighlightView
 * tagged "high_light" to the decor view and starts its animation. Overlays are found and removed
 * only by that tag. Pausing removes the overlay but keeps the stored view, resuming shows it again
 * after a fresh 20-second delay, and destroying drops the observer and stored references.
 */
package com.galrator.tv.yst.support

import android.app.Activity
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.galrator.tv.yst.widget.HighlightView
import java.lang.ref.WeakReference

object HighlightUtils : LifecycleObserver {
    /**
     * No looper is passed, so the runnable runs on the thread that first initializes this object.
     */
    private val handler = Handler()
    private var highlightView: WeakReference<View>? = null
    private var highlightActivity: WeakReference<Activity>? = null
    private var highlightRadius = 8f
    private var insetRect: Boolean = false
    private val highlightRunnable = HighlightRunnable()

    /**
     * Only one activity is observed at a time: a new activity takes the observer from the previous
     * one, and activities that are not a LifecycleOwner are never stored or observed.
     */
    private fun registerLifecycle(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) {
            hideHighlight(activity)
            return
        }
        if (highlightActivity?.get() == activity) return
        val previous = highlightActivity?.get()
        if (previous is LifecycleOwner) {
            previous.lifecycle.removeObserver(HighlightUtils)
        }
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(HighlightUtils)
            highlightActivity = WeakReference(activity)
        }
    }

    fun hideHighlight(activity: Activity, clear: Boolean = true) {
        handler.removeCallbacks(highlightRunnable)
        val decorView = activity.window?.decorView
        if (decorView != null) {
            val group = decorView as ViewGroup
            // Walks children from the last index down so removing one does not shift the ones not
            // yet checked.
            var index = group.childCount
            var view: View
            var tag: Any?
            while (index > 0) {
                --index
                view = group.getChildAt(index)
                tag = view.tag
                if (tag is String && tag.toString() == "high_light") {
                    group.removeViewAt(index)
                }
            }
        }
        if (clear) {
            highlightView = null
        }
    }

    // Adds the highlight overlay over the stored view's on-screen bounds
    private class HighlightRunnable : Runnable {
        override fun run() {
            val target = highlightView?.get() ?: return
            val context = target.context
            val activity = if (context is Activity) context else null
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            val decorView = activity.window?.decorView ?: return
            val view = HighlightView(activity)
            view.tag = "high_light"
            view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val location = Rect()
            // A container with no background and exactly one child is measured by that child, so
            // the frame follows the child's bounds instead of the container's.
            if (target.background == null && target is ViewGroup && target.childCount == 1) {
                target.getChildAt(0).getGlobalVisibleRect(location)
            } else {
                target.getGlobalVisibleRect(location)
            }
            // Shrinks the frame by 10 pixels per side, so a 100 by 60 rectangle becomes 80 by 40.
            if (insetRect) {
                location.right -= 10
                location.left += 10
                location.top += 10
                location.bottom -= 10
            }
            view.setRectangle(RectF(location), highlightRadius)
            (decorView as ViewGroup).addView(view)
            // The animation starts on a later pass of the message queue, after the overlay has
            // been added.
            view.post { playHighlightAnim(view) }
        }

        private fun playHighlightAnim(bgView: HighlightView) {
            bgView.startAnim()
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        val activity = highlightActivity?.get()
        if (activity != null && activity is LifecycleOwner) {
            activity.lifecycle.removeObserver(HighlightUtils)
            highlightActivity = null
            highlightView = null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        val activity = highlightActivity?.get()
        if (activity != null) {
            // clear is false so the stored view survives for onActivityResume.
            hideHighlight(activity, false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        val view = highlightView?.get()
        if (view != null) {
            // ignoreInset keeps the inset chosen by the last direct showHighlight call.
            showHighlight(view, highlightRadius, false, true)
        }
    }

    fun showHighlight(view: View, radius: Float = 8f, inset: Boolean = false, ignoreInset: Boolean = false) {
        if (!ignoreInset) {
            insetRect = inset
        }
        // This clears the stored view, so the reference is always set again just below.
        hideHighlight(view)
        handler.removeCallbacks(highlightRunnable)
        if (highlightView?.get() != view) {
            highlightView = WeakReference(view)
        }
        highlightRadius = radius
        val context = view.context
        val activity = if (context is Activity) context else null
        if (activity != null) {
            registerLifecycle(activity)
        }
        handler.postDelayed(highlightRunnable, 20 * 1000L)
    }

    /**
     * Removes overlays like the activity overload, but only when the view's context is an
     * Activity; otherwise it just cancels the pending runnable and optionally clears the stored
     * view.
     */
    fun hideHighlight(view: View, clear: Boolean = true) {
        handler.removeCallbacks(highlightRunnable)
        val context = view.context
        val activity = if (context is Activity) context else null
        var index: Int
        var tag: Any?
        if (activity != null) {
            val decorView = activity.window?.decorView
            if (decorView != null) {
                val group = decorView as ViewGroup
                index = group.childCount
                while (index > 0) {
                    --index
                    tag = group.getChildAt(index).tag
                    if (tag is String && tag.toString() == "high_light") {
                        group.removeViewAt(index)
                    }
                }
            }
        }
        if (clear) {
            highlightView = null
        }
    }
}
