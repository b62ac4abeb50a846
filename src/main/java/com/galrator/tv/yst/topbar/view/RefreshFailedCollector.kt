/*
 * On each refresh-failure signal, acts only if a login result is awaited. It clears that flag and
 * then scrolls to the focused bubble.
 */
package com.galrator.tv.yst.topbar.view

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshFailedCollector(
    private val fragment: TopBubbleFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        if (fragment.isAwaitingLoginResult()) {
            fragment.setAwaitingLoginResult(false)
            // Posting runs the scroll on a later main-loop pass; with no binding nothing is
            // scheduled, though the flag is still cleared.
            fragment.getViewBindingLegacy()?.rvTopBubbles?.post {
                reportRefreshFailed(fragment)
            }
        }
    }

    private companion object {
        fun reportRefreshFailed(fragment: TopBubbleFragment) {
            fragment.scrollToFocusItem("topbar-refresh-failed")
        }
    }
}
