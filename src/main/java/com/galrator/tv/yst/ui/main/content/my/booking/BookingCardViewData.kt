package com.galrator.tv.yst.ui.main.content.my.booking

import com.galrator.tv.yst.api.booking.BookingItem
import com.galrator.tv.yst.support.TvUtils

/**
 * 预约卡片数据类
 */
data class BookingCardViewData(
    override val raw: BookingItem?,
    val newStyle: Boolean = TvUtils.isCardFpcus173(),
    val spmid: String? = null
): BaseBookingViewData(raw)
