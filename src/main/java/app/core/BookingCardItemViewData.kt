/*
 * Holds a booking card's raw item plus mutable edit-mode, edit-text and published flags for
 * display.
 */
package app.core

import com.galrator.tv.yst.api.booking.BookingItem

data class BookingCardItemViewData(
  override val rawItem: BookingItem?,
  var editMode: Boolean,
  var editText: String?,
  var isPublished: Boolean
) : BaseBookingViewData2(rawItem)
