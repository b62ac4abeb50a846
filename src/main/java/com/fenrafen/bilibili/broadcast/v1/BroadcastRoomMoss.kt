/*
 * Opens and closes one bidirectional room stream: enter starts it over a MossService built from
 * the constructor arguments, and unEnter unregisters the enter method from MossBroadcast.
 */
package com.fenrafen.bilibili.broadcast.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class BroadcastRoomMoss @JvmOverloads constructor(
        host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
        port: Int = 443,
        options: CallOptions = DEF_OPTIONS,
) {

    companion object {
        val enterMethod: MethodDescriptor<RoomReq, RoomResp>
            get() = BroadcastRoomGrpc.getEnterMethod()

    }

    private val service = MossService(host, port, options)

    /**
     * RoomResp messages arrive at handler, and RoomReq messages are sent by calling the handler
     * this returns.
     */
    fun enter(handler: MossResponseHandler<in RoomResp>?): MossResponseHandler<RoomReq>? {
        return service.asyncBidiStreamingCall(enterMethod, handler)
    }

    fun unEnter() {
        MossBroadcast.unregister(enterMethod)
    }

}
