/*
 * Subscribes to a server stream of log upload events: watchLogUploadEvent sends one Empty request
 * over a per-instance MossService and receives each LaserLogUploadResp at the handler, and
 * unWatchLogUploadEvent unregisters the method from MossBroadcast.
 */
package com.fenrafen.bilibili.broadcast.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import com.google.protobuf.Empty
import io.grpc.MethodDescriptor

class LaserMoss @JvmOverloads constructor(
        host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
        port: Int = 443,
        options: CallOptions = DEF_OPTIONS,
) {

    companion object {
        val watchLogUploadEventMethod: MethodDescriptor<Empty, LaserLogUploadResp>
            get() = LaserGrpc.getWatchLogUploadEventMethod()

    }

    private val service = MossService(host, port, options)

    fun watchLogUploadEvent(request: Empty, handler: MossResponseHandler<in LaserLogUploadResp>?) {
        return service.asyncServerStreamingCall(watchLogUploadEventMethod, request, handler)
    }

    /**
     * Uses no instance state: the descriptor comes from the companion getter, so this call does
     * not touch this object's service.
     */
    fun unWatchLogUploadEvent() {
        MossBroadcast.unregister(watchLogUploadEventMethod)
    }

}
