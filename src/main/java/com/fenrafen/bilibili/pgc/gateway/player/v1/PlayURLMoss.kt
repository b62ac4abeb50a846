/*
 * Sends the three PlayURL calls, livePlayView, playView and project, over one MossService built
 * from the constructor arguments. Each call has an asynchronous form that hands the reply to a
 * handler and returns nothing, and a blocking form that returns the reply or null and declares
 * MossException. Both forms take their MethodDescriptor from the companion.
 */
package com.fenrafen.bilibili.pgc.gateway.player.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class PlayURLMoss @JvmOverloads constructor(
    host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
    port: Int = 443,
    options: CallOptions = DEF_OPTIONS
) {
    private val service = MossService(host, port, options)

    fun livePlayView(request: LivePlayViewReq, handler: MossResponseHandler<in LivePlayViewReply>?) {
        service.asyncUnaryCall(livePlayViewMethod, request, handler)
    }

    fun playView(request: PlayViewReq, handler: MossResponseHandler<in PlayViewReply>?) {
        service.asyncUnaryCall(playViewMethod, request, handler)
    }

    fun project(request: ProjectReq, handler: MossResponseHandler<in ProjectReply>?) {
        service.asyncUnaryCall(projectMethod, request, handler)
    }

    @Throws(MossException::class)
    fun livePlayView(request: LivePlayViewReq): LivePlayViewReply? {
        return service.blockingUnaryCall(livePlayViewMethod, request)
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
         * Getters without a backing field: every read calls PlayURLGrpc again, and this class
         * stores no descriptor.
         */
        val livePlayViewMethod: MethodDescriptor<LivePlayViewReq, LivePlayViewReply> get() = PlayURLGrpc.getLivePlayViewMethod()
        val playViewMethod: MethodDescriptor<PlayViewReq, PlayViewReply> get() = PlayURLGrpc.getPlayViewMethod()
        val projectMethod: MethodDescriptor<ProjectReq, ProjectReply> get() = PlayURLGrpc.getProjectMethod()
    }
}
