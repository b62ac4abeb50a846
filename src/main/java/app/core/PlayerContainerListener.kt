package app.core

import android.view.View

/**
 * Told when a control of the player's unite panel (top group, uploader row) is clicked, before the
 * control acts.
 */
interface PlayerContainerListener {
    fun onClick(v: View)
}
