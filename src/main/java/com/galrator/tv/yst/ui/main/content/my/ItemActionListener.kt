package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.my.booking.BaseBookingViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingCardViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingMoreViewData
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.jump as jumpUri

/**
 * Clicks and exposures of the cards inside a booking module row: a card opens its uri (or shows a
 * toast while it is not on air yet), the "more" entry opens the booking page on its tab.
 */
class ItemActionListener(
    private val fragment: MyTabFragment,
) : NestedItemActionListener<BaseBookingViewData, BaseBookingViewData> {
    override fun onItemClick(data: BaseBookingViewData, position: Int, parentData: BaseBookingViewData, parentPosition: Int) {
        if (data is BookingCardViewData) {
            if (data.raw?.playStatus == 1) {
                "已预约，敬请期待~".asShortToastShown()
            } else {
                jumpUri(data.raw?.uri, fragment.activity, fragment.meta?.spmid ?: "")
            }
        } else if (data is BookingMoreViewData) {
            jumpBooking(data.type, fragment.meta?.spmid)
        }
        NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", fragment.getCardReportParam(data))
    }

    override fun onItemExposed(itemView: View?, data: BaseBookingViewData, position: Int, parentData: BaseBookingViewData, parentPosition: Int) {
        NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", fragment.getCardReportParam(data))
    }
}
