/*
 * Builds the two top-bar view states for the history entry: an expanded icon-and-text item and a
 * folded small-icon item. Both carry the History click action and fall back to the bundled history
 * icon. A null item still produces a state, with null fields.
 */
package app.core

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

class HistoryTopBarItemFactory : TopBarFactory {
    override fun createPrimaryItem(item: TopBarData?): TopBarViewState? {
        return IconTextExpandedViewData(
            item,
            ClickActionTypes.History,
            false,
            item?.icon,
            item?.focusedIcon,
            R.drawable.ystui_top_bar_history_icon,
            item?.name
        )
    }

    override fun createSecondaryItem(item: TopBarData?): TopBarViewState? {
        return SmallIconFoldedViewData(
            item,
            ClickActionTypes.History,
            item?.icon,
            R.drawable.ystui_top_bar_history_icon
        )
    }
}
