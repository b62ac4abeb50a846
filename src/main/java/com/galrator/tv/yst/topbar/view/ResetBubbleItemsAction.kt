/*
 * Marks every top-bar bubble item held by the fragment's adapter as neither loaded nor animating.
 */
package com.galrator.tv.yst.topbar.view

import app.core.TopBarViewState

internal class ResetBubbleItemsAction(private val fragment: TopBubbleFragment) : () -> Unit {
    override fun invoke() {
        // The type filter skips items of other types, and a missing adapter makes the call do
        // nothing.
        fragment.bubbleAdapter?.items?.filterIsInstance<TopBarViewState>()?.forEach { bubble ->
            bubble.isLoaded = false
            bubble.isAnimating = false
        }
    }
}
