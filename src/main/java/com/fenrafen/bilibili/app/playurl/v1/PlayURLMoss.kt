/*
 * Exposes five unary calls of the play-URL service (playConf, playConfEdit, playURL, playView and
 * project) through one MossService created from the constructor's host, port and options. Each
 * call has two overloads: one passes an optional MossResponseHandler to asyncUnaryCall and returns
 * nothing, and the other calls blockingUnaryCall and returns a nullable reply or throws
 * MossException. Both overloads of a call use the same descriptor from the companion.
 */
package com.fenrafen.bilibili.app.playurl.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class PlayURLMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443,
        options: CallOptions = DEF_OPTIONS) {
    /**
     * One service per instance is shared by all ten methods, so every call here uses the same
     * host, port and options.
     */
    private val service: MossService = MossService(host, port, options)

    /**
     * Each property is a getter over PlayURLGrpc, so the descriptor is fetched on every read; its
     * request and reply types must match the overloads that use it.
     */
    companion object {
        val playConfEditMethod: MethodDescriptor<PlayConfEditReq, PlayConfEditReply>
            get() = PlayURLGrpc.getPlayConfEditMethod()

        val playConfMethod: MethodDescriptor<PlayConfReq, PlayConfReply>
            get() = PlayURLGrpc.getPlayConfMethod()

        val playURLMethod: MethodDescriptor<PlayURLReq, PlayURLReply>
            get() = PlayURLGrpc.getPlayURLMethod()

        val playViewMethod: MethodDescriptor<PlayViewReq, PlayViewReply>
            get() = PlayURLGrpc.getPlayViewMethod()

        val projectMethod: MethodDescriptor<ProjectReq, ProjectReply>
            get() = PlayURLGrpc.getProjectMethod()
    }

    fun playConf(request: PlayConfReq, handler: MossResponseHandler<in PlayConfReply>?) {
        service.asyncUnaryCall(playConfMethod, request, handler)
    }

    fun playConfEdit(request: PlayConfEditReq, handler: MossResponseHandler<in PlayConfEditReply>?) {
        service.asyncUnaryCall(playConfEditMethod, request, handler)
    }

    fun playURL(request: PlayURLReq, handler: MossResponseHandler<in PlayURLReply>?) {
        service.asyncUnaryCall(playURLMethod, request, handler)
    }

    fun playView(request: PlayViewReq, handler: MossResponseHandler<in PlayViewReply>?) {
        service.asyncUnaryCall(playViewMethod, request, handler)
    }

    fun project(request: ProjectReq, handler: MossResponseHandler<in ProjectReply>?) {
        service.asyncUnaryCall(projectMethod, request, handler)
    }

    /**
     * Blocking overloads start here; a null reply is passed straight back to the caller.
     */
    @Throws(MossException::class)
    fun playConf(request: PlayConfReq): PlayConfReply? = service.blockingUnaryCall(playConfMethod, request)


    @Throws(MossException::class)
    fun playConfEdit(request: PlayConfEditReq): PlayConfEditReply? =
            service.blockingUnaryCall(playConfEditMethod, request)


    @Throws(MossException::class)
    fun playURL(request: PlayURLReq): PlayURLReply? = service.blockingUnaryCall(playURLMethod, request)


    @Throws(MossException::class)
    fun playView(request: PlayViewReq): PlayViewReply? = service.blockingUnaryCall(playViewMethod, request)


    @Throws(MossException::class)
    fun project(request: ProjectReq): ProjectReply? = service.blockingUnaryCall(projectMethod, request)

}
