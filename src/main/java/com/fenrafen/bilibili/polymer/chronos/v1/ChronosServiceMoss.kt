/*
 * Sends the chronos package request in two shapes, ObtainChronosPackageReq and
 * ObtainChronosPackageV2Req, over one MossService, and both shapes return the same
 * ObtainChronosPackageRsp type. Each method comes in an asynchronous form that passes a response
 * handler and a blocking form that returns the reply or null and may throw MossException.
 */
package com.fenrafen.bilibili.polymer.chronos.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class ChronosServiceMoss @JvmOverloads constructor(
    host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
    port: Int = 443,
    options: CallOptions = DEF_OPTIONS
) {
    /**
     * Built once per instance; all four methods share it, and with it the same host, port and
     * options.
     */
    private val service = MossService(host, port, options)

    fun obtainChronosPackage(request: ObtainChronosPackageReq, handler: MossResponseHandler<in ObtainChronosPackageRsp>?) {
        service.asyncUnaryCall(obtainChronosPackageMethod, request, handler)
    }

    /**
     * Same reply type as obtainChronosPackage, so one handler type can serve both versions.
     */
    fun obtainChronosPackageV2(request: ObtainChronosPackageV2Req, handler: MossResponseHandler<in ObtainChronosPackageRsp>?) {
        service.asyncUnaryCall(obtainChronosPackageV2Method, request, handler)
    }

    @Throws(MossException::class)
    fun obtainChronosPackage(request: ObtainChronosPackageReq): ObtainChronosPackageRsp? {
        return service.blockingUnaryCall(obtainChronosPackageMethod, request)
    }

    @Throws(MossException::class)
    fun obtainChronosPackageV2(request: ObtainChronosPackageV2Req): ObtainChronosPackageRsp? {
        return service.blockingUnaryCall(obtainChronosPackageV2Method, request)
    }

    companion object {
        val obtainChronosPackageMethod: MethodDescriptor<ObtainChronosPackageReq, ObtainChronosPackageRsp> get() = ChronosServiceGrpc.getObtainChronosPackageMethod()
        val obtainChronosPackageV2Method: MethodDescriptor<ObtainChronosPackageV2Req, ObtainChronosPackageRsp> get() = ChronosServiceGrpc.getObtainChronosPackageV2Method()
    }
}
