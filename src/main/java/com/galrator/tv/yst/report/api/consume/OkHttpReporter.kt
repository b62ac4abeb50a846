/*
 * Routes okhttp network events that pass the HTTP filter to APM. Image calls and API calls are
 * split so that each uses its own sampler and report channel.
 */
package com.galrator.tv.yst.report.api.consume

import bl.ApiSampler
import bl.ApmReporter
import bl.EventFilter
import bl.ImageSampler
import bl.NetworkEventConsumer
import com.bilibili.lib.rpc.track.model.CallType
import com.bilibili.lib.rpc.track.model.NetworkEvent
import com.galrator.tv.yst.report.api.consume.consumer.track.apm.ApmEventBuilder

/**
 * okhttp 库打点
 */
class OkHttpReporter : NetworkEventConsumer {
    override fun report(event: NetworkEvent) {
        // Events that fail the filter are dropped before any sampling is done.
        if (!EventFilter.shouldReportHttp(event)) return
        // Only CallType.IMAGE takes the image path; every other call type is treated as an API
        // call.
        if (event.callType == CallType.IMAGE) {
            reportImage(event)
        } else {
            reportApi(event)
        }
    }

    private fun reportImage(event: NetworkEvent) {
        // The rate travels inside the built event, and the sampled verdict goes in the lambda.
        val (sample, rate) = ImageSampler.sample(event.host, event.path)

        ApmReporter.reportImage(ApmEventBuilder.buildHttpEvent(event, rate)) { sample }
    }

    private fun reportApi(event: NetworkEvent) {
        val (sample, rate) = ApiSampler.sample(event.host, event.path)

        ApmReporter.reportApi(ApmEventBuilder.buildHttpEvent(event, rate)) { sample }
    }
}
