/*
 * Fetches the content filter list for the current account's access key and caches it. loadFilters
 * suspends in fetchFilters, which wraps a callback-based network call, until the callback adapter
 * resumes it with the Result.
 */
package com.galrator.tv.yst.ui.booking.source

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.ContentFilter
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ContentFilterRepository {
    /**
     * Null until a load completes, and reset to null whenever a load returns no data.
     */
    var filters: List<ContentFilter>? = null
        private set

    suspend fun loadFilters(): List<ContentFilter>? {
        val res = fetchFilters()
        this.filters = res.data
        return this.filters
    }

    private suspend fun fetchFilters(): Result<List<ContentFilter>> = suspendCancellableCoroutine { ctn ->
        val filterCall = ServiceGenerator.createService(BiliPlayerHistoryService::class.java).contentFilter(
            BiliAccount.get(FoundationAlias.getFapp()).accessKey
        )
        filterCall.enqueueSafe(ResultCallbackAdapter(ctn))
        // Cancelling the waiting coroutine also cancels the network call.
        ctn.invokeOnCancellation {
            filterCall.cancel()
        }
    }

    private class ResultCallbackAdapter(
        private val continuation: CancellableContinuation<Result<List<ContentFilter>>>
    ) : DataResultCallback<List<ContentFilter>>() {
        /**
         * Resumes the suspended fetchFilters with the Result as delivered.
         */
        override fun onResult(param: Result<List<ContentFilter>>) {
            continuation.resume(param)
        }
    }
}
