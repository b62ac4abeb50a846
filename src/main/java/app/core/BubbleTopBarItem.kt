package app.core

import com.galrator.tv.yst.api.topbar.TopBarData

/**
 * The expanded search entry of the top bar: an icon (swapped for focusedIconUrl on focus when
 * set) and a text; with no text, TopBarSearchAdapter shows the first query of
 * topBarData.searchKeyText. A failureIconResId of 0 sets no fallback image.
 */
class BubbleTopBarItem(
    raw: TopBarData? = null,
    showBadge: Boolean = false,
    val iconUrl: String? = null,
    val focusedIconUrl: String? = null,
    val text: String? = null,
    val failureIconResId: Int = 0,
) : TopBarItem(raw, showBadge, ClickActionTypes.Search)
