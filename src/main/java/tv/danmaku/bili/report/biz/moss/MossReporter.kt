/*
 * Consumes moss network and business events. A network event reuses the sample decision it already
 * carries when present; otherwise one is computed from host and path. A business event may go to
 * two sinks, Misaka under id 100014 and APM under infra.net.biz, and each sink has its own filter
 * and sampler.
 */
package tv.danmaku.bili.report.biz.moss

import app.core.decideSampling
import bl.ApmReporter
import bl.BizEventConsumer
import bl.EventFilter
import bl.MossMisakaEventBuilder
import bl.NetworkEventConsumer
import com.bilibili.lib.rpc.track.model.BizEvent
import com.bilibili.lib.rpc.track.model.NetworkEvent
import com.galrator.tv.yst.report.api.consume.consumer.track.apm.ApmEventBuilder
import com.galrator.tv.yst.report.moss.consume.misaka.sample.MisakaSampler
import tv.danmaku.bili.report.platform.misaka.apm.api.MisakaApm

/***
 *  MossReporter获取moss事件并消费。
 */

object MossReporter : NetworkEventConsumer, BizEventConsumer {

    override fun report(event: NetworkEvent) {
        // When the event carries a sample, both its rate and its verdict come from it, so they
        // stay consistent.
        if (event.hasSample()) {
            ApmReporter.reportApi(
                ApmEventBuilder.buildHttpEvent(event, event.sample.rate)
            ) { event.sample.isSampled }
        } else {
            val (sample, rate) = decideSampling(event.host, event.path)
            ApmReporter.reportApi(
                ApmEventBuilder.buildHttpEvent(event, rate)
            ) { sample }
        }
    }

    override fun report(event: BizEvent) {

        // The two checks are independent, so one event can be reported to both sinks, to one, or
        // to neither.
        if (EventFilter.shouldReportMisaka(event)) {
            // The Misaka verdict comes from MisakaSampler, separately from the decideSampling
            // result used for APM below.
            MisakaApm.report(100014L, MossMisakaEventBuilder.build(event)) {
                MisakaSampler.shouldSample(event.host, event.path)
            }
        }

        if (EventFilter.shouldReportBiz(event)) {
            val (sample, rate) = decideSampling(event.host, event.path)
            ApmReporter.report(false, "infra.net.biz", ApmEventBuilder.buildBizEvent(event, rate)) { sample }
        }
    }
}
