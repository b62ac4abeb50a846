package com.galrator.tv.yst.ui.continuous.widget

/**
 * Called once FeedAndUpList has faded out, so the feed can be swapped before it fades back in.
 */
interface FadeOutListener {
    fun onFadeOut()
}
