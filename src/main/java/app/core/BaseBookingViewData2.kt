package app.core

import com.galrator.tv.yst.api.booking.BookingItem

/**
 * Base of the rows of the booking page list; rawItem is the booking behind the row, or null.
 */
open class BaseBookingViewData2(open val rawItem: BookingItem?)
