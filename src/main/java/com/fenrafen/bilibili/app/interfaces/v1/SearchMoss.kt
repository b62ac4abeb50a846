/*
 * Exposes the search service's suggest3 call through one MossService made from the constructor
 * arguments. It offers an async form that reports to an optional handler, and a blocking form that
 * returns a nullable reply or throws MossException.
 */
package com.fenrafen.bilibili.app.interfaces.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class SearchMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443,
        options: CallOptions = DEF_OPTIONS) {
    private val service: MossService = MossService(host, port, options)

    companion object {
        // Read through a getter, so SearchGrpc supplies the descriptor each time either overload
        // runs.
        val suggest3Method: MethodDescriptor<SuggestionResult3Req, SuggestionResult3Reply>
            get() = SearchGrpc.getSuggest3Method()
    }

    fun suggest3(request: SuggestionResult3Req, handler: MossResponseHandler<in SuggestionResult3Reply>?) {
        service.asyncUnaryCall(suggest3Method, request, handler)
    }

    @Throws(MossException::class)
    fun suggest3(request: SuggestionResult3Req): SuggestionResult3Reply? =
            service.blockingUnaryCall(suggest3Method, request)

}
