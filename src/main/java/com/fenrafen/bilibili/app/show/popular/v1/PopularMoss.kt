/*
 * Gives the popular feed call two entry points over one MossService: index with a handler starts
 * an asynchronous unary call, and index without one blocks for the reply. Both pass the same
 * method descriptor, which the companion reads from PopularGrpc.
 */
package com.fenrafen.bilibili.app.show.popular.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class PopularMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443, options: CallOptions = DEF_OPTIONS) {

     /**
      * Built once per instance from the constructor arguments and shared by both index overloads.
      */
     private val service = MossService(
         host,
         port,
         options
     )

    /**
     * 最热频道信息流
     */
    fun index(request: PopularResultReq, handler: MossResponseHandler<in PopularReply>?) {
        service.asyncUnaryCall(indexMethod, request, handler)
    }

    /**
     * 最热频道信息流
     */
    @Throws(MossException::class)
    fun index(request: PopularResultReq): PopularReply? {
        return service.blockingUnaryCall(indexMethod, request)
    }

    companion object {

        /**
         * 最热频道信息流
         */
        val indexMethod: MethodDescriptor<PopularResultReq, PopularReply>
            get() = PopularGrpc.getIndexMethod()
    }
}
