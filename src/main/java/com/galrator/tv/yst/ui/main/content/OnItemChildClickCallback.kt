/*
 * Handles the reply to a booking toggle for a calendar item: on success it flips the item's button
 * status, shows a matching toast and redraws that row.
 */
package com.galrator.tv.yst.ui.main.content

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.prompt.BookingFavConstants
import com.galrator.tv.yst.support.TvToastHelper
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result

internal class OnItemChildClickCallback(
    private val item: MainRecommendV3.Data,
    private val fragment: SVipTabFragment,
    private val position: Int
) : DataResultCallback<Void>() {
    override fun onResult(result: Result<Void>) {
        result.rawResponse?.let {
            if (it.isSuccessful) {
                // Status 0 becomes 1 and any other value becomes 0; a null or unsuccessful raw
                // response leaves everything untouched.
                item.button.status = if (item.button.status == 0L) 1L else 0L
                val stringRes = if (item.button.status == 1L) {
                    BookingFavConstants.bookingAfterToast()
                } else {
                    BookingFavConstants.unBookingToast()
                }
                TvToastHelper.showToastShort(fragment.activity, stringRes)
                // Only the row at the position captured when the request was made is refreshed.
                fragment.vipAdapter.notifyVerticalCalendarItemChanged(this.position)
            }
        }
    }
}
