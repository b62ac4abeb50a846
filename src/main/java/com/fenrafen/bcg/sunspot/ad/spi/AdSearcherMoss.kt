/*
 * Gives callers one ad-search RPC in two forms, a callback call and a blocking call. Each instance
 * builds a single MossService from its constructor arguments. Both overloads send through that
 * service with the same descriptor, so they share its settings and need no setup order.
 */
package com.fenrafen.bcg.sunspot.ad.spi

import com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto
import com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

@Suppress("ClassName")
class AdSearcherMoss @JvmOverloads constructor(
    host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
    port: Int = 443,
    options: CallOptions = DEF_OPTIONS
) {

    companion object {
        val adSearchMethod: MethodDescriptor<AdRequestDto, ServiceResponseDto> get() = AdSearcherGrpc.getAdSearchMethod()
    }

    private val service = MossService(host, port, options)

    fun adSearch(request: AdRequestDto, handler: MossResponseHandler<in ServiceResponseDto>?) {
        service.asyncUnaryCall(adSearchMethod, request, handler)
    }

    /**
     * This is the blocking form: it returns the reply or null, and the annotation declares
     * MossException to Java callers as a checked exception.
     */
    @Throws(MossException::class)
    fun adSearch(request: AdRequestDto): ServiceResponseDto? = service.blockingUnaryCall(adSearchMethod, request)

}
