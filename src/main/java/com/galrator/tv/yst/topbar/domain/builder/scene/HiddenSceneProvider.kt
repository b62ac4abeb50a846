/*
 * Provides the hidden scene for the top bar. The leading state pins every search and history item
 * from the shared builder. The trailing state shows only an unpinned primary personal-center
 * entry. Unlike the settled scene, neither state sets a right view.
 */
package com.galrator.tv.yst.topbar.domain.builder.scene

import app.core.SceneBuilder
import app.core.SettledViewData
import app.core.PersonalCenterTopBarItemFactory
import app.core.TopBarRequest
import com.galrator.tv.yst.api.topbar.TopBarResponse
import com.galrator.tv.yst.topbar.domain.builder.TopBarViewDataBuilder

class HiddenSceneProvider(private val mSettledViewDataBuilder: TopBarViewDataBuilder) : SceneBuilder {
    private val entryFactory by lazy { PersonalCenterTopBarItemFactory() }

    override fun createLeadingItem(request: TopBarRequest?, response: TopBarResponse?): SettledViewData {
        val searchViewData = mSettledViewDataBuilder.buildSearchItems()
        // Pinning is applied after building, so the builder's own output stays unpinned for other
        // callers.
        searchViewData.forEach { it.pinned = true }
        val historyViewData = mSettledViewDataBuilder.buildHistoryItems()
        historyViewData.forEach { it.pinned = true }
        // Both right views are null, which is what sets this scene apart from the settled scene.
        return SettledViewData(searchViewData, historyViewData, expandedRightView = null, foldedRightView = null, response = response)
    }

    override fun createTrailingItem(request: TopBarRequest?, response: TopBarResponse?): SettledViewData {
        // The one list instance becomes both the expanded and the folded content, so a change made
        // through either shows in both.
        val entriesViewData = listOf(entryFactory.createPrimaryItem(null).apply { pinned = false })
        return SettledViewData(entriesViewData, entriesViewData, expandedRightView = null, foldedRightView = null, response = response)
    }
}
