package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Whether the top menu row (the second menu line) waits to take focus back when the control
 * panel is shown again.
 */
object SubMenuFocusGuard {
    private var pending = false

    fun isPending(): Boolean = pending

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    /** Gives focus back to the shown menu row; false when it is missing, hidden or refuses focus. */
    fun restoreFocus(menu: RecyclerView?): Boolean {
        if (menu == null || menu.visibility != View.VISIBLE) {
            return false
        }
        return menu.requestFocus()
    }
}
