package com.galrator.tv.yst.ui.continuous.widget

/**
 * The feed page as FeedAndUpList sees it.
 */
interface FeedCallback {
    /** The user moved inside the lists: the idle timer that hides them starts again. */
    fun restartHideTimer()

    /** The card at [position] of the feed list is now the current one (-1: none). */
    fun refreshPlayStates(position: Int)
}
