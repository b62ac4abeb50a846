package com.galrator.tv.yst.ui.main.content.my.booking

/**
 * 预约模块数据类
 */
data class BookingModuleViewData(
    var subData: List<BaseBookingViewData>?,
    var moduleTitle: BookingTitleViewData
) : BaseBookingViewData(null)
