/*
 * Holds the states the history and favourites views can show: a history list, a paged favourites
 * list with page numbers, or an error message. Lists and the empty-state payload are nullable, so
 * a view must handle a missing list.
 */
package com.galrator.tv.yst.ui.main.content.my.children.state

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.ChildPlayHistory
import com.galrator.tv.yst.api.history.PlayHistory
import com.vallevan.lib.lifecycle.BaseMviState

sealed class ChildHistoryFavState : BaseMviState {

    //历史记录
    data class ShowHistoryList(
        var isLoading: Boolean,
        var historyList: MutableList<PlayHistory>?,
        var emptyContent: ChildPlayHistory.ChildEmpty?
    ) : ChildHistoryFavState()

    //收藏记录
    data class ShowFavList(
        var page: Int,
        var itemCount: Int,
        var totalCount: Int,
        var favItems: MutableList<AutoPlayCard>?,
        var emptyContent: ChildPlayHistory.ChildEmpty?,
    ) : ChildHistoryFavState()

    /**
     * Carries a message ready to show to the user, not the underlying exception.
     */
    data class ErrorState(
        var errorContent: String?
    ) : ChildHistoryFavState()
}
