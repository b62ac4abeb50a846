/*
 * Common base for booking list rows, holding a possibly null BookingItem.
 */
package com.galrator.tv.yst.ui.main.content.my.booking

import com.galrator.tv.yst.api.booking.BookingItem

open class BaseBookingViewData(open val raw: BookingItem?)
