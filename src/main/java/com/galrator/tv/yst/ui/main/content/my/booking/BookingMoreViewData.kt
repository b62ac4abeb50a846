/*
 * View data for the trailing "more" tile, wrapping an optional BookingItem.
 */
package com.galrator.tv.yst.ui.main.content.my.booking

import com.galrator.tv.yst.api.booking.BookingItem

data class BookingMoreViewData(
    var title:String?,
    override val raw: BookingItem?,
    val type: Int
) : BaseBookingViewData(raw)
