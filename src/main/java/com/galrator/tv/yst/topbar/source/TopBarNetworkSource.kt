/*
 * Fetches the top bar response over the network by turning a queued callback call into a
 * suspending function. The request's fields are passed straight to the API call. The coroutine
 * resumes with the result's data, which may be null. Cancelling the coroutine cancels the call.
 */
package com.galrator.tv.yst.topbar.source

import app.core.TopBarRequest

import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.api.topbar.TopBarResponse
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class TopBarNetworkSource : TopBarDataSource {

    override suspend fun load(request: TopBarRequest): TopBarResponse? {
        return suspendCancellableCoroutine { continuation ->
            val api = ServiceGenerator.createService(YstUIApiServices::class.java)
            val call = api.topBar(
                fromScene = request.fromScene,
                spmId = request.spmId,
                videoType = request.videoType,
                sid = request.sid,
                aid = request.aid,
                epid = request.epId,
                lastSpmId = request.lastSpmId,
                lastVideoType = request.lastVideoType,
                lastSid = request.lastSid,
                lastAid = request.lastAid,
                lastEpid = request.lastEpId,
                from = request.from,
                roomId = request.roomId,
                lastRoomId = request.lastRoomId,
                exeScene = request.exeScene
            )
            // Failures are not thrown here; the coroutine resumes with the result's data field,
            // which may be null.
            call.enqueueSafe(object : DataResultCallback<TopBarResponse>() {
                override fun onResult(result: Result<TopBarResponse>) {
                    continuation.resume(result.data)
                }
            })
            // If the coroutine is cancelled while the call is queued or running, the call is
            // cancelled too.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }
    }
}
