/*
 * Loads the rank tab categories, wraps each as a RankTabState, and selects and highlights the tab
 * whose category matches the requested one.
 */
package com.galrator.tv.yst.ui.rank.domain

import app.core.RankTabState
import app.core.TabViewData
import com.galrator.tv.yst.ui.rank.source.RankTabRepository

class RankTabsLoader(
    private val repository: RankTabRepository,
) {
    suspend fun loadTabs(category: Int): TabViewData {
        val tabs = repository.fetchTabCategories(category)
            ?.filterNotNull()
        // Stays 0 when nothing matches, so a null or empty list selects the first slot.
        var tabIndex = 0
        // 尝试查找 tabs 列表里的传递的 category，有则替换对应的 index
        val modules =
            tabs?.mapIndexed { index, data ->
                if (tabIndex == 0 && category == data.category) {
                    tabIndex = index
                }
                RankTabState(data.text, category = data)
            } ?: emptyList()
        // getOrNull skips highlighting when there are no tabs.
        modules.getOrNull(tabIndex)?.isHighlighted = true
        return TabViewData(modules, tabIndex, repository.lastResult)
    }
}
