/*
 * Provides the settled scene for the top bar. It uses the same pinned search and history lists,
 * and the same single unpinned entry, as the hidden scene. It also attaches TopRightViewData
 * instances. The leading state sets one only for the folded layout, while the trailing state
 * shares a single instance between expanded and folded.
 */
package com.galrator.tv.yst.topbar.domain.builder.scene

import app.core.SceneBuilder
import app.core.SettledViewData
import app.core.PersonalCenterTopBarItemFactory
import app.core.TopBarRequest
import app.core.TopRightViewData
import com.galrator.tv.yst.api.topbar.TopBarResponse
import com.galrator.tv.yst.topbar.domain.builder.TopBarViewDataBuilder

class SettledSceneProvider(private val mSettledViewDataBuilder: TopBarViewDataBuilder) : SceneBuilder {
    private val entryFactory by lazy { PersonalCenterTopBarItemFactory() }

    override fun createLeadingItem(request: TopBarRequest?, response: TopBarResponse?): SettledViewData {
        val searchViewData = mSettledViewDataBuilder.buildSearchItems()
        searchViewData.forEach { it.pinned = true }
        val historyViewData = mSettledViewDataBuilder.buildHistoryItems()
        historyViewData.forEach { it.pinned = true }
        // Only the folded leading layout gets a right view; the expanded one stays null.
        val hideViewData = TopRightViewData()
        return SettledViewData(searchViewData, historyViewData, expandedRightView = null, foldedRightView = hideViewData, response = response)
    }

    override fun createTrailingItem(request: TopBarRequest?, response: TopBarResponse?): SettledViewData {
        val entriesViewData = listOf(entryFactory.createPrimaryItem(null).apply { pinned = false })
        val entryViewData = TopRightViewData()
        // The expanded and folded slots share one list and one right-view object.
        return SettledViewData(entriesViewData, entriesViewData, expandedRightView = entryViewData, foldedRightView = entryViewData, response = response)
    }
}
