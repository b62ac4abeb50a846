/*
 * Passes httpdns callbacks into the app's reporting. DNS resolutions and business errors become
 * DnsEvent protos sent to DnsReporter, and per-request timings become a NetworkEvent sent to
 * MossReporter. Each override builds one proto from its arguments and reports it at once, and no
 * state is kept between calls.
 */
package app.core

import android.net.Uri
import com.bilibili.base.BiliContext
import com.bilibili.lib.httpdns.HttpDnsTrack
import com.bilibili.lib.rpc.track.model.Metrics
import com.bilibili.lib.rpc.track.model.NetworkEvent
import com.bilibili.lib.rpc.track.model.dns.DnsEvent
import com.bilibili.lib.rpc.track.model.dns.DnsEventType
import com.bilibili.lib.rpc.track.model.dns.DnsSource
import tv.danmaku.bili.report.biz.dns.DnsReporter
import tv.danmaku.bili.report.biz.moss.MossReporter
import tv.danmaku.android.log.BLog

class NativeDnsTrack : HttpDnsTrack() {

    /**
     * An httpdns failure is recorded as an unsuccessful resolve event, with code and message
     * joined by a space into the tag; for example, 404 and "not found" give "404 not found".
     */
    override fun trackBizError(errorCode: Int, message: String, provider: String) {
        DnsEvent.newBuilder().apply {
            type = DnsEventType.RESOLVE
            source = DnsSource.HTTPDNS
            this.provider = provider
            success = false
            tag = "$errorCode $message"
            processName = BiliContext.currentProcessName()
            // Process and thread names are read on the calling thread, so they show where the
            // callback ran.
            threadName = Thread.currentThread().name
        }.build().also { proto ->
            DnsReporter.report(proto)
        }
    }

    override fun trackNet(
        url: String?,
        httpCode: Int,
        remoteIp: String?,
        serverRecords: Array<String>?,
        proxy: Boolean,
        localAddress: String?,
        protocol: String?,
        start: Long,
        dnsStart: Long,
        dnsEnd: Long,
        connectStart: Long,
        connectEnd: Long,
        sslStart: Long,
        sslEnd: Long,
        sendStart: Long,
        sendEnd: Long,
        pushStart: Long,
        pushEnd: Long,
        responseStart: Long,
        end: Long,
        reused: Boolean,
        sentBytes: Long,
        receivedBytes: Long,
        streamMode: String?,
        connectionId: String?,
        errorCode: Int,
        quicErrorCode: Int,
        quicErrorQuicDetailedErrorCode: Int,
        errorMessage: String?
    ) {
        NetworkEvent.newBuilder().also { builder ->

            // request
            builder.url = url
            // The URL is parsed once and reused for both the physical and the logical fields, so
            // the two sets always match.
            val parseUrl = Uri.parse(builder.url)
            builder.scheme = parseUrl.scheme

            builder.host = parseUrl.host
            builder.path = parseUrl.path
            builder.logicalUrl = url
            builder.logicalScheme = parseUrl.scheme
            builder.logicalHost = parseUrl.host
            builder.logicalPath = parseUrl.path
            // An httpCode of 0 is reported as -1.
            builder.httpCode = if (httpCode != 0) httpCode else -1
            // The method is reported as GET whatever the request was.
            builder.method = "GET"
            builder.requestTime = start
            builder.finishTime = end
            // Total time is end minus start; for example, start 1000 and end 1250 give 250.
            builder.totalTime = builder.finishTime - builder.requestTime
            // metrics
            builder.metrics = Metrics.newBuilder().apply {
                this.start = start
                this.dnsStart = dnsStart
                this.dnsEnd = dnsEnd
                // Each phase cost is its end minus its start; for example, dnsStart 100 and dnsEnd
                // 130 give a dnsCost of 30.
                this.dnsCost = this.dnsEnd - this.dnsStart
                this.connectStart = connectStart
                this.secureConnectStart = sslStart
                this.secureConnectEnd = sslEnd
                this.secureConnectCost = this.secureConnectEnd - this.secureConnectStart
                this.connectEnd = connectEnd
                this.connectCost = this.connectEnd - this.connectStart
                this.requestStart = sendStart
                this.requestEnd = sendEnd
                this.requestCost = this.requestEnd - this.requestStart
                this.requestSize = sentBytes
                this.responseStart = responseStart
                this.responseSize = receivedBytes
                this.end = end
                this.cost = this.end - this.start
                this.reuseConnection = reused
            }.build()

            // A null error message is stored as an empty string.
            builder.exceptionMessage = errorMessage ?: ""

        }.build().also { proto ->
            MossReporter.report(proto)
        }
    }

    override fun trackResolve(
        host: String,
        httpdns: Boolean,
        provider: String,
        hit: Boolean,
        ttl: Long,
        ips: Array<String>,
        recordProvider: String,
        fallback: Boolean,
        tag: String
    ) {
        BLog.d(
            "NativeDnsTrack", "trackResolve() called with: host = $host, " +
                "httpdns = $httpdns, provider = $provider, hit = $hit, " +
                "ttl = $ttl, ips = $ips, " +
                "recordProvider = $recordProvider, fallback = $fallback, " +
                "tag = $tag"
        )
        DnsEvent.newBuilder().apply {
            type = DnsEventType.RESOLVE
            this.host = host
            // Any resolution not served by httpdns is attributed to the system resolver.
            source = if (httpdns) DnsSource.HTTPDNS else DnsSource.SYSTEM
            this.provider = provider
            // An httpdns cache hit is recorded as fromCache.
            fromCache = hit
            addAllIps(ips.asList())
            this.tag = tag
            processName = BiliContext.currentProcessName()
            threadName = Thread.currentThread().name
        }.build().also { proto ->
            DnsReporter.report(proto)
        }
    }
}
