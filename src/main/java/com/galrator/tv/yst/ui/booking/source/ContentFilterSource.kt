/*
 * Fetches content filters for the signed-in account's access key and keeps the last fetched list
 * in cachedFilters for later readers. getContentFilters is the single entry point: it suspends on
 * the request, then overwrites the cache.
 */
package com.galrator.tv.yst.ui.booking.source

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.ContentFilter
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ContentFilterSource {
    /**
     * Null until the first getContentFilters call finishes; only this class writes it.
     */
    var cachedFilters: List<ContentFilter>? = null
        private set

    private suspend fun fetchContentFilters(): Result<List<ContentFilter>> {
        return suspendCancellableCoroutine { cont ->
            val service = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
            val call = service.contentFilter(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
            call.enqueueSafe(object : DataResultCallback<List<ContentFilter>>() {
                override fun onResult(result: Result<List<ContentFilter>>) {
                    cont.resume(result)
                }
            })
            cont.invokeOnCancellation {
                call.cancel()
            }
        }
    }

    suspend fun getContentFilters(): List<ContentFilter>? {
        val filters = fetchContentFilters()
        // The cache is replaced unconditionally, so a Result whose data is null clears any earlier
        // list.
        cachedFilters = filters.data
        return cachedFilters
    }
}
