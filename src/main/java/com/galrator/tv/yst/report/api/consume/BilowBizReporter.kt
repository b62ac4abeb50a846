/*
 * Sends each business-domain event to APM under the infra.net.biz key, with sampling decided per
 * host and path.
 */
package com.galrator.tv.yst.report.api.consume

import bl.ApmReporter
import bl.BizEventConsumer
import app.core.decideSampling
import com.bilibili.lib.rpc.track.model.BizEvent
import com.galrator.tv.yst.report.api.consume.consumer.track.apm.ApmEventBuilder

/**
 * 专注 biz 业务域打点
 */
class BilowBizReporter : BizEventConsumer {
    override fun report(event: BizEvent) {
        val (sample, rate) = decideSampling(event.host, event.path)

        // The rate is written into the built event, and the sampled verdict is passed as the
        // lambda.
        ApmReporter.report(false, "infra.net.biz", ApmEventBuilder.buildBizEvent(event, rate)) { sample }
    }
}
