/*
 * Builds the favorite entry of the top bar from TopBarData: an expanded icon-and-text item for the
 * primary slot and a small folded icon for the secondary slot. Both tag the item with the Favorite
 * click type, fall back to the favorite drawable, and return null for null input.
 */
package app.core

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

internal class FavoriteTopBarFactory : TopBarFactory {

    override fun createPrimaryItem(item: TopBarData?): TopBarViewState? {
        if (item == null) return null
        return IconTextExpandedViewData(
            raw = item,
            uiBizType = ClickActionTypes.Favorite.instance,
            iconUrl = item.icon,
            focusedIconUrl = item.focusedIcon,
            defaultIconResId = R.drawable.ystui_top_bar_fav_icon,
            text = item.name,
        )
    }

    override fun createSecondaryItem(item: TopBarData?): TopBarViewState? {
        if (item == null) return null
        return SmallIconFoldedViewData(
            raw = item,
            uiBizType = ClickActionTypes.Favorite.instance,
            iconUrl = item.icon,
            defaultIconResId = R.drawable.ystui_top_bar_fav_icon
        )
    }
}
