package com.galrator.tv.yst.ui.historyfav.view.sub.history

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.HistoriesResponse
import app.core.HistoryEditUiState
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.ui.historyfav.domain.HistoryFavUseCase
import com.galrator.tv.yst.ui.historyfav.source.HistoryRepository
import com.galrator.tv.yst.ui.historyfav.source.HistoryRepository2
import com.vallevan.lib.network.isSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * One history page (one business) of the history tab: loads its records, deletes one record or
 * clears them all. Results arrive on the flows the page collects.
 */
class HistoryFeedViewModel : ViewModel() {
    private val allHistory = PlayHistoryList()
    private val storage = PlayerHistoryStorage(FoundationAlias.getFapp())
    private val useCase = HistoryFavUseCase(allHistory, HistoryRepository2(storage), HistoryRepository(storage, allHistory))

    private var business: String? = null
    private var scene: String? = null
    private var primaryTab: String? = null
    private var secondaryTab: String? = null
    private var lastResult: HistoriesResponse? = null

    private val histories = MutableSharedFlow<HistoriesResponse>(extraBufferCapacity = 1)
    private val deleteResults = MutableSharedFlow<HistoryEditUiState>(extraBufferCapacity = 1)
    private val clearResults = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Reads what HistoryFeedFragment.newInstance put in the arguments. */
    fun setArgument(arguments: Bundle?) {
        business = arguments?.getString("business")
        scene = arguments?.getString("scene")
        primaryTab = arguments?.getString("primary_Tab")
        secondaryTab = arguments?.getString("secondary_Tab")
    }

    fun getHistoriesFlow(): Flow<HistoriesResponse> = histories

    /** Successful deletes of a single record. */
    fun getDeleteResultFlow(): Flow<HistoryEditUiState> = deleteResults

    /** Successful clears of the whole page. */
    fun getClearResultFlow(): Flow<Unit> = clearResults

    /** The scene a record of this page is opened with. */
    fun getJumpSource(): String? = scene

    fun getPrimaryTab(): String? = primaryTab

    fun getSecondaryTabs(): String? = secondaryTab

    fun getLastResult(): HistoriesResponse? = lastResult

    fun requestHistories() {
        viewModelScope.launch {
            val result = useCase.loadHistoryNew(business)
            lastResult = result
            histories.emit(result)
        }
    }

    fun deleteHistory(history: PlayHistory, position: Int) {
        viewModelScope.launch {
            val result = useCase.updateHistory(business, history, scene, position)
            // A failed delete is dropped; the card keeps its selected flag until the next load.
            if (!result.isFailure) {
                deleteResults.emit(result)
            }
        }
    }

    fun deleteAllHistories() {
        viewModelScope.launch {
            if (useCase.clearHistory(business).isSuccess()) {
                clearResults.emit(Unit)
            }
        }
    }

    /**
     * True when the shown items are the same records in the same order as the new list, so only
     * their content (progress, titles) needs rebinding.
     */
    fun canUpdateInPlace(items: List<Any>, list: List<PlayHistory>): Boolean {
        if (items.size != list.size) return false
        return items.indices.all { i ->
            val old = items[i] as? PlayHistory
            old != null && old.kid == list[i].kid && old.business == list[i].business
        }
    }
}
