package app.core

import android.graphics.Rect
import android.view.View

/** Whether a view shows on screen now. */
object ViewVisibilityChecker {
    /** Shown (itself and every parent visible, attached) with some of its area on screen. */
    fun isViewVisible(view: View): Boolean {
        if (!view.isShown) return false
        val rect = Rect()
        return view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0
    }
}
