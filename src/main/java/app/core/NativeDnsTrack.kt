package app.core

import android.net.Uri
import com.bilibili.base.BiliContext
import com.bilibili.lib.httpdns.HttpDnsTrack
import com.bilibili.lib.rpc.track.model.CrNetError
import com.bilibili.lib.rpc.track.model.Metrics
import com.bilibili.lib.rpc.track.model.NetworkEvent
import com.bilibili.lib.rpc.track.model.dns.DnsEvent
import tv.danmaku.bili.report.biz.dns.DnsReporter
import tv.danmaku.bili.report.biz.moss.MossReporter
import tv.danmaku.android.log.BLog

/**
 * Reports DNS errors and resolutions as DnsEvent, and per-request network timing as NetworkEvent.
 */
class NativeDnsTrack : HttpDnsTrack() {

    override fun trackBizError(errorCode: Int, message: String, provider: String) {
        DnsEvent.newBuilder().apply {
            action = DnsAction.FETCH_ERROR
            channel = DnsChannel.HTTPDNS_NATIVE
            this.provider = provider
            this.errorCode = errorCode
            errorDetail = message
            process = BiliContext.currentProcessName()
            thread = Thread.currentThread().name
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
            builder.crVersion = CrModelFactory.createCrVersion()

            // request
            builder.url = url
            val parseUrl = Uri.parse(builder.url)
            builder.schema = parseUrl.scheme

            // Origin fields repeat the same parsed URL, since no rewrite happens on this path.
            builder.urlH = parseUrl.host
            builder.urlP = parseUrl.path
            builder.originUrl = url
            builder.originSchema = parseUrl.scheme
            builder.originUrlH = parseUrl.host
            builder.originUrlP = parseUrl.path
            // A zero HTTP code (no response) is reported as -1.
            builder.statusCode = if (httpCode != 0) httpCode else -1
            builder.localAddress = localAddress
            // Every request is reported as GET; the method is not passed in.
            builder.method = "GET"
            builder.requestTime = start
            builder.end = end
            // Total cost is end minus start, e.g. start 1000 and end 1250 give 250.
            builder.timeCost = builder.end - builder.requestTime
            // metrics
            builder.metrics = Metrics.newBuilder().apply {
                this.start = start
                this.dnsStart = dnsStart
                this.dnsEnd = dnsEnd
                // Each phase cost is the phase end minus its start, e.g. dnsStart 1000 and dnsEnd
                // 1030 give 30.
                this.dnsCost = this.dnsEnd - this.dnsStart
                this.connectStart = connectStart
                this.sslStart = sslStart
                this.sslEnd = sslEnd
                this.sslCost = this.sslEnd - this.sslStart
                this.connectEnd = connectEnd
                this.connectCost = this.connectEnd - this.connectStart
                this.sendStart = sendStart
                this.sendEnd = sendEnd
                this.sendCost = this.sendEnd - this.sendStart
                this.sentBytes = sentBytes
                this.responseStart = responseStart
                this.receivedBytes = receivedBytes
                this.end = end
                this.used = this.end - this.start
                this.reused = reused
                // Protobuf builders reject null strings, so nulls become "".
                this.streamId = streamMode ?: ""
                // Connection ids arrive comma-separated: "a,b" adds two entries and null adds
                // none.
                addAllConnectionId(connectionId?.split(",") ?: emptyList())
            }.build()

            builder.channel = StreamChannel.HTTPDNS_CHROMIUM_NET

            builder.crError = CrNetError.newBuilder().apply {
                this.errorCode = errorCode
                this.quicErrorCode = quicErrorCode
                this.errorMessage = errorMessage ?: ""
            }.build()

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
            action = DnsAction.RESOLVE
            domain = host
            channel = if (httpdns) DnsChannel.HTTPDNS_NATIVE else DnsChannel.SYSTEM
            this.provider = provider
            cacheHit = hit
            cacheExpiredAt = ttl
            addAllResult(ips.asList())
            this.fallback = fallback
            recordType = tag
            process = BiliContext.currentProcessName()
            thread = Thread.currentThread().name
        }
    }
}
