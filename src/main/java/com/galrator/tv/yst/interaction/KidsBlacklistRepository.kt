/*
 * A singleton that implements the kid-blacklist repository by calling the API service with the
 * current account's access key. Adding either resolves content from the player or takes the
 * content directly, then turns it into request fields and enqueues the call with the caller's
 * callback. Listing and removal wrap callback-based calls in cancellable coroutines, so callers
 * suspend until one result arrives or the coroutine is cancelled. Removal goes through the private
 * act helper, which turns both success and error into nullable data.
 */
package com.galrator.tv.yst.interaction

import android.app.Activity
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.kids.KidBlacklistActData
import com.galrator.tv.yst.api.kids.KidBlacklistContent
import com.galrator.tv.yst.api.kids.KidBlacklistListData
import com.galrator.tv.yst.api.kids.KidsBlacklistOperationResult
import com.galrator.tv.yst.api.kids.hasUsablePage
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object KidsBlacklistRepository : KidsBlacklistRepo() {
    override fun add(
        fromLongPress: Boolean,
        activity: Activity?,
        callback: BiliApiDataCallback<KidBlacklistActData>,
    ) {
        // Finds the content currently playing in the given activity; if there is none, the
        // callback gets an error and no request is sent.
        val content = KidBlacklistContentResolver.fromPlayer(activity)
        if (content == null) {
            callback.onError(IllegalStateException("current content can not be added to kid blacklist"))
            return
        }
        add(content, fromLongPress, callback)
    }

    fun add(
        content: KidBlacklistContent,
        fromLongPress: Boolean = false,
        callback: BiliApiDataCallback<KidBlacklistActData>,
    ) {
        // A null field map means the content cannot be turned into a request, so the callback gets
        // an error instead of a network call.
        val params = content.toKidBlacklistAddFields(fromLongPress)
        if (params == null) {
            callback.onError(IllegalArgumentException("invalid kid blacklist content"))
            return
        }
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .kidBlacklistAct(BiliAccount.get(FoundationAlias.getFapp()).accessKey, params)
            .enqueue(callback)
    }

    /**
     * Suspends until the list request answers; an empty pn is passed to the service as null.
     */
    override suspend fun listItems(pn: String): Result<KidBlacklistListData> =
        suspendCancellableCoroutine { continuation ->
            val call = ServiceGenerator.createService(BiliApiApiService::class.java)
                .kidBlacklistList(BiliAccount.get(FoundationAlias.getFapp()).accessKey, pn.takeIf { it.isNotEmpty() })
            call.enqueueSafe(object : DataResultCallback<KidBlacklistListData>() {
                override fun onResult(result: Result<KidBlacklistListData>) {
                    // After cancellation the response is dropped instead of resuming the
                    // continuation.
                    if (!continuation.isActive) return
                    // A success whose data has no usable page is changed in place to code -1 with
                    // an explanatory message, so callers see that code rather than the original
                    // one; every other result passes through unchanged.
                    val normalized = if (result.isSuccess && !result.data.hasUsablePage()) {
                        result.code = -1
                        result.message = "kid blacklist list response has no page info"
                        result
                    } else {
                        result
                    }
                    continuation.resume(normalized)
                }
            })
            // Cancelling the coroutine also cancels the underlying network call.
            continuation.invokeOnCancellation { call.cancel() }
        }

    override suspend fun removeItem(blacklistId: String): KidsBlacklistOperationResult =
        suspendCancellableCoroutine { continuation ->
            postKidBlacklistAct(
                mapOf(
                    "action" to "2",
                    "blacklist_id" to blacklistId,
                ),
            ) { result ->
                if (!continuation.isActive) return@postKidBlacklistAct
                // Only a result field equal to "success" counts; a failed request arrives here as
                // null data and yields FAIL, as does any other result text.
                val removed = result?.result == "success"
                continuation.resume(
                    if (removed) {
                        KidsBlacklistOperationResult.SUCCESS
                    } else {
                        KidsBlacklistOperationResult.FAIL
                    },
                )
            }
        }

    /**
     * Sends a blacklist act with the given fields and passes the response data to the callback, or
     * null on any error, so callers need no separate error path.
     */
    private fun postKidBlacklistAct(
        params: Map<String, String>,
        callback: (KidBlacklistActData?) -> Unit,
    ) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .kidBlacklistAct(BiliAccount.get(FoundationAlias.getFapp()).accessKey, params)
            .enqueue(object : BiliApiDataCallback<KidBlacklistActData>() {
                override fun onDataSuccess(data: KidBlacklistActData?) {
                    callback(data)
                }

                override fun onError(t: Throwable?) {
                    callback(null)
                }
            })
    }
}
