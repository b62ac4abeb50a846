/*
 * Sends the single searchV2 call over one MossService, either asynchronously through a
 * MossResponseHandler or blocking, returning a nullable SearchV2Reply and possibly throwing
 * MossException.
 */
package com.fenrafen.bilibili.tv

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class SearchMoss @JvmOverloads constructor(
    host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
    port: Int = 443,
    options: CallOptions = DEF_OPTIONS
) {
    private val service = MossService(host, port, options)

    fun searchV2(request: SearchV2Req, handler: MossResponseHandler<in SearchV2Reply>?) {
        service.asyncUnaryCall(searchV2Method, request, handler)
    }

    @Throws(MossException::class)
    fun searchV2(request: SearchV2Req): SearchV2Reply? {
        return service.blockingUnaryCall(searchV2Method, request)
    }

    companion object {
        /**
         * A getter, so each read calls SearchGrpc.
         */
        val searchV2Method: MethodDescriptor<SearchV2Req, SearchV2Reply> get() = SearchGrpc.getSearchV2Method()
    }
}
