/*
 * Reacts to a refresh result by updating the bubble adapter's marketing text and, after a
 * completed refresh, forcing a remote top-bar reload.
 */
package com.galrator.tv.yst.topbar.view

import app.core.RefreshResult
import com.galrator.tv.yst.topbar.view.ui.TopBubbleAdapter

internal class BubbleStateHandler(
    private val fragment: TopBubbleFragment,
) {
    suspend fun handle(result: RefreshResult) {
        if (result.isRefreshed) {
            getBubbleAdapterLegacy()?.refreshMarketingText()
            fragment.requestTopBarRemoteData(forceRefresh = true)
        } else if (result.error == null) {
            getBubbleAdapterLegacy()?.refreshMarketingText()
        }
    }

    private fun getBubbleAdapterLegacy(): TopBubbleAdapter? {
        return fragment.getBubbleAdapterLegacy()
    }
}
