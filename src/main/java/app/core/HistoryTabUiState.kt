/*
 * Holds the history tab's loading flag, optional error, tab items and sub-page data.
 */
package app.core

data class HistoryTabUiState(
    val isLoading: Boolean,
    val failure: Throwable? = null,
    val viewData: List<HistoryFavTabItemData>? = null,
    /**
     * 用于 历史Tab 对应的子页面UI数据
     */
    val pages: List<HistorySubPageViewData>? = null
)
