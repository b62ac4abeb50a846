package com.galrator.tv.yst.support

import android.app.Activity
import com.galrator.tv.yst.widget.LoadingDialog
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference

/** One blocking loading dialog at a time (with an optional message) over an activity. */
object LoadingHelper {
    private var dialog: LoadingDialog? = null

    fun showLoading(activityRef: WeakReference<out Activity>, message: String? = null) {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        hideLoading()
        dialog = LoadingDialog(activity, message).apply {
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        val current = dialog ?: return
        dialog = null
        try {
            if (current.isShowing) current.dismiss()
        } catch (e: IllegalArgumentException) {
            // The activity's window is already gone.
            BLog.w("LoadingHelper", "dismiss failed: ${e.message}")
        }
    }
}
