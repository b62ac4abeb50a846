/*
 * Stops key delegation on the fragment first, then asks its view model to dismiss the bubble.
 */
package com.galrator.tv.yst.topbar.view

internal class ResetAndDismissAction(private val fragment: TopBubbleFragment) : () -> Unit {
    override fun invoke() {
        fragment.keyDelegated = false
        fragment.viewModel.dismissBubble()
    }
}
