/*
 * Extension helpers that move input focus onto the content view of a ChronosTouchView and record
 * the result in a view tag, plus helpers that attach and detach such views through ChronosViews.
 * requestContentFocus and clearContentFocus write the tag that isContentFocusFlagged reads, so the
 * flag follows the last successful request or clear rather than live focus.
 */
package app.core

import android.view.ViewGroup

/**
 * Makes the content focusable first, because requestFocus returns false on a non-focusable view;
 * the flag is written only when the request succeeds, so a failed request leaves any earlier
 * value.
 */
fun ChronosTouchView.requestContentFocus(): Boolean {
    val view = chronosView().content
    if (!view.isFocusable) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
    }
    val handled = view.requestFocus()
    if (handled) {
        view.setTag(ChronosIds.tag_chronos_focus, true)
    }
    return handled
}

/**
 * Also turns focusability off, so the content cannot take focus again until requestContentFocus
 * re-enables it; the flag is set to false in every case.
 */
fun ChronosTouchView.clearContentFocus() {
    val view = chronosView().content
    if (view.hasFocus()) {
        view.clearFocus()
    }
    if (view.isFocusable) {
        view.isFocusable = false
        view.isFocusableInTouchMode = false
    }
    view.setTag(ChronosIds.tag_chronos_focus, false)
}

/**
 * Returns false when the tag was never set or holds a non-Boolean.
 */
fun ChronosTouchView.isContentFocusFlagged(): Boolean {
    val mark = chronosView().content.getTag(ChronosIds.tag_chronos_focus) as? Boolean
    return mark ?: false
}

fun ViewGroup.addChronosView(view: ChronosTouchView?, index: Int, params: ViewGroup.LayoutParams) {
    ChronosLogger.error("EnhancedChronosView", "addView:" + view?.chronosView() + " parent: " + view?.chronosView()?.getParent())
    // detach from the previous parent before adding it here
    val viewParent = view?.chronosView()?.getParent()
    if (viewParent is ViewGroup) {
        viewParent.removeChronosView(view)
    }
    // A null view or null chronosView adds nothing, and the removal above is skipped as well.
    view?.chronosView()?.let { ChronosViews.add(this, it, index, params) }
}

fun ViewGroup.removeChronosView(view: ChronosTouchView?) {
    val entity = view?.chronosView()
    if (entity == null)
        return
    ChronosViews.remove(this, entity)
}
