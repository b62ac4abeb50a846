/*
 * Loads bookings from the repository and turns each result into a BookingState with two tabs and
 * two pages. The last built state is cached. loadAndEmit also pushes that state to state
 * collectors, while fetchState only caches and returns it.
 */
package com.galrator.tv.yst.ui.booking.domain

import app.core.BookingPageViewData
import app.core.BookingState
import app.core.BookingTabItemData
import com.galrator.tv.yst.api.booking.BookingsResponseData
import com.galrator.tv.yst.ui.booking.source.BookingRepository
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BookingStateManager(private val repo: BookingRepository) {
    /**
     * Built with no replay, so a collector sees only states emitted after it subscribes;
     * getCurrentState covers the latest one.
     */
    private val mutableState = MutableSharedFlow<BookingState>()
    val state: SharedFlow<BookingState> = mutableState

    private var currentState: BookingState? = null

    private fun buildState(result: Result<BookingsResponseData>, pageTabId: Int): BookingState {
        // For example, tab 1 maps to status 0, and any other value maps to 1.
        val status = pageTabId.toStatusCode()
        if (!result.isSuccess) {
            // A failure still carries the status code, so the error view knows which tab failed.
            return BookingState(isFailure = true, tabs = null, pagers = null, errorStatusCode = status)
        }
        val data = result.data
        val publishedTab =
            BookingTabItemData("已经开播", pageTabId == 1, pageTabId == 1, status == 0)
        val unpublishedTab =
            BookingTabItemData("还未上线", pageTabId == 2, pageTabId == 2, status == 1)
        val items = listOf<BookingTabItemData>(publishedTab, unpublishedTab)
        val pageData = listOf<BookingPageViewData>(
            BookingPageViewData(1, data?.published), BookingPageViewData(2, data?.unpublished)
        )
        return BookingState(
            isFailure = false, tabs = items, pagers = pageData, data = data, errorStatusCode = status
        )
    }

    private suspend fun requestState(pageTabId: Int, action: String?): BookingState {
        val result = repo.getBookings(action)
        val state = buildState(result, pageTabId)
        // The cache is updated on both success and failure, before any emit.
        currentState = state
        return state
    }

    suspend fun loadAndEmit(pageTabId: Int, action: String?): BookingState {
        val state = requestState(pageTabId, action)
        // emit suspends until collectors have received the state.
        mutableState.emit(state)
        return state
    }

    suspend fun fetchState(pageTabId: Int, action: String?): BookingState {
        return requestState(pageTabId, action)
    }

    fun getCurrentState(): BookingState? = currentState

    /**
     * 1 - 已经上线
     * 2 - 还未上线
     */
    private fun Int.toStatusCode(): Int = if (this == 1) 0 else 1
}
