/*
 * Pull-based red-dot source that turns one enqueued BiliUiApiService call into a suspend result.
 * It resumes with the response data, cancels the call if the coroutine is cancelled, and offers no
 * receiver.
 */
package com.galrator.tv.yst.topbar.source.reddot

import android.content.BroadcastReceiver
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliUiApiService
import com.galrator.tv.yst.api.notification.HomeRedDotResponse
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RemoteRedDotDataSource : RedDotDataSource {

    override suspend fun fetchRedDotInfo(): HomeRedDotResponse? =
        suspendCancellableCoroutine { continuation ->
            val service =
                ServiceGenerator.createService(BiliUiApiService::class.java)
            val call = service.fetchRedDotInfo(
                BiliAccount.get(FoundationAlias.getFapp())?.accessKey ?: ""
            )
            call.enqueueSafe(object :
                DataResultCallback<HomeRedDotResponse>() {
                override fun onResult(result: Result<HomeRedDotResponse>) {
                    // The data may be null, which RedDotRepository.refreshRedDot treats as no red
                    // dot.
                    continuation.resume(result.data)
                }
            })
            // This is registered after enqueueing, so cancelling the coroutine also cancels the
            // in-flight request.
            continuation.invokeOnCancellation { call.cancel() }
        }

    override fun getReceiver(): BroadcastReceiver? {
        return null
    }
}
