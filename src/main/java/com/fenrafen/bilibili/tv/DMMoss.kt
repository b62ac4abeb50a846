/*
 * Sends four DM calls, commandDmsOtt, dmSegMobile, dmView and tvViewProgress, over one MossService
 * held by the instance. Every call exists twice: an asynchronous overload passes the request and a
 * handler to asyncUnaryCall and returns nothing, and a blocking overload goes through
 * blockingUnaryCall and returns the reply or null. The overloads of a pair differ only in the
 * handler parameter, so the call is chosen by argument count.
 */
package com.fenrafen.bilibili.tv

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class DMMoss @JvmOverloads constructor(
    host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
    port: Int = 443,
    options: CallOptions = DEF_OPTIONS
) {
    /**
     * Host, port and options are fixed here; using different ones needs a new DMMoss.
     */
    private val service = MossService(host, port, options)

    fun commandDmsOtt(request: CommandDmsOttReq, handler: MossResponseHandler<in CommandDmsOttReply>?) {
        service.asyncUnaryCall(commandDmsOttMethod, request, handler)
    }

    fun dmSegMobile(request: DmSegMobileReq, handler: MossResponseHandler<in DmSegMobileReply>?) {
        service.asyncUnaryCall(dmSegMobileMethod, request, handler)
    }

    fun dmView(request: DmViewReq, handler: MossResponseHandler<in DmViewReply>?) {
        service.asyncUnaryCall(dmViewMethod, request, handler)
    }

    fun tvViewProgress(request: TvViewProgressReq, handler: MossResponseHandler<in TvViewProgressReply>?) {
        service.asyncUnaryCall(tvViewProgressMethod, request, handler)
    }

    @Throws(MossException::class)
    fun commandDmsOtt(request: CommandDmsOttReq): CommandDmsOttReply? {
        return service.blockingUnaryCall(commandDmsOttMethod, request)
    }

    @Throws(MossException::class)
    fun dmSegMobile(request: DmSegMobileReq): DmSegMobileReply? {
        return service.blockingUnaryCall(dmSegMobileMethod, request)
    }

    @Throws(MossException::class)
    fun dmView(request: DmViewReq): DmViewReply? {
        return service.blockingUnaryCall(dmViewMethod, request)
    }

    @Throws(MossException::class)
    fun tvViewProgress(request: TvViewProgressReq): TvViewProgressReply? {
        return service.blockingUnaryCall(tvViewProgressMethod, request)
    }

    companion object {
        /**
         * Each descriptor binds its request type to its reply type; every read calls DMGrpc again.
         */
        val commandDmsOttMethod: MethodDescriptor<CommandDmsOttReq, CommandDmsOttReply> get() = DMGrpc.getCommandDmsOttMethod()
        val dmSegMobileMethod: MethodDescriptor<DmSegMobileReq, DmSegMobileReply> get() = DMGrpc.getDmSegMobileMethod()
        val dmViewMethod: MethodDescriptor<DmViewReq, DmViewReply> get() = DMGrpc.getDmViewMethod()
        val tvViewProgressMethod: MethodDescriptor<TvViewProgressReq, TvViewProgressReply> get() = DMGrpc.getTvViewProgressMethod()
    }
}
