/*
 * Tab and page lists with a starting position that defaults to 0.
 */
package app.core

import com.galrator.tv.yst.ui.historyfav.view.primary.HistoryFavPageViewData

data class HistoryFavPageUiState(
    val tabs: List<HistoryFavTabItemData>?,
    val pages: List<HistoryFavPageViewData>?,
    val defaultPos: Int = 0,
)
