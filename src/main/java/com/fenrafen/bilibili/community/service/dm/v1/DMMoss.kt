/*
 * Offers six unary RPCs, each with an asynchronous overload and a blocking overload, all sent
 * through one MossService. The asynchronous overload takes a nullable handler and returns without
 * a result. The blocking overload returns a nullable reply and is declared to throw MossException.
 * Both overloads of a name use the same companion descriptor, so a change to a request or reply
 * type must touch the descriptor and both methods together.
 */
package com.fenrafen.bilibili.community.service.dm.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

/**
 * A client of dM.
 */
class DMMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443, options: CallOptions = DEF_OPTIONS) {
    /**
     * Created once per DMMoss and shared by all twelve calls, so the constructor's host, port and
     * options apply to every method.
     */
    private val service = MossService(host, port, options)

    fun dmExpoReport(request: DmExpoReportReq, responseHandler: MossResponseHandler<DmExpoReportRes>?) {
        service.asyncUnaryCall(dmExpoReportMethod, request, responseHandler)
    }

    /**
     * Unlike the others, this call's reply type is the plain Response, matching the second type
     * parameter of dmPlayerConfigMethod.
     */
    fun dmPlayerConfig(request: DmPlayerConfigReq, responseHandler: MossResponseHandler<Response>?) {
        service.asyncUnaryCall(dmPlayerConfigMethod, request, responseHandler)
    }

    fun dmSegMobile(request: DmSegMobileReq, responseHandler: MossResponseHandler<DmSegMobileReply>?) {
        service.asyncUnaryCall(dmSegMobileMethod, request, responseHandler)
    }

    fun dmSegOtt(request: DmSegOttReq, responseHandler: MossResponseHandler<DmSegOttReply>?) {
        service.asyncUnaryCall(dmSegOttMethod, request, responseHandler)
    }

    fun dmSegSDK(request: DmSegSDKReq, responseHandler: MossResponseHandler<DmSegSDKReply>?) {
        service.asyncUnaryCall(dmSegSDKMethod, request, responseHandler)
    }

    fun dmView(request: DmViewReq, responseHandler: MossResponseHandler<DmViewReply>?) {
        service.asyncUnaryCall(dmViewMethod, request, responseHandler)
    }

    /**
     * The blocking forms start here. Each mirrors an asynchronous method above with the same
     * descriptor but returns the reply instead of handing it to a handler.
     */
    @Throws(MossException::class)
    fun dmExpoReport(request: DmExpoReportReq): DmExpoReportRes? {
        return service.blockingUnaryCall(dmExpoReportMethod, request)
    }

    @Throws(MossException::class)
    fun dmPlayerConfig(request: DmPlayerConfigReq): Response? {
        return service.blockingUnaryCall(dmPlayerConfigMethod, request)
    }

    @Throws(MossException::class)
    fun dmSegMobile(request: DmSegMobileReq): DmSegMobileReply? {
        return service.blockingUnaryCall(dmSegMobileMethod, request)
    }

    @Throws(MossException::class)
    fun dmSegOtt(request: DmSegOttReq): DmSegOttReply? {
        return service.blockingUnaryCall(dmSegOttMethod, request)
    }

    @Throws(MossException::class)
    fun dmSegSDK(request: DmSegSDKReq): DmSegSDKReply? {
        return service.blockingUnaryCall(dmSegSDKMethod, request)
    }

    @Throws(MossException::class)
    fun dmView(request: DmViewReq): DmViewReply? {
        return service.blockingUnaryCall(dmViewMethod, request)
    }

    /**
     * These getters have no backing fields, so every read calls the matching DMGrpc accessor and
     * this class caches no descriptor.
     */
    companion object {
        val dmExpoReportMethod: MethodDescriptor<DmExpoReportReq, DmExpoReportRes> get() = DMGrpc.getDmExpoReportMethod()
        val dmPlayerConfigMethod: MethodDescriptor<DmPlayerConfigReq, Response> get() = DMGrpc.getDmPlayerConfigMethod()
        val dmSegMobileMethod: MethodDescriptor<DmSegMobileReq, DmSegMobileReply> get() = DMGrpc.getDmSegMobileMethod()
        val dmSegOttMethod: MethodDescriptor<DmSegOttReq, DmSegOttReply> get() = DMGrpc.getDmSegOttMethod()
        val dmSegSDKMethod: MethodDescriptor<DmSegSDKReq, DmSegSDKReply> get() = DMGrpc.getDmSegSDKMethod()
        val dmViewMethod: MethodDescriptor<DmViewReq, DmViewReply> get() = DMGrpc.getDmViewMethod()
    }
}
