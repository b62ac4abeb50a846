/*
 * Tracks each httpdns resolve event in Neurons, sampled by its host.
 */
package tv.danmaku.bili.report.biz.dns

import app.core.DnsEventBuilder
import app.core.decideSampling
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.rpc.track.model.dns.DnsEvent

/**
 * 上报 httpdns 解析事件
 */
object DnsReporter {

    fun report(event: DnsEvent) {
        // Only the host is given to decideSampling; the path argument is left empty.
        val (sample, ratio) = decideSampling(event.host, "")
        Neurons.trackT(
            false, "ops.misaka.app-httpdns-resolve", DnsEventBuilder.build(event, ratio)
        ) { sample }
    }
}
