/*
 * Turns one TopBarData into either an expanded icon-and-text item or a compact icon-only item.
 * Both are tagged as History actions and carry the bundled history drawable as their default icon.
 * A null input yields null from both methods.
 */
package app.core

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

class TopBarViewDataFactory : TopBarFactory {
    override fun createPrimaryItem(data: TopBarData?): TopBarViewState? {
        if (data == null) return null

        return IconTextExpandedViewData(
            raw = data,
            uiBizType = ClickActionTypes.History,
            iconUrl = data.icon,
            focusedIconUrl = data.focusedIcon,
            defaultIconResId = R.drawable.ystui_top_bar_history_icon,
            text = data.name
        )
    }

    /**
     * The folded variant keeps only the icon URL, dropping the name and the focused icon.
     */
    override fun createSecondaryItem(data: TopBarData?): TopBarViewState? {
        if (data == null) return null

        return SmallIconFoldedViewData(
            raw = data,
            uiBizType = ClickActionTypes.History,
            iconUrl = data.icon,
            defaultIconResId = R.drawable.ystui_top_bar_history_icon
        )
    }
}
