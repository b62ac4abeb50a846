package app.core

import android.view.View
import android.view.ViewGroup

object ViewFocusUtils {

/**
 * 将焦点尝试给 View 或其可聚焦的子 View
 *
 * @param view 需要获取焦点的 View
 * @return true 获取焦点成功
 */
@JvmStatic
fun requestFocusInTree(view: View): Boolean {
    // Already holding focus, itself or in a descendant, counts as success without moving focus.
    if (view.hasFocus()) return true
    if (view !is ViewGroup) return view.requestFocus()
    // A focusable group takes focus itself unless it defers to its descendants;
    // FOCUS_AFTER_DESCENDANTS falls through to the child search.
    if (view.isFocusable && view.descendantFocusability != ViewGroup.FOCUS_AFTER_DESCENDANTS) {
        return view.requestFocus()
    }
    if (view.descendantFocusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
        return false
    }
    val childCount = view.childCount
    for (i in 0 until childCount) {
        val child = view.getChildAt(i) ?: continue
        // Depth-first in child order; children not VISIBLE are skipped, and the first success ends
        // the walk.
        if (child.visibility == View.VISIBLE && requestFocusInTree(child)) return true
    }
    return false
}

/** The name the danmaku views use for [requestFocusInTree]. */
@JvmStatic
fun requestFocus(view: View): Boolean = requestFocusInTree(view)
}
