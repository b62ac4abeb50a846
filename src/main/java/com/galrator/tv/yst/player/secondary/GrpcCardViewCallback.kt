/*
 * Reports a finished gRPC card-view request. It logs the time since startTime, then sends an
 * ott.player.cardview.apicall event with the outcome, costs and page type. The event is sampled by
 * the flag that CardViewSampler returns.
 */
package com.galrator.tv.yst.player.secondary

import com.bilibili.lib.neuron.api.Neurons
import kotlin.jvm.internal.Ref
import tv.danmaku.android.log.BLog

class GrpcCardViewCallback(
    private val startTime: Long,
    private val apiCost: Ref.LongRef,
    private val convertCost: Ref.LongRef,
    private val pageType: String
) : DetailApiModel.FinishListener {

    override fun onFinish(success: Boolean, failReason: String) {
        val now = System.currentTimeMillis()
        // startTime must be in System.currentTimeMillis units, or costTime is meaningless.
        val costTime = now - startTime
        BLog.i("cardview", "requestViewByGrpc() cost:$costTime")
        val pair = CardViewSampler.sample()
        BLog.d("cardview", "onApiCallFinish: sample:${pair.first}, rate:${pair.second}")
        // apiCost and convertCost are read only here, so the event carries whatever the caller
        // stored in them before onFinish.
        Neurons.trackT(true,
            "ott.player.cardview.apicall",
            mapOf<String, String>(
                "type" to "grpc",
                "success" to "$success",
                "cost" to "$costTime",
                "apiCost" to "${apiCost.element}",
                "modelConvertCost" to "${convertCost.element}",
                "rate" to "${pair.second}",
                "pageType" to pageType,
                "failReason" to failReason
            ),
            sampler = GrpcSampleSupplier(pair.first)
        )
    }
}
