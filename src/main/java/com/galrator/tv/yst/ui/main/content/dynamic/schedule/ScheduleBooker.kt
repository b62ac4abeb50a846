/*
 * Turns the callback-based schedule booking call into a suspend function. The coroutine resumes
 * with the result that BookingCallback receives, and cancelling the coroutine cancels the network
 * call. The booked flag chooses which state code is sent.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.schedule

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.ui.main.api.YstTabApiServices
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

class ScheduleBooker {

    /**
     * @param scheduleId schedule
     * @param isBooked if true,cancel book ,else book schedule
     */
    suspend fun bookSchedule(scheduleId: Long, isBooked: Boolean): Result<Void?>{
        // The caller stays suspended until BookingCallback resumes the continuation with the
        // call's result.
        return suspendCancellableCoroutine { continuation ->
            val call = ServiceGenerator.createService(YstTabApiServices::class.java)
                .book(scheduleId, if (isBooked) BOOKED_STATE else UNBOOKED_STATE) as BiliCall<GeneralResponse<Void?>>
            call.enqueueSafe(BookingCallback(continuation))
            // Cancelling the coroutine cancels the enqueued call through BookingCanceller.
            continuation.invokeOnCancellation(BookingCanceller(call))
        }
    }

    class BookingCallback(private val continuation: CancellableContinuation<Result<Void?>>) :
        DataResultCallback<Void?>() {

        override fun onResult(result: Result<Void?>) {
            continuation.resume(result)
        }
    }

    private class BookingCanceller(private val call: BiliCall<GeneralResponse<Void?>>) :
        (Throwable?) -> Unit {
        override fun invoke(action: Throwable?) {
            call.cancel()
        }
    }

    companion object {
        /**
         * isBooked true sends BOOKED_STATE (0), and false sends UNBOOKED_STATE (1).
         */
        private const val BOOKED_STATE = 0
        private const val UNBOOKED_STATE = 1
    }

}
