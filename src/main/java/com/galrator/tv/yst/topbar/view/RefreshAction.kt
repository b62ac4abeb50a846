/*
 * Callable that delegates refreshing to the fragment's reset-and-focus-first routine.
 */
package com.galrator.tv.yst.topbar.view

internal class RefreshAction(private val fragment: TopBubbleFragment) : () -> Unit {
    override fun invoke() {
        fragment.resetAndFocusFirst()
    }
}
