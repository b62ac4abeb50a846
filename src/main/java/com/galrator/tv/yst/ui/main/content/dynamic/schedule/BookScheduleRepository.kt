/*
 * Turns the booking request into a suspend function: it builds the book call, enqueues it, and
 * resumes the coroutine with the Result that the callback reports.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.schedule

import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.ui.main.api.YstTabApiServices
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class BookScheduleRepository() {

    /**
     * isCancel true sends 0 to the book endpoint and false sends 1, for the same aid.
     */
    suspend fun getBookingSchedule(aid: Long, isCancel: Boolean): Result<Void> = suspendCancellableCoroutine { continuation ->
        val call = ServiceGenerator.createService(YstTabApiServices::class.java)
            .book(aid, if (isCancel) 0 else 1)

        call.enqueueSafe(object : DataResultCallback<Void>() {
            override fun onResult(result: Result<Void>) {
                continuation.resume(result)
            }
        })

        // Cancelling the waiting coroutine also cancels the network call.
        continuation.invokeOnCancellation {
            call.cancel()
        }
    }

}
