/*
 * Subscribes to a server stream of resource updates: watchResource sends a single Empty request,
 * and every ModResourceResp the server streams back goes to the handler.
 */
package com.fenrafen.bilibili.broadcast.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import com.google.protobuf.Empty
import io.grpc.MethodDescriptor

class ModManagerMoss @JvmOverloads constructor(
        host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
        port: Int = 443,
        options: CallOptions = DEF_OPTIONS,
) {

    companion object {
        val watchResourceMethod: MethodDescriptor<Empty, ModResourceResp>
            get() = ModManagerGrpc.getWatchResourceMethod()

    }

    private val service = MossService(host, port, options)

    fun watchResource(request: Empty, handler: MossResponseHandler<in ModResourceResp>?) {
        return service.asyncServerStreamingCall(watchResourceMethod, request, handler)
    }

    /**
     * Stops the watch by unregistering watchResourceMethod from MossBroadcast, reading only the
     * companion descriptor and never this instance's service.
     */
    fun unWatchResource() {
        MossBroadcast.unregister(watchResourceMethod)
    }

}
