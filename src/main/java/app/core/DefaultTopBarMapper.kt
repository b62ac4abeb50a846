/*
 * Turns nullable top-bar data into a BubbleTopBarItem with item id 0, or into a folded small-icon
 * item bound to the search click action; null data yields null for both.
 */
package app.core

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

class DefaultTopBarMapper : TopBarFactory {
    override fun createPrimaryItem(data: TopBarData?): TopBarViewState? =
        data?.let { topBarData ->
            val icon = topBarData.icon
            val focusedIcon = topBarData.focusedIcon
            val childItem = topBarData.searchKeyText
            val itemId = 0
            // A label appears only when the search key text has no query items: the non-blank
            // name, else "搜索"; with query items the label is null.
            val name =
                if (childItem?.queryItems.isNullOrEmpty()) {
                    topBarData.name?.takeIf { it.isNotBlank() } ?: "搜索"
                } else {
                    null
                }

            BubbleTopBarItem(topBarData, false, icon, focusedIcon, name, itemId)
        }

    override fun createSecondaryItem(data: TopBarData?): TopBarViewState? =
        data?.let { t ->
            SmallIconFoldedViewData(t, ClickActionTypes.Search.instance, t.icon, R.drawable.ystui_top_bar_search_icon, false)
        }
}
