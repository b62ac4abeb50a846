package app.core

import com.galrator.tv.yst.api.booking.BookingsResponseData

/**
 * One loaded state of the booking page. A failed request has no tabs, pagers or data;
 * errorStatusCode is the status of the requested tab (0 for tab 1, otherwise 1).
 */
data class BookingState(
    val isFailure: Boolean,
    val tabs: List<BookingTabItemData>?,
    val pagers: List<BookingPageViewData>?,
    val data: BookingsResponseData? = null,
    val errorStatusCode: Int = 0,
)
