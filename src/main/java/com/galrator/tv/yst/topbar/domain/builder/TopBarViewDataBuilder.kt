/*
 * Builds the two fixed three-item lists of top bar states that the scene providers use. The
 * expanded list holds a bubble, an icon-and-text history entry and the factory's primary entry.
 * The folded list holds small search and history icons and the factory's secondary entry. Each
 * call returns a new list with newly constructed items, so callers can set flags such as pinned on
 * the result.
 */
package com.galrator.tv.yst.topbar.domain.builder

import app.core.BubbleTopBarItem
import app.core.ClickActionTypes
import app.core.IconTextExpandedViewData
import app.core.SmallIconFoldedViewData
import app.core.PersonalCenterTopBarItemFactory
import app.core.TopBarViewState
import com.galrator.tv.yst.R

class TopBarViewDataBuilder {
    /**
     * Created on first use and shared by both build methods.
     */
    private val entryFactory by lazy { PersonalCenterTopBarItemFactory() }

    /**
     * Wide form: text-bearing items, with history using a bundled drawable because iconUrl is
     * null.
     */
    fun buildSearchItems(): List<TopBarViewState> {
        return listOf(
            BubbleTopBarItem(text = "搜索"),
            IconTextExpandedViewData(
                uiBizType = ClickActionTypes.History,
                iconUrl = null,
                text = "历史",
                defaultIconResId = R.drawable.ystui_top_bar_history_icon
            ),
            entryFactory.createPrimaryItem(null)
        )
    }

    /**
     * Narrow form: icon-only search and history buttons, again falling back to bundled drawables.
     */
    fun buildHistoryItems(): List<TopBarViewState> {
        return listOf(
            SmallIconFoldedViewData(
                uiBizType = ClickActionTypes.Search,
                iconUrl = null,
                defaultIconResId = R.drawable.ystui_top_bar_search_icon
            ),
            SmallIconFoldedViewData(
                uiBizType = ClickActionTypes.History,
                iconUrl = null,
                defaultIconResId = R.drawable.ystui_top_bar_history_icon
            ),
            entryFactory.createSecondaryItem(null)
        )
    }
}
