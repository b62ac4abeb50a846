/*
 * Exposes the region call as an asynchronous overload, whose handler may be null, and a blocking
 * overload that returns a nullable RegionReply and is declared to throw MossException.
 */
package com.fenrafen.bilibili.app.show.region.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class RegionMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443, options: CallOptions = DEF_OPTIONS) {

     private val service = MossService(
         host,
         port,
         options
     )

    fun region(request: RegionReq, handler: MossResponseHandler<in RegionReply>?) {
        service.asyncUnaryCall(regionMethod, request, handler)
    }

    @Throws(MossException::class)
    fun region(request: RegionReq): RegionReply? {
        return service.blockingUnaryCall(regionMethod, request)
    }

    companion object {

        /**
         * A getter, so RegionGrpc is asked for the descriptor on each read rather than the
         * descriptor being held in a field.
         */
        val regionMethod: MethodDescriptor<RegionReq, RegionReply>
            get() = RegionGrpc.getRegionMethod()
    }
}
