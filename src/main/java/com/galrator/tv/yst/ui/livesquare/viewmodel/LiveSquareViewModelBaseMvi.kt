/*
 * Turns list request intents into list states inside the base MVI view model's suspend
 * processIntent, running the matching repository fetch for each. requestGroups and requestCardList
 * only dispatch intents, and processIntent does the work. A group request emits a config state and
 * then a group list state. A card request emits one card list state. A null response still emits
 * these states, with null contents.
 */
package com.galrator.tv.yst.ui.livesquare.viewmodel

import android.app.Application
import app.core.ListRequestIntent
import app.core.ListState
import com.vallevan.lib.lifecycle.BaseMviViewModel

/**
 *  Description: ViewModel layer linking LiveSquare data flow
 */
internal class LiveSquareViewModelBaseMvi(app: Application) :
    BaseMviViewModel<ListState, ListRequestIntent>(app) {

    /**
     * Set to true just before a card list fetch and back to false once the fetch returns, so
     * callers can see that a card request is in flight.
     */
    var isCardListRequesting: Boolean? = false
        private set
    private val repository: Lazy<LiveSquareRepository>

    init {
        repository = lazy { LiveSquareRepository() }
    }

    /**
     * Process the requesting data;
     */
    override suspend fun processIntent(it: ListRequestIntent): List<ListState> {
        val result = mutableListOf<ListState>()
        // The single intent is wrapped in a list, so this loop runs exactly once.
        for (intentData in listOf(it)) {
            if (intentData is ListRequestIntent.GroupListRequest) {
                val rspData = getRepository()?.fetchGroups(intentData.id)
                result.add(ListState.Config(rspData?.conf))
                result.add(ListState.ShowGroupList(rspData?.items))
            } else if (intentData is ListRequestIntent.CardListRequest) {
                // A displayId of 1, the default in requestCardList, is reported as the first type
                // in the emitted state.
                val isFirstType = intentData.displayId == 1
                isCardListRequesting = true
                val rspData = getRepository()?.fetchCardList(
                    intentData.groupId, intentData.roomId,
                    intentData.liveType, intentData.displayId
                )
                isCardListRequesting = false
                result.add(ListState.ShowCardList(isFirstType, rspData?.items))
            }
        }
        return result
    }

    private fun getRepository() = repository.value

    fun requestCardList(
        groupId: String,
        roomId: String = "",
        liveType: String = "",
        displayId: Int = 1
    ) {
        dispatch(
            ListRequestIntent.CardListRequest(
                groupId,
                roomId, liveType, displayId
            )
        )
    }

    fun requestGroups(groupId: String) {
        dispatch(ListRequestIntent.GroupListRequest(groupId))
    }
}
