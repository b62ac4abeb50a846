/*
 * Event asking subscribers to show or hide the player; default matches neither.
 */
package com.galrator.tv.yst.account.support.ad

data class UpdatePlayerVisibilityEvent(val action: Int = 0) {

    companion object {
        const val HIDE_PLAYER = 1
        const val SHOW_PLAYER = 2
    }
}
