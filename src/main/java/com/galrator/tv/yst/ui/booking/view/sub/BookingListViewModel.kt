/*
 * Holds a list of bookings for a published or unpublished page and sends item lists and delete
 * results to the UI through shared flows. reloadPage fetches state through the state manager and
 * rebuilds the cached BookingList. refreshList rebuilds items from that cache without fetching.
 * deleteBooking removes the booking remotely and, on success, from the cache. setPageType should
 * run before reloadPage, since the page type picks what is fetched and which list is kept.
 */
package com.galrator.tv.yst.ui.booking.view.sub

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.BaseBookingViewData2
import app.core.BookingCardItemViewData
import app.core.BookingItemsResult
import app.core.DeleteResultData
import com.galrator.tv.yst.event.Event
import com.galrator.tv.yst.event.join
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.ui.booking.domain.BookingList
import com.galrator.tv.yst.ui.booking.domain.BookingStateManager
import com.galrator.tv.yst.ui.booking.source.BookingRemoteDataSource
import com.galrator.tv.yst.ui.booking.source.BookingSourceRepository
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.nullOr
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class BookingListViewModel(val pageDataConvertUseCase: BookingStateManager) : ViewModel() {

	/**
	 * Built lazily. reloadPage replaces it, while refreshList and deleteBooking reuse it, so a
	 * delete appears in later item lists.
	 */
	private var cachedPage: BookingList? = null


	var pageType = 1
		private set

	/**
	 * With no replay, a result emitted while nothing is collecting is lost.
	 */
	private val _events = MutableSharedFlow<BookingItemsResult>()
	val events: SharedFlow<BookingItemsResult> = _events


	companion object {

		fun newFactory(
			pageDataConvertUseCase: BookingStateManager,
		): ViewModelProvider.Factory =
			object : ViewModelProvider.Factory {
				// Whatever class is requested, this factory always returns a BookingListViewModel.
				@Suppress("UNCHECKED_CAST")
				override fun <T : ViewModel> create(modelClass: Class<T>): T {
					return BookingListViewModel(
						pageDataConvertUseCase,
					) as T
				}
			}
	}


	private val bookingSource =
		BookingSourceRepository(BookingRemoteDataSource())

	/**
	 * Builds the page only on first use. Later calls return the same list until reloadPage
	 * replaces it.
	 */
	private fun getOrLoadCachedPage(): BookingList {
		if (cachedPage == null) {
			cachedPage = buildPageData()
		}
		return cachedPage!!
	}

	// Page type 1 lists the published bookings, any other value the unpublished ones.
	private fun buildPageData(): BookingList {
		val currentState = pageDataConvertUseCase.getCurrentState()
		val bookingsByPageType =
			if (pageType == 1) {
				currentState?.data?.published
			} else {
				currentState?.data?.unpublished
			} ?: listOf()
		return BookingList(
			bookingsByPageType.toMutableList(),
			pageType == 1,
		)
	}

	fun buildBookingEvent(viewData: BaseBookingViewData2, eventId: String, position: Int): Event {
		// For example, position 3 adds option "3" to the event built from the raw item's event.
		return viewData.rawItem?.event.toEvent(eventId).join("option" to position.toString())
	}

	fun setPageType(bundle: Bundle?) {
		// A bundle without the key gives 1 through getInt's default.
		pageType = (bundle?.getInt("page_type", 1)).nullOr(1)
	}


	fun reloadPage(
		editMode: Boolean,
		editText: String?,
		requireFocusPosition: Int,
		lastFocused: Boolean,
		fromSpmid: String?,
	) {
		viewModelScope.launch {
			// Fetching comes first so that buildPageData reads the new state.
			pageDataConvertUseCase.fetchState(pageType, fromSpmid)
			cachedPage = buildPageData()
			val result = getOrLoadCachedPage().buildItems(
				editMode,
				editText,
				requireFocusPosition,
				lastFocused
			)
			_events.emit(result)
		}
	}

	private val _results = MutableSharedFlow<DeleteResultData>()
	val results: SharedFlow<DeleteResultData> = _results

	fun deleteBooking(item: BookingCardItemViewData, position: Int) {
		viewModelScope.launch {
			val result =
				bookingSource.remove(item.isPublished, item.rawItem?.bookingId ?: 0)

			if (result.isSuccess()) {
				// The cache changes only on success, but the result and position are emitted
				// either way.
				getOrLoadCachedPage().removeItem(item.rawItem)
			}
			_results.emit(DeleteResultData(result, position, item))
		}
	}


	fun refreshList(
		editMode: Boolean,
		editText: String?,
		requireFocusPosition: Int,
		lastFocused: Boolean
	) {
		viewModelScope.launch {
			// This path does no fetch, so items reflect the cached page, including any earlier
			// deletes.
			val result = getOrLoadCachedPage().buildItems(
				editMode,
				editText,
				requireFocusPosition,
				lastFocused
			)
			_events.emit(result)
		}
	}


}
