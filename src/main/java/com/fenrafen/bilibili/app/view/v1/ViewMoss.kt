/*
 * Sends the video page calls, from details and watch progress to click and exposure reports,
 * through one MossService. Every call has two overloads over the same descriptor. One returns at
 * once and passes the result to a handler. The other blocks, returns the reply or null, and is
 * declared to throw MossException. The three report calls share NoReply as their response type,
 * and all descriptors come from ViewGrpc through companion getters.
 */
package com.fenrafen.bilibili.app.view.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class ViewMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443, options: CallOptions = DEF_OPTIONS) {

     /**
      * Shared by all sixteen call methods, and it is the only state the class holds.
      */
     private val service = MossService(
         host,
         port,
         options
     )

    /**
     * The handler type is contravariant, so a handler written for a supertype of Chronos is
     * accepted too, and the handler may also be null.
     */
    fun chronosPkg(request: ChronosPkgReq, handler: MossResponseHandler<in Chronos>?) {
        service.asyncUnaryCall(chronosPkgMethod, request, handler)
    }

    /**
     * 点击活动视频合集
     */
    fun clickActivitySeason(request: ClickActivitySeasonReq, handler: MossResponseHandler<in NoReply>?) {
        // Shares NoReply with the two card reports below, so one handler typed for NoReply can
        // serve all three.
        service.asyncUnaryCall(clickActivitySeasonMethod, request, handler)
    }

    /**
     * bilicard 点击上报
     */
    fun clickPlayerCard(request: ClickPlayerCardReq, handler: MossResponseHandler<in NoReply>?) {
        service.asyncUnaryCall(clickPlayerCardMethod, request, handler)
    }

    /**
     * bilicard 曝光上报
     */
    fun exposePlayerCard(request: ExposePlayerCardReq, handler: MossResponseHandler<in NoReply>?) {
        service.asyncUnaryCall(exposePlayerCardMethod, request, handler)
    }

    fun season(request: SeasonReq, handler: MossResponseHandler<in SeasonReply>?) {
        service.asyncUnaryCall(seasonMethod, request, handler)
    }

    /**
     * 小视频下载
     */
    fun shortFormVideoDownload(request: ShortFormVideoDownloadReq, handler: MossResponseHandler<in ShortFormVideoDownloadReply>?) {
        service.asyncUnaryCall(shortFormVideoDownloadMethod, request, handler)
    }

    /**
     * 视频详情信息
     */
    fun view(request: ViewReq, handler: MossResponseHandler<in ViewReply>?) {
        service.asyncUnaryCall(viewMethod, request, handler)
    }

    /**
     * 获取观看进度
     */
    fun viewProgress(request: ViewProgressReq, handler: MossResponseHandler<in ViewProgressReply>?) {
        service.asyncUnaryCall(viewProgressMethod, request, handler)
    }

    /**
     * Blocking counterpart of the chronosPkg overload that takes a handler. The declared
     * MossException reaches Java callers as a checked exception, and the reply is nullable, so
     * callers must handle null.
     */
    @Throws(MossException::class)
    fun chronosPkg(request: ChronosPkgReq): Chronos? {
        return service.blockingUnaryCall(chronosPkgMethod, request)
    }

    /**
     * 点击活动视频合集
     */
    @Throws(MossException::class)
    fun clickActivitySeason(request: ClickActivitySeasonReq): NoReply? {
        return service.blockingUnaryCall(clickActivitySeasonMethod, request)
    }

    /**
     * bilicard 点击上报
     */
    @Throws(MossException::class)
    fun clickPlayerCard(request: ClickPlayerCardReq): NoReply? {
        return service.blockingUnaryCall(clickPlayerCardMethod, request)
    }

    /**
     * bilicard 曝光上报
     */
    @Throws(MossException::class)
    fun exposePlayerCard(request: ExposePlayerCardReq): NoReply? {
        return service.blockingUnaryCall(exposePlayerCardMethod, request)
    }

    @Throws(MossException::class)
    fun season(request: SeasonReq): SeasonReply? {
        return service.blockingUnaryCall(seasonMethod, request)
    }

    /**
     * 小视频下载
     */
    @Throws(MossException::class)
    fun shortFormVideoDownload(request: ShortFormVideoDownloadReq): ShortFormVideoDownloadReply? {
        return service.blockingUnaryCall(shortFormVideoDownloadMethod, request)
    }

    /**
     * 视频详情信息
     */
    @Throws(MossException::class)
    fun view(request: ViewReq): ViewReply? {
        // Uses the same viewMethod descriptor as the async view, so both overloads always reach
        // the same RPC.
        return service.blockingUnaryCall(viewMethod, request)
    }

    /**
     * 获取观看进度
     */
    @Throws(MossException::class)
    fun viewProgress(request: ViewProgressReq): ViewProgressReply? {
        return service.blockingUnaryCall(viewProgressMethod, request)
    }

    /**
     * Each descriptor is a computed property that calls its ViewGrpc getter on every access
     * instead of caching the value in the companion.
     */
    companion object {

        val chronosPkgMethod: MethodDescriptor<ChronosPkgReq, Chronos>
            get() = ViewGrpc.getChronosPkgMethod()

        /**
         * 点击活动视频合集
         */
        val clickActivitySeasonMethod: MethodDescriptor<ClickActivitySeasonReq, NoReply>
            get() = ViewGrpc.getClickActivitySeasonMethod()

        /**
         * bilicard 点击上报
         */
        val clickPlayerCardMethod: MethodDescriptor<ClickPlayerCardReq, NoReply>
            get() = ViewGrpc.getClickPlayerCardMethod()

        /**
         * bilicard 曝光上报
         */
        val exposePlayerCardMethod: MethodDescriptor<ExposePlayerCardReq, NoReply>
            get() = ViewGrpc.getExposePlayerCardMethod()

        /**
         * Typed SeasonReq to SeasonReply, which ties the request and reply types of season
         * together in both overloads.
         */
        val seasonMethod: MethodDescriptor<SeasonReq, SeasonReply>
            get() = ViewGrpc.getSeasonMethod()

        /**
         * 小视频下载
         */
        val shortFormVideoDownloadMethod: MethodDescriptor<ShortFormVideoDownloadReq, ShortFormVideoDownloadReply>
            get() = ViewGrpc.getShortFormVideoDownloadMethod()

        /**
         * 视频详情信息
         */
        val viewMethod: MethodDescriptor<ViewReq, ViewReply>
            get() = ViewGrpc.getViewMethod()

        /**
         * 获取观看进度
         */
        val viewProgressMethod: MethodDescriptor<ViewProgressReq, ViewProgressReply>
            get() = ViewGrpc.getViewProgressMethod()
    }
}
