/*
 * Wraps the view-facing ad search in a callback call and a blocking call. Both take
 * SunspotAdRequestForView and yield SunspotAdReplyForView through one descriptor and one
 * MossService kept per instance.
 */
package com.fenrafen.bcg.sunspot.test.api

import com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView
import com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

@Suppress("ClassName")
class SunspotMoss @JvmOverloads constructor(
    host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
    port: Int = 443,
    options: CallOptions = DEF_OPTIONS
) {

    companion object {
        /**
         * This get() accessor has no backing field, so every read asks SunspotGrpc for the
         * descriptor instead of holding it in the companion.
         */
        val adSearchMethod: MethodDescriptor<SunspotAdRequestForView, SunspotAdReplyForView> get() = SunspotGrpc.getAdSearchMethod()
    }

    private val service = MossService(host, port, options)

    /**
     * Returns Unit, so any reply reaches the caller only through the handler passed on to
     * asyncUnaryCall; that handler may be null.
     */
    fun adSearch(request: SunspotAdRequestForView, handler: MossResponseHandler<in SunspotAdReplyForView>?) {
        service.asyncUnaryCall(adSearchMethod, request, handler)
    }

    @Throws(MossException::class)
    fun adSearch(request: SunspotAdRequestForView): SunspotAdReplyForView? = service.blockingUnaryCall(adSearchMethod, request)

}
