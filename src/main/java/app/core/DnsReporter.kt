package app.core

import com.bilibili.base.BiliContext
import com.bilibili.lib.rpc.track.model.dns.DnsEvent
import com.bilibili.lib.rpc.track.model.dns.DnsEventType
import com.bilibili.lib.rpc.track.model.dns.DnsSource
import tv.danmaku.bili.report.biz.dns.Reporter

object DnsReporter {
    private val reporter = Reporter

    fun report(
        host: String,
        source: DnsSource,
        provider: String,
        success: Boolean,
        costMs: Long,
        ips: List<String>,
        fromCache: Boolean,
        tag: String
    ) {
        // Fills a RESOLVE event from the arguments and reports it. Process and thread names are
        // read at call time, so they describe the calling thread.
        DnsEvent.newBuilder()
            .setType(DnsEventType.RESOLVE)
            .setHost(host)
            .setSource(source)
            .setProvider(provider)
            .setSuccess(success)
            .setCost(costMs)
            .addAllIps(ips)
            .setFromCache(fromCache)
            .setTag(tag)
            .setProcessName(BiliContext.currentProcessName())
            .setThreadName(Thread.currentThread().name)
            .build().also { proto -> reporter.report(proto) }
    }
}
