/*
 * Wraps a single unary RPC over one MossService built from the constructor's host, port and
 * options. The handler overload sends it through asyncUnaryCall. The one-argument overload blocks
 * on blockingUnaryCall, returning a nullable MainListReply or throwing MossException.
 */
package com.fenrafen.bilibili.community.reply.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

/**
 * A client of reply.
 */
class ReplyMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443, options: CallOptions = DEF_OPTIONS) {
    private val service = MossService(host, port, options)

    fun mainList(request: MainListReq, responseHandler: MossResponseHandler<MainListReply>?) {
        service.asyncUnaryCall(mainListMethod, request, responseHandler)
    }

    @Throws(MossException::class)
    fun mainList(request: MainListReq): MainListReply? {
        return service.blockingUnaryCall(mainListMethod, request)
    }

    companion object {
        /**
         * This is a getter, not a stored field, so each access calls ReplyGrpc again.
         */
        val mainListMethod: MethodDescriptor<MainListReq, MainListReply> get() = ReplyGrpc.getMainListMethod()
    }
}
