package app.core

/**
 * The history page's second-level tabs and, at the same indexes, the sub page of each tab.
 */
data class HistoryBusinessData(
    val tabs: List<HistoryFavTabItemData?>,
    val pages: List<HistorySubPageViewData>
)
