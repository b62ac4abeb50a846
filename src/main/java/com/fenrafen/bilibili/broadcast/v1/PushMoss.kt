/*
 * Subscribes to pushed messages: watchMessage sends one Empty request over a MossService built
 * from the constructor arguments, and each PushMessageResp streamed back reaches the handler.
 */
package com.fenrafen.bilibili.broadcast.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import com.google.protobuf.Empty
import io.grpc.MethodDescriptor

class PushMoss @JvmOverloads constructor(
        host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
        port: Int = 443,
        options: CallOptions = DEF_OPTIONS,
) {

    companion object {
        val watchMessageMethod: MethodDescriptor<Empty, PushMessageResp>
            get() = PushGrpc.getWatchMessageMethod()

    }

    private val service = MossService(host, port, options)

    fun watchMessage(request: Empty, handler: MossResponseHandler<in PushMessageResp>?) {
        return service.asyncServerStreamingCall(watchMessageMethod, request, handler)
    }

    /**
     * Unregistering goes by method descriptor through MossBroadcast, so it uses nothing from the
     * instance that started the watch.
     */
    fun unWatchMessage() {
        MossBroadcast.unregister(watchMessageMethod)
    }

}
