/*
 * Fetches the weekly list, hot list and weekly series from BiliApiApiService, sending the current
 * account's access key with each request. Each fetch builds a BiliCall and passes it to the
 * private await extension, which enqueues it and suspends until the callback delivers a Result.
 * Cancelling the waiting coroutine cancels the call.
 */
package com.galrator.tv.yst.ui.popular

import app.core.PopularDataSource
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.popular.PopularHotData
import com.galrator.tv.yst.api.popular.PopularWeeklyListData
import com.galrator.tv.yst.api.popular.PopularWeeklySeriesData
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PopularRemoteSource : PopularDataSource {
    /**
     * ServiceGenerator runs only when the first fetch reads service, and the same instance is
     * reused afterwards.
     */
    private val serviceLazy =
        lazy {
            ServiceGenerator.createService(BiliApiApiService::class.java)
        }

    private val service: BiliApiApiService
        get() = serviceLazy.value

    override suspend fun fetchWeeklyList(number: Long): Result<PopularWeeklyListData?> {
        // The access key is read on every call, so a login change between calls is picked up.
        val call = service.popularWeeklyList(BiliAccount.get(fapp).accessKey, number)
        return call.await()
    }

    override suspend fun fetchHotList(page: Int, pageSize: Int): Result<PopularHotData?> {
        val call = service.popularHot(BiliAccount.get(fapp).accessKey, page, pageSize)
        return call.await()
    }

    override suspend fun fetchWeeklySeries(): Result<PopularWeeklySeriesData?> {
        val call = service.popularWeeklySeries(BiliAccount.get(fapp).accessKey)
        return call.await()
    }

    /**
     * Turns the callback-based call into a suspending one, returning whatever Result the callback
     * delivers.
     */
    private suspend fun <T> BiliCall<GeneralResponse<T?>>.await(): Result<T?> =
        suspendCancellableCoroutine { cont ->
            enqueueSafe(
                object : DataResultCallback<T?>() {
                    override fun onResult(value: Result<T?>) {
                        // The callback can still fire after the coroutine was cancelled; this
                        // check keeps it from resuming a finished continuation.
                        if (cont.isActive) {
                            cont.resume(value)
                        }
                    }
                },
            )
            // Cancelling the coroutine cancels the underlying request.
            cont.invokeOnCancellation {
                cancel()
            }
        }
}
