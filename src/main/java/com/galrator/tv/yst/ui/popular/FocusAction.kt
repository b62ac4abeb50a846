/*
 * Outcomes of resolving a key: a focus move, optionally restoring the page top or selecting a
 * weekly series, or a reason for no move.
 */
package com.galrator.tv.yst.ui.popular

internal sealed class FocusAction {
    object FocusThrottled : FocusAction()
    object FocusNotHandled : FocusAction()
    object FocusNoTarget : FocusAction()
    object FocusUnavailable : FocusAction()

    data class Focus(
        val target: FocusTarget,
        val restorePageTop: Boolean = false,
        val selectWeekly: Boolean = false,
    ) : FocusAction()

    object FocusTabBar : FocusAction()
}
