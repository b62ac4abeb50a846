package com.galrator.tv.yst.ui.booking.source

import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstLibApiServices
import com.galrator.tv.yst.api.booking.BookingsResponseData
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class BookingRepository {
    suspend fun getBookings(keyword: String?): Result<BookingsResponseData> {
        // The switch is read, but its value is not used for the request
        ContentFilterSwitch.getSwitchFilter()
        // The coroutine stays suspended until onResult runs; cancelling it cancels the call.
        return suspendCancellableCoroutine { cont ->
            val service = ServiceGenerator.createService(
                YstLibApiServices::class.java
            )!!
            // The access key and guide type take their defaults; keyword (the page's from_spmid) may be null.
            val call = service.getBookings(fromSpmid = keyword)
            call.enqueueSafe(object : DataResultCallback<BookingsResponseData>() {
                override fun onResult(result: Result<BookingsResponseData>) {
                    cont.resume(result)
                }
            })
            cont.invokeOnCancellation {
                call.cancel()
            }
        }
    }

}
