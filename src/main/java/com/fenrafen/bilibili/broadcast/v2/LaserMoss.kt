/*
 * Streams LaserEventResp messages from one server-streaming method over a MossService built from
 * the constructor's host, port and options. watchEvent starts the stream and unWatchEvent
 * unregisters the same descriptor from MossBroadcast, so the two work as a pair.
 */
package com.fenrafen.bilibili.broadcast.v2

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import com.google.protobuf.Empty
import io.grpc.MethodDescriptor

/**
 * A client of laser.
 */
class LaserMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443, options: CallOptions = DEF_OPTIONS) {
    private val service = MossService(host, port, options)

    fun unWatchEvent() {
        MossBroadcast.unregister(watchEventMethod)
    }

    fun watchEvent(request: Empty, responseHandler: MossResponseHandler<LaserEventResp>?) {
        service.asyncServerStreamingCall(watchEventMethod, request, responseHandler)
    }

    companion object {
        /**
         * This is a getter with no backing field, so each read asks LaserGrpc for the descriptor
         * again.
         */
        val watchEventMethod: MethodDescriptor<Empty, LaserEventResp> get() = LaserGrpc.getWatchEventMethod()
    }
}
