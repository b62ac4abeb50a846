/*
 * Wraps one bidirectional streaming method: add opens the stream over a per-instance MossService,
 * and unAdd drops it from MossBroadcast by method descriptor.
 */
package com.fenrafen.bilibili.broadcast.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class AddMoss @JvmOverloads constructor(
        host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
        port: Int = 443,
        options: CallOptions = DEF_OPTIONS,
) {

    companion object {
        val addMethod: MethodDescriptor<AddParams, AddResult>
            get() = AddGrpc.getAddMethod()

    }

    private val service = MossService(host, port, options)

    /**
     * Incoming AddResult messages go to handler, and the returned handler is the sending side, so
     * AddParams are pushed through it.
     */
    fun add(handler: MossResponseHandler<in AddResult>?): MossResponseHandler<AddParams>? {
        return service.asyncBidiStreamingCall(addMethod, handler)
    }

    fun unAdd() {
        MossBroadcast.unregister(addMethod)
    }

}
