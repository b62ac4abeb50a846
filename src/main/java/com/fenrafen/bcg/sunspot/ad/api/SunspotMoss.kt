/*
 * Wraps a MossService built from the host, port and call options to issue the ad search RPC. The
 * call can run asynchronously through a handler or block and return the reply. Both variants use
 * the method descriptor fetched from SunspotGrpc on every access.
 */
package com.fenrafen.bcg.sunspot.ad.api

import com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView
import com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class SunspotMoss @JvmOverloads constructor(host: String="IGNORED IN 5.46 AS PLACEHOLDER", port: Int=443, options: CallOptions = DEF_OPTIONS) {
    private val service: MossService

    fun adSearch(request: SunspotAdRequestForView, handler: MossResponseHandler<SunspotAdReplyForView>?) {
        service.asyncUnaryCall(SunspotMoss.adSearchMethod, request, handler)
    }

    @Throws(MossException::class)
    fun adSearch(request: SunspotAdRequestForView): SunspotAdReplyForView? {
        return service.blockingUnaryCall(SunspotMoss.adSearchMethod, request)
    }

    companion object {
        val adSearchMethod: MethodDescriptor<SunspotAdRequestForView, SunspotAdReplyForView>
            get() = SunspotGrpc.getAdSearchMethod()
    }

    /**
     * Assigns the service once per instance, using the constructor arguments.
     */
    init {
        this.service = MossService(host, port, options)
    }
}
