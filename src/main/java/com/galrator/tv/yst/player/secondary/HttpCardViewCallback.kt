/*
 * Reports a finished HTTP card-view request. It logs the time elapsed since startTime and sends an
 * ott.player.cardview.apicall event with the outcome, cost, sampling rate, page type and fail
 * reason.
 */
package com.galrator.tv.yst.player.secondary

import com.bilibili.lib.neuron.api.Neurons
import tv.danmaku.android.log.BLog

class HttpCardViewCallback(
    private val startTime: Long,
    private val pageType: String
) : DetailApiModel.FinishListener {

    override fun onFinish(success: Boolean, failReason: String) {
        val now = System.currentTimeMillis()
        val costTime = now - startTime
        BLog.i("cardview", "requestViewByHttp() cost:$costTime")
        // The sampling decision in pair.first is fixed here and handed to the tracker as a
        // constant sampler.
        val pair = CardViewSampler.sample()
        Neurons.trackT(true,
            "ott.player.cardview.apicall",
            mapOf<String, String>(
                "type" to "http",
                "success" to "$success",
                "cost" to "$costTime",
                "rate" to "${pair.second}",
                "pageType" to pageType,
                "failReason" to failReason
            ),
            sampler = HttpSampleSupplier(pair.first)
        )
    }
}
