/*
 * Opens and closes one bidirectional tunnel stream whose requests and responses are both
 * BroadcastFrame: createTunnel starts it over a per-instance MossService, and unCreateTunnel
 * unregisters the method from MossBroadcast.
 */
package com.fenrafen.bilibili.broadcast.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class BroadcastTunnelMoss @JvmOverloads constructor(
        host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
        port: Int = 443,
        options: CallOptions = DEF_OPTIONS,
) {

    companion object {
        val createTunnelMethod: MethodDescriptor<BroadcastFrame, BroadcastFrame>
            get() = BroadcastTunnelGrpc.getCreateTunnelMethod()

    }

    private val service = MossService(host, port, options)

    /**
     * Both directions carry BroadcastFrame: frames from the server reach handler, and frames to
     * send go to the returned handler.
     */
    fun createTunnel(handler: MossResponseHandler<in BroadcastFrame>?): MossResponseHandler<BroadcastFrame>? {
        return service.asyncBidiStreamingCall(createTunnelMethod, handler)
    }

    fun unCreateTunnel() {
        MossBroadcast.unregister(createTunnelMethod)
    }

}
