/*
 * Wraps one MossService, built from the host, port and call options, and exposes four unary RPCs.
 * Each RPC has two forms. The async overload hands the request to asyncUnaryCall, which passes the
 * reply to a handler. The blocking overload returns the reply from blockingUnaryCall. Both forms
 * look up their MethodDescriptor from the companion getters.
 */
package com.fenrafen.bilibili.tv.interfaces.dm.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class DMMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443,
             options: CallOptions = DEF_OPTIONS) {

    /**
     * These are getters, not stored values, so every read calls DMGrpc again instead of caching a
     * descriptor here.
     */
    companion object {
        val dmViewMethod: MethodDescriptor<DmViewReq, DmViewReply>
            get() = DMGrpc.getDmViewMethod()

        val dmSegMobileMethod: MethodDescriptor<DmSegMobileReq, DmSegMobileReply>
            get() = DMGrpc.getDmSegMobileMethod()

        val commandDmsOttMethod: MethodDescriptor<CommandDmsOttReq, CommandDmsOttReply>
            get() = DMGrpc.getCommandDmsOttMethod()

        val tvViewProgressMethod: MethodDescriptor<TvViewProgressReq, TvViewProgressReply>
            get() = DMGrpc.getTvViewProgressMethod()
    }

    /**
     * Created once per instance at construction and shared by all eight calls, so every call uses
     * the same host, port and options.
     */
    private val service: MossService = MossService(host, port, options)

    @Throws(MossException::class)
    fun dmView(request: DmViewReq, handler: MossResponseHandler<in DmViewReply>?) {
        service.asyncUnaryCall(dmViewMethod, request, handler)
    }

    @Throws(MossException::class)
    fun dmSegMobile(request: DmSegMobileReq, handler: MossResponseHandler<in DmSegMobileReply>?) {
        service.asyncUnaryCall(dmSegMobileMethod, request, handler)
    }

    @Throws(MossException::class)
    fun commandDmsOtt(request: CommandDmsOttReq, handler: MossResponseHandler<in CommandDmsOttReply>?) {
        service.asyncUnaryCall(commandDmsOttMethod, request, handler)
    }

    @Throws(MossException::class)
    fun tvViewProgress(request: TvViewProgressReq, handler: MossResponseHandler<in TvViewProgressReply>?) {
        service.asyncUnaryCall(tvViewProgressMethod, request, handler)
    }

    @Throws(MossException::class)
    fun dmView(request: DmViewReq): DmViewReply? {
        return service.blockingUnaryCall(dmViewMethod, request)
    }

    @Throws(MossException::class)
    fun dmSegMobile(request: DmSegMobileReq): DmSegMobileReply? {
        return service.blockingUnaryCall(dmSegMobileMethod, request)
    }

    @Throws(MossException::class)
    fun commandDmsOtt(request: CommandDmsOttReq): CommandDmsOttReply? {
        return service.blockingUnaryCall(commandDmsOttMethod, request)
    }

    @Throws(MossException::class)
    fun tvViewProgress(request: TvViewProgressReq): TvViewProgressReply? {
        return service.blockingUnaryCall(tvViewProgressMethod, request)
    }
}
