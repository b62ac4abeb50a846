/*
 * Process-wide flag that lets a show action run only once until dismiss, which always clears the
 * flag and runs its action, all under one lock.
 */
package com.galrator.tv.yst.tab

object TabPopupStateManager {
    private var showing = false

    @Synchronized
    fun dismiss(dismissAction: () -> Unit) {
        showing = false
        dismissAction()
    }

    @Synchronized
    fun show(showAction: () -> Unit) {
        if (!showing) {
            showing = true
            showAction()
        }
    }

    @Synchronized
    fun isShowing(): Boolean {
        return showing
    }
}
