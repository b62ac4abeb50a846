/*
 * Removes a booking by one of two paths. Published bookings go to a dedicated delete request, and
 * others are cancelled through the shared BookingRemoteDataSource. Both paths suspend on the
 * callback Result and cancel the underlying call when the coroutine is cancelled.
 */
package com.galrator.tv.yst.ui.booking.source

import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstLibApiServices
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class BookingSourceRepository(private val bookOrNotDataSource: BookingRemoteDataSource) {
    private suspend fun deletePublished(id: Long): Result<Void> {
        return suspendCancellableCoroutine { cont ->
            val service = ServiceGenerator.createService(
                YstLibApiServices::class.java
            )
            val call = service.deletePublishedBooking(id)
            call.enqueueSafe(object : DataResultCallback<Void>() {
                override fun onResult(result: Result<Void>) {
                    cont.resume(result)
                }
            })
            cont.invokeOnCancellation {
                call.cancel()
            }
        }
    }

    /**
     * publishedOnly picks the path. The returned Result comes straight from whichever request ran,
     * with no retry or fallback to the other path.
     */
    suspend fun remove(publishedOnly: Boolean, id: Long): Result<Void> {
        return if (publishedOnly) {
            deletePublished(id)
        } else {
            // An upcoming booking is cancelled: the request carries 0.
            bookOrNotDataSource.book(id, cancel = true)
        }
    }
}
