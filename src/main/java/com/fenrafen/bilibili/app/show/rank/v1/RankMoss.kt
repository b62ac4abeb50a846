/*
 * Wraps the ranking for the whole site and the ranking for one region behind a single MossService.
 * Each ranking has an asynchronous overload that hands the result to a handler and a blocking
 * overload that returns a nullable RankListReply. The two rankings share that reply type and
 * differ only in request type and descriptor, which is taken from RankGrpc on each read.
 */
package com.fenrafen.bilibili.app.show.rank.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class RankMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443, options: CallOptions = DEF_OPTIONS) {

     /**
      * Every call on this instance, async or blocking, goes through this one service object built
      * from the constructor arguments.
      */
     private val service = MossService(
         host,
         port,
         options
     )

    /**
     * 全站排行榜
     */
    fun rankAll(request: RankAllResultReq, handler: MossResponseHandler<in RankListReply>?) {
        service.asyncUnaryCall(rankAllMethod, request, handler)
    }

    /**
     * 分区排行榜
     */
    fun rankRegion(request: RankRegionResultReq, handler: MossResponseHandler<in RankListReply>?) {
        service.asyncUnaryCall(rankRegionMethod, request, handler)
    }

    /**
     * 全站排行榜
     */
    @Throws(MossException::class)
    fun rankAll(request: RankAllResultReq): RankListReply? {
        return service.blockingUnaryCall(rankAllMethod, request)
    }

    /**
     * 分区排行榜
     */
    @Throws(MossException::class)
    fun rankRegion(request: RankRegionResultReq): RankListReply? {
        return service.blockingUnaryCall(rankRegionMethod, request)
    }

    companion object {

        /**
         * 全站排行榜
         */
        val rankAllMethod: MethodDescriptor<RankAllResultReq, RankListReply>
            get() = RankGrpc.getRankAllMethod()

        /**
         * 分区排行榜
         */
        val rankRegionMethod: MethodDescriptor<RankRegionResultReq, RankListReply>
            get() = RankGrpc.getRankRegionMethod()
    }
}
