/*
 * Sends a book or unbook request for an item id through the generated YstLibApiServices client. It
 * suspends until the callback delivers its Result, and cancels the network call if the coroutine
 * is cancelled.
 */
package com.galrator.tv.yst.ui.booking.source

import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstLibApiServices
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class BookingRemoteDataSource {

    suspend fun book(id: Long, cancel: Boolean = false): Result<Void> {
        return suspendCancellableCoroutine { cont ->
            val service = ServiceGenerator.createService(
                YstLibApiServices::class.java
            )
            // cancel = false sends 1 and cancel = true sends 0, so the default call books.
            val call = service.book(id, if (cancel.not()) { 1 } else {0})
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
}
