/*
 * Exposes the notExist call of SearchTestGrpc through one MossService built from the constructor
 * arguments; it takes and returns the same request and reply types as suggest3.
 */
package com.fenrafen.bilibili.app.interfaces.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class SearchTestMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443,
        options: CallOptions = DEF_OPTIONS) {
    private val service: MossService = MossService(host, port, options)

    companion object {
        val notExistMethod: MethodDescriptor<SuggestionResult3Req, SuggestionResult3Reply>
            get() = SearchTestGrpc.getNotExistMethod()
    }

    /**
     * Passes the handler, which may be null, on to asyncUnaryCall; nothing is returned here.
     */
    fun notExist(request: SuggestionResult3Req, handler: MossResponseHandler<in SuggestionResult3Reply>?) {
        service.asyncUnaryCall(notExistMethod, request, handler)
    }

    /**
     * Blocking form: the reply may be null, and failures surface as MossException.
     */
    @Throws(MossException::class)
    fun notExist(request: SuggestionResult3Req): SuggestionResult3Reply? =
            service.blockingUnaryCall(notExistMethod, request)

}
