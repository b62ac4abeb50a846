/*
 * Exposes two unary RPCs, each in two overloads that share one companion descriptor and one
 * MossService built from the constructor arguments. The handler overload passes a possibly null
 * handler to asyncUnaryCall and returns nothing. The one-argument overload returns a nullable
 * reply from blockingUnaryCall.
 */
package com.fenrafen.bilibili.cheese.gateway.player.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

/**
 * A client of playURL.
 */
class PlayURLMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443, options: CallOptions = DEF_OPTIONS) {
    private val service = MossService(host, port, options)

    fun playView(request: PlayViewReq, responseHandler: MossResponseHandler<PlayViewReply>?) {
        service.asyncUnaryCall(playViewMethod, request, responseHandler)
    }

    fun project(request: ProjectReq, responseHandler: MossResponseHandler<ProjectReply>?) {
        service.asyncUnaryCall(projectMethod, request, responseHandler)
    }

    @Throws(MossException::class)
    fun playView(request: PlayViewReq): PlayViewReply? {
        return service.blockingUnaryCall(playViewMethod, request)
    }

    @Throws(MossException::class)
    fun project(request: ProjectReq): ProjectReply? {
        return service.blockingUnaryCall(projectMethod, request)
    }

    companion object {
        /**
         * Both getters have no backing field, so every access calls PlayURLGrpc again.
         */
        val playViewMethod: MethodDescriptor<PlayViewReq, PlayViewReply> get() = PlayURLGrpc.getPlayViewMethod()
        val projectMethod: MethodDescriptor<ProjectReq, ProjectReply> get() = PlayURLGrpc.getProjectMethod()
    }
}
