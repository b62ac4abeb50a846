/*
 * Manages two overlay views added through an Activity's WindowManager: a return view kept in
 * attachedView and a task view kept in displayedView. Both use the same layout from
 * createLayoutParams. attachTaskView and showTask build and add a view only when the context is a
 * live Activity. The removal paths, detachAttachedView and closeTask, remove a view only if it is
 * still attached, and they clear the matching reference. The visibility, reset and progress calls
 * act on displayedView only, and do nothing when it is null.
 */
package com.galrator.tv.yst.ui.individuation.watchtask

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import com.galrator.tv.yst.api.main.MainIndividuation

object WatchTaskWindowManager : WatchTaskWindow {
    /**
     * Set by attachTaskView, which shows its view in mode 3, and cleared by detachAttachedView.
     */
    private var attachedView: WatchTaskView? = null
    /**
     * Set by showTask. closeTask and the progress and visibility calls act on it, and isShowing
     * reports whether it is null.
     */
    private var displayedView: WatchTaskView? = null

    private fun attachTaskView(
        context: Context?,
        data: MainIndividuation.WatchTask?,
    ): Boolean {
        // A null context or task, or a context that is not a live Activity, returns false before
        // any window is touched.
        val ctx = context ?: return false
        val task = data ?: return false
        if (!isActivityAlive(ctx)) {
            return false
        }

        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return false
        val layoutParams = createLayoutParams()
        val view = WatchTaskView(ctx)
        view.updateWatchTask(task, 3)
        // The earlier return view is removed before the new one is added, so attachedView never
        // holds more than one.
        detachAttachedView(ctx)
        windowManager.addView(view, layoutParams)
        attachedView = view
        return true
    }

    /**
     * The window wraps its content and hugs the
     * bottom-right corner. The flags keep focus and touches away from it.
     */
    private fun createLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        layoutParams.format = PixelFormat.RGBA_8888
        return layoutParams
    }

    private fun detachAttachedView(context: Context?): Boolean {
        // Both null cases clear the reference and return false. Without a context, the old view is
        // forgotten rather than removed from its window.
        val view = attachedView ?: run {
            attachedView = null
            return false
        }
        val ctx = context ?: run {
            attachedView = null
            return false
        }

        // Views already detached are skipped, because removeView expects a view that this window
        // manager holds.
        if (ViewCompat.isAttachedToWindow(view)) {
            val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            windowManager?.removeView(view)
        }
        attachedView = null
        return true
    }

    override fun closeTask(context: Context?, force: Boolean): Boolean {
        val view = displayedView ?: run {
            displayedView = null
            return false
        }
        val ctx = context ?: run {
            displayedView = null
            return false
        }

        // a view in show mode 3 is only removed when forced
        if (!force && view.showMode == 3) {
            // The reference is kept here, so a later forced close can still remove this view.
            return false
        }

        if (ViewCompat.isAttachedToWindow(view)) {
            val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            windowManager?.removeView(view)
        }
        displayedView = null
        return true
    }

    /**
     * isBack targets the return view. Otherwise closeTask runs with its default force value.
     */
    override fun hideWatchWindow(context: Context?, isBack: Boolean): Boolean =
        if (isBack) detachAttachedView(context) else closeTask(context)

    /**
     * Removes both windows whatever they show: the return window and the task window.
     */
    fun dismissWindow(context: Context?) {
        detachAttachedView(context)
        // Passing force as true gets past the mode 3 guard in closeTask.
        closeTask(context, true)
    }

    /**
     * With show true, a new return view is built from data. With show false, nothing is created:
     * the current task view is switched to its return display, and the result says whether a task
     * view existed.
     */
    override fun showReturnWindow(
        context: Context?,
        show: Boolean,
        data: MainIndividuation.WatchTask?,
    ): Boolean = if (show) attachTaskView(context, data) else run {
        displayedView?.showReturnWatch()
        displayedView != null
    }

    /**
     * Only a non-finishing, non-destroyed Activity passes. Any other Context, such as the
     * application context, yields false, so no window is added for it.
     */
    private fun isActivityAlive(context: Context): Boolean =
        (context as? Activity)?.let { activity ->
            !activity.isFinishing && !activity.isDestroyed
        } ?: false

    fun isShowing(): Boolean = displayedView != null

    /**
     * GONE rather than INVISIBLE lets the view take no space in its wrap-content window.
     */
    fun setViewVisible(visible: Boolean) {
        displayedView?.let { view ->
            view.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun resetView() {
        displayedView?.let { view ->
            view.showCompletePlay()
        }
    }

    fun applyProgressMode(progress: Boolean) {
        displayedView?.let { view ->
            view.setProgressMode(progress)
        }
    }

    fun updateProgress(progress: Int) {
        displayedView?.let { view ->
            view.updateProgress(progress)
        }
    }

    fun showTask(context: Context?, data: MainIndividuation.WatchTask, visible: Boolean) {
        val ctx = context ?: return
        if (!isActivityAlive(ctx)) {
            return
        }

        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return
        val layoutParams = createLayoutParams()
        val view = WatchTaskView(ctx)
        // The task view is shown in mode 1 with the caller's visibility flag. attachTaskView uses
        // mode 3 instead.
        view.updateWatchTask(data, 1, visible)
        windowManager.addView(view, layoutParams)
        displayedView = view
    }
}
