/*
 * Client for nine dynamic-feed RPCs, each offered as a callback call and as a blocking call. All
 * of them share one MossService built from the constructor arguments. Each method only pairs its
 * request with the matching descriptor from the companion, so adding an RPC means a new descriptor
 * getter plus both overloads. No state besides the service is kept, and calls can be made in any
 * order.
 */
package com.fenrafen.bilibili.app.dynamic.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

@Suppress("ClassName")
class DynamicMoss @JvmOverloads constructor(
    host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
    port: Int = 443,
    options: CallOptions = DEF_OPTIONS
) {

    /**
     * Each entry is a get() accessor without a backing field, so every read goes to DynamicGrpc.
     * The type arguments fix which request and reply classes the overloads below accept.
     */
    companion object {
        val dynDetailsMethod: MethodDescriptor<DynDetailsReq, DynDetailsReply> get() = DynamicGrpc.getDynDetailsMethod()
        val dynOurCityMethod: MethodDescriptor<DynOurCityReq, DynOurCityReply> get() = DynamicGrpc.getDynOurCityMethod()
        /**
         * This RPC and dynUpdOffset share the NoReply reply type instead of having reply classes
         * of their own.
         */
        val dynOurCitySwitchMethod: MethodDescriptor<DynOurCitySwitchReq, NoReply> get() = DynamicGrpc.getDynOurCitySwitchMethod()
        val dynRedMethod: MethodDescriptor<DynRedReq, DynRedReply> get() = DynamicGrpc.getDynRedMethod()
        val dynTabMethod: MethodDescriptor<DynTabReq, DynTabReply> get() = DynamicGrpc.getDynTabMethod()
        val dynUpdOffsetMethod: MethodDescriptor<DynUpdOffsetReq, NoReply> get() = DynamicGrpc.getDynUpdOffsetMethod()
        /**
         * The reply type here is DynVideoReqReply, so both dynVideo overloads below return or
         * accept that class.
         */
        val dynVideoMethod: MethodDescriptor<DynVideoReq, DynVideoReqReply> get() = DynamicGrpc.getDynVideoMethod()
        val dynVideoPersonalMethod: MethodDescriptor<DynVideoPersonalReq, DynVideoPersonalReply> get() = DynamicGrpc.getDynVideoPersonalMethod()
        val sVideoMethod: MethodDescriptor<SVideoReq, SVideoReply> get() = DynamicGrpc.getSVideoMethod()
    }

    /**
     * Created once per instance and used by all eighteen methods, so the host, port and options
     * given at construction apply to every call.
     */
    private val service = MossService(host, port, options)

    /**
     * The callback overloads start here. Each returns Unit and hands its request, descriptor and
     * nullable handler to asyncUnaryCall, so results reach the caller only through that handler.
     */
    fun dynDetails(request: DynDetailsReq, handler: MossResponseHandler<in DynDetailsReply>?) {
        service.asyncUnaryCall(dynDetailsMethod, request, handler)
    }

    fun dynOurCity(request: DynOurCityReq, handler: MossResponseHandler<in DynOurCityReply>?) {
        service.asyncUnaryCall(dynOurCityMethod, request, handler)
    }

    fun dynOurCitySwitch(request: DynOurCitySwitchReq, handler: MossResponseHandler<in NoReply>?) {
        service.asyncUnaryCall(dynOurCitySwitchMethod, request, handler)
    }

    fun dynRed(request: DynRedReq, handler: MossResponseHandler<in DynRedReply>?) {
        service.asyncUnaryCall(dynRedMethod, request, handler)
    }

    fun dynTab(request: DynTabReq, handler: MossResponseHandler<in DynTabReply>?) {
        service.asyncUnaryCall(dynTabMethod, request, handler)
    }

    fun dynUpdOffset(request: DynUpdOffsetReq, handler: MossResponseHandler<in NoReply>?) {
        service.asyncUnaryCall(dynUpdOffsetMethod, request, handler)
    }

    fun dynVideo(request: DynVideoReq, handler: MossResponseHandler<in DynVideoReqReply>?) {
        service.asyncUnaryCall(dynVideoMethod, request, handler)
    }

    fun dynVideoPersonal(request: DynVideoPersonalReq, handler: MossResponseHandler<in DynVideoPersonalReply>?) {
        service.asyncUnaryCall(dynVideoPersonalMethod, request, handler)
    }

    fun sVideo(request: SVideoReq, handler: MossResponseHandler<in SVideoReply>?) {
        service.asyncUnaryCall(sVideoMethod, request, handler)
    }

    /**
     * The blocking overloads start here. Each returns the reply or null from blockingUnaryCall,
     * and the annotation declares MossException, so Java callers must catch or rethrow it.
     */
    @Throws(MossException::class)
    fun dynDetails(request: DynDetailsReq): DynDetailsReply? = service.blockingUnaryCall(dynDetailsMethod, request)

    @Throws(MossException::class)
    fun dynOurCity(request: DynOurCityReq): DynOurCityReply? = service.blockingUnaryCall(dynOurCityMethod, request)

    @Throws(MossException::class)
    fun dynOurCitySwitch(request: DynOurCitySwitchReq): NoReply? = service.blockingUnaryCall(dynOurCitySwitchMethod, request)

    @Throws(MossException::class)
    fun dynRed(request: DynRedReq): DynRedReply? = service.blockingUnaryCall(dynRedMethod, request)

    @Throws(MossException::class)
    fun dynTab(request: DynTabReq): DynTabReply? = service.blockingUnaryCall(dynTabMethod, request)

    @Throws(MossException::class)
    fun dynUpdOffset(request: DynUpdOffsetReq): NoReply? = service.blockingUnaryCall(dynUpdOffsetMethod, request)

    @Throws(MossException::class)
    fun dynVideo(request: DynVideoReq): DynVideoReqReply? = service.blockingUnaryCall(dynVideoMethod, request)

    @Throws(MossException::class)
    fun dynVideoPersonal(request: DynVideoPersonalReq): DynVideoPersonalReply? = service.blockingUnaryCall(dynVideoPersonalMethod, request)

    @Throws(MossException::class)
    fun sVideo(request: SVideoReq): SVideoReply? = service.blockingUnaryCall(sVideoMethod, request)

}
