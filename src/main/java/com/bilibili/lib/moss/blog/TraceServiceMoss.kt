/*
 * Wraps one MossService for a trace service: receiveLog opens a bidirectional stream on the log
 * method and returns the LogReq-typed handler for the request side, and unReceiveLog unregisters
 * that same method from MossBroadcast.
 */
package com.bilibili.lib.moss.blog

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class TraceServiceMoss @JvmOverloads constructor(
    host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
    port: Int = 443,
    options: CallOptions = DEF_OPTIONS
) {

    private val service = MossService(host, port, options)

    fun receiveLog(handler: MossResponseHandler<in LogResp>?): MossResponseHandler<LogReq>?
     = service.asyncBidiStreamingCall(receiveLogMethod, handler)

    fun unReceiveLog(){
        MossBroadcast.unregister(receiveLogMethod)
    }

    companion object {
        /**
         * Both getters read the descriptor from TraceServiceGrpc on each access rather than
         * caching it.
         */
        val receiveLogMethod: MethodDescriptor<LogReq, LogResp>
            get() = TraceServiceGrpc.getReceiveLogMethod()

        val receiveTraceMethod: MethodDescriptor<TraceReq, TraceResp>
            get() = TraceServiceGrpc.getReceiveTraceMethod()
    }
}
