/*
 * Builds top-bar view states for the mode-switch entry. The primary bar gets an expanded
 * icon-and-text item, and the secondary bar gets a small folded icon item. Both are tagged with
 * the mode-switch click type and fall back to the same default icon. Each returns null when no
 * data is given.
 */
package app.core

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

class TopBarItemFactory : TopBarFactory {
    override fun createPrimaryItem(data: TopBarData?): TopBarViewState? {
        val topBarData = data ?: return null
        // A null or blank name falls back to the built-in label "模式切换".
        return IconTextExpandedViewData(
            raw = topBarData,
            uiBizType = ClickActionTypes.ModeSwitch.instance,
            iconUrl = topBarData.icon,
            focusedIconUrl = topBarData.focusedIcon,
            defaultIconResId = R.drawable.ystui_top_bar_mode_switch_icon,
            text = topBarData.name.orEmpty().ifBlank { "模式切换" },
        )
    }

    override fun createSecondaryItem(data: TopBarData?): TopBarViewState? {
        val topBarData = data ?: return null
        return SmallIconFoldedViewData(
            raw = topBarData,
            uiBizType = ClickActionTypes.ModeSwitch.instance,
            iconUrl = topBarData.icon,
            defaultIconResId = R.drawable.ystui_top_bar_mode_switch_icon,
        )
    }
}
