/*
 * Heading view data; it passes null as raw, so it carries no booking item.
 */
package com.galrator.tv.yst.ui.main.content.my.booking

data class BookingTitleViewData(
    var title:String?
) : BaseBookingViewData(null)
