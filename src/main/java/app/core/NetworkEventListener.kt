/*
 * Builds one network report per HTTP call by following OkHttp's call callbacks. Each callback
 * stamps times into a shared Metrics builder, and a cost is computed as an end stamp minus the
 * start stamp set by the earlier matching callback. callStart fills the NetworkEvent builder with
 * URL parts and fields taken from request tags, and responseHeadersEnd adds the real URL, method,
 * protocol, status and selected headers. callEnd or callFailed stamps the finish time and builds
 * the event, then hands it to consumer, flowControl and auroraRoute in that order. Both builders
 * are instance state, so an instance holds the data of one call.
 */
package app.core

import android.net.Uri
import com.bilibili.lib.rpc.track.model.Header
import com.bilibili.lib.rpc.track.model.Metrics
import com.bilibili.lib.rpc.track.model.NetworkEvent
import com.bilibili.lib.rpc.track.model.Tunnel
import java.io.IOException
import com.bilibili.lib.moss.utils.headerSize
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

open class NetworkEventListener(
    private val consumer:      EventConsumer,
    private val flowControl:   NetworkTrackListener,
    private val auroraRoute:   NetworkTracker2,
) : EventListener() {

    /**
     * httpCode starts at -1 as the "no response headers yet" marker: responseHeadersEnd overwrites
     * it, and callEnd tests for it.
     */
    private val eventBuilder   = NetworkEvent.newBuilder().setHttpCode(-1)
    /**
     * Holds every phase timestamp, cost and size. If a start callback never ran, the matching cost
     * is taken against whatever start value the builder already holds.
     */
    private val mMetricsBuilder = Metrics.newBuilder()

    /**
     * True only when the call has an RPC tag with extra data whose tunnel TunnelFilter ignores; a
     * missing tag or missing extra gives false. Only callFailed checks this, so callEnd reports
     * even ignored tunnels.
     */
    private fun shouldIgnore(call: Call): Boolean =
        RequestTags.getRpcTag(call.request().tag())?.extra?.let { TunnelFilter.isIgnored(it.tunnel) } ?: false

    /**
     * Runs just before each report; with no RPC tag or extra, xtraceId and zone keep their current
     * values.
     */
    private fun applyRouteInfo(call: Call) {
        RequestTags.getRpcTag(call.request().tag())?.extra?.let { ext ->
            eventBuilder.setXtraceId(ext.xtraceId)
            eventBuilder.setZone(ext.zone)
        }
    }

    /**
     * Each of the ten headers falls back to an empty string when the response lacks it; OkHttp
     * matches header names case-insensitively.
     */
    open fun buildHeader(response: Response): Header =
        Header.newBuilder().apply {
            setXCache(response.header("X-Cache", ""))
            setVia(response.header("Via", ""))
            setXCacheWebcdn(response.header("X-Cache-Webcdn", ""))
            setBiliTraceId(response.header("BILI-TRACE-ID", ""))
            setIdc(response.header("IDC", ""))
            setGrpcStatus(response.header("grpc-status", ""))
            setBiliStatusCode(response.header("Bili-Status-Code", ""))
            setXBiliRetryAfter(response.header("x-bili-retry-after", ""))
            setXBiliAuroraPathRoute(response.header("x-bili-aurora-path-route", ""))
            setXBiliAuroraZone(response.header("x-bili-aurora-zone", ""))
        }.build()

    // ── Call lifecycle ────────────────────────────────────────────────────────

    override fun callFailed(call: Call, ioe: IOException) {
        // An ignored tunnel leaves this failure unreported and keeps the builders unchanged.
        if (shouldIgnore(call)) return
        applyRouteInfo(call)

        val end = TimeUtils2.now()
        mMetricsBuilder.setEnd(TimeUtils2.now())
        // The cost runs from the start set in callStart, e.g. start 1000 and end 1250 give 250.
        // Here end and cost use a second now() reading, not the local end.
        mMetricsBuilder.setCost(mMetricsBuilder.end - mMetricsBuilder.start)

        eventBuilder.setFinishTime(end)
        // requestTime comes from callStart, so totalTime spans the whole call.
        eventBuilder.setTotalTime(eventBuilder.finishTime - eventBuilder.requestTime)
        eventBuilder.setMetrics(mMetricsBuilder.build())
        eventBuilder.setExceptionName(ioe.javaClass.name)
        eventBuilder.setExceptionMessage(NetUtils.formatErrorMessage(t = ioe))

        // The consumed flag means a builder is reported at most once, even if both callFailed and
        // callEnd run. All three sinks receive the same built event.
        if (!eventBuilder.consumed) {
            eventBuilder.setConsumed(true)
            val built = eventBuilder.build()
            consumer.consume(built)
            flowControl.onNetworkEvent(built)
            auroraRoute.reportEvent(built)
        }
    }

    /**
     * This callback must come before the others, because totalTime and the metrics cost depend on
     * the requestTime and start it sets here.
     */
    override fun callStart(call: Call) {
        val callStart = TimeUtils2.now()
        eventBuilder.apply {
            setUrl(call.request().url().toString())
            // Parses the url just stored on the builder into scheme, host and path.
            val uri = Uri.parse(this.url)
            setScheme(uri.scheme)
            setHost(uri.host)
            setPath(uri.path)
            setRequestTime(callStart)
        }

        RequestTags.getCallTag(call.request().tag())?.let { eventBuilder.setCallType(it.type) }

        // With no RPC tag or extra, a default RpcExtra for Tunnel.OKHTTP supplies the tunnel,
        // traceId, downgrade and persistent values.
        val ext = RequestTags.getRpcTag(call.request().tag())?.extra ?: RpcExtra(Tunnel.OKHTTP)
        eventBuilder.setTunnel(ext.tunnel)
        eventBuilder.setTraceId(ext.traceId)
        eventBuilder.setDowngrade(ext.downgrade)
        eventBuilder.setPersistent(ext.persistent)
        // A null sample leaves the builder's own default in place.
        if (ext.sample != null) eventBuilder.setSample(ext.sample)

        val logical = ext.logicalUrl
        // The logical URL fields are filled only for a non-blank logicalUrl and are otherwise left
        // at their defaults.
        if (!logical.isNullOrBlank()) {
            eventBuilder.setLogicalUrl(logical)
            val uri = Uri.parse(eventBuilder.logicalUrl)
            eventBuilder.setLogicalScheme(uri.scheme)
            eventBuilder.setLogicalHost(uri.host)
            eventBuilder.setLogicalPath(uri.path)
        }

        RequestTags.getQueueTag(call.request().tag())?.let { eventBuilder.setQueue(it.getQueue()) }
        mMetricsBuilder.setStart(callStart)
    }

    override fun callEnd(call: Call) {
        // A call that ends while httpCode is still -1 never reached responseHeadersEnd. It is
        // therefore reported with an IllegalStateException name and a fixed message rather than
        // passing as a success.
        if (eventBuilder.httpCode == -1) {
            eventBuilder.setExceptionName(IllegalStateException::class.qualifiedName)
            eventBuilder.setExceptionMessage("Illegal internal state call end unknown exception")
        }
        applyRouteInfo(call)

        val end = TimeUtils2.now()
        // Unlike callFailed, a single now() reading feeds both the metrics end and finishTime.
        mMetricsBuilder.setEnd(end)
        mMetricsBuilder.setCost(mMetricsBuilder.end - mMetricsBuilder.start)
        eventBuilder.setFinishTime(end)
        eventBuilder.setTotalTime(eventBuilder.finishTime - eventBuilder.requestTime)
        eventBuilder.setMetrics(mMetricsBuilder.build())

        if (!eventBuilder.consumed) {
            eventBuilder.setConsumed(true)
            val built = eventBuilder.build()
            consumer.consume(built)
            flowControl.onNetworkEvent(built)
            auroraRoute.reportEvent(built)
        }
    }

    // ── Connection lifecycle ──────────────────────────────────────────────────

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        // Connect cost is connectEnd minus connectStart. The proxy is recorded as its toString
        // form.
        mMetricsBuilder.setConnectEnd(TimeUtils2.now())
        mMetricsBuilder.setConnectCost(mMetricsBuilder.connectEnd - mMetricsBuilder.connectStart)
        eventBuilder.setProxy(proxy.toString())
    }

    override fun connectFailed(
        call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy,
        protocol: Protocol?, ioe: IOException,
    ) {
        // A failed attempt records the same timing and proxy; if OkHttp tries another route, the
        // next connectStart and connectEnd overwrite them.
        mMetricsBuilder.setConnectEnd(TimeUtils2.now())
        mMetricsBuilder.setConnectCost(mMetricsBuilder.connectEnd - mMetricsBuilder.connectStart)
        eventBuilder.setProxy(proxy.toString())
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        mMetricsBuilder.setConnectStart(TimeUtils2.now())
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // A pooled connection skips DNS and TLS, so both costs stay 0 and reuse becomes true. A
        // fresh TLS connection has a secureConnectCost set before this callback and gives false. A
        // phase that takes 0 ms also counts as 0 here.
        mMetricsBuilder.setReuseConnection(mMetricsBuilder.dnsCost == 0L && mMetricsBuilder.secureConnectCost == 0L)
        // Gives an empty IP when the socket or its address is unavailable.
        mMetricsBuilder.setIp(connection.socket()?.inetAddress?.hostAddress ?: "")
    }

    override fun connectionReleased(call: Call, connection: Connection) {}

    // ── DNS ───────────────────────────────────────────────────────────────────

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        mMetricsBuilder.setDnsEnd(TimeUtils2.now())
        mMetricsBuilder.setDnsCost(mMetricsBuilder.dnsEnd - mMetricsBuilder.dnsStart)
        // Clearing first means repeated lookups within one call keep only the last address list.
        // orEmpty turns a null hostAddress into an empty string.
        mMetricsBuilder.clearDnsAddresses()
        mMetricsBuilder.addAllDnsAddresses(inetAddressList.map { it.hostAddress.orEmpty() })
        // The plain Dns answer names no provider.
        mMetricsBuilder.setDnsProvider("")
    }

    override fun dnsStart(call: Call, domainName: String) {
        mMetricsBuilder.setDnsStart(TimeUtils2.now())
    }

    // ── Request / response metrics ────────────────────────────────────────────

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        val now = TimeUtils2.now()
        // The request end moves from the headers end to the body end, so requestCost spans from
        // requestHeadersStart to the end of the body.
        mMetricsBuilder.setRequestBodyEnd(now)
        mMetricsBuilder.setRequestBodyCost(mMetricsBuilder.requestBodyEnd - mMetricsBuilder.requestBodyStart)
        mMetricsBuilder.setRequestEnd(now)
        mMetricsBuilder.setRequestCost(mMetricsBuilder.requestEnd - mMetricsBuilder.requestStart)
        mMetricsBuilder.setRequestBodySize(byteCount)
        // The total size is header plus body bytes, e.g. 300 + 1200 = 1500.
        mMetricsBuilder.setRequestSize(mMetricsBuilder.requestHeaderSize + mMetricsBuilder.requestBodySize)
    }

    override fun requestBodyStart(call: Call) {
        mMetricsBuilder.setRequestBodyStart(TimeUtils2.now())
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        val now = TimeUtils2.now()
        // requestEnd is provisional here: when a body follows, requestBodyEnd replaces it. Until
        // then requestSize is the header size plus the builder's current body size.
        mMetricsBuilder.setRequestHeaderEnd(now)
        mMetricsBuilder.setRequestHeaderCost(mMetricsBuilder.requestHeaderEnd - mMetricsBuilder.requestHeaderStart)
        mMetricsBuilder.setRequestEnd(now)
        mMetricsBuilder.setRequestCost(mMetricsBuilder.requestEnd - mMetricsBuilder.requestStart)
        mMetricsBuilder.setRequestHeaderSize(request.headerSize())
        mMetricsBuilder.setRequestSize(mMetricsBuilder.requestHeaderSize + mMetricsBuilder.requestBodySize)
    }

    override fun requestHeadersStart(call: Call) {
        val now = TimeUtils2.now()
        // One timestamp opens both the request phase and its header sub-phase, so their costs
        // share a common start.
        mMetricsBuilder.setRequestStart(now)
        mMetricsBuilder.setRequestHeaderStart(now)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        val now = TimeUtils2.now()
        // Mirrors requestBodyEnd, so responseCost spans from responseHeadersStart to the end of
        // the body.
        mMetricsBuilder.setResponseBodyEnd(now)
        mMetricsBuilder.setResponseBodyCost(mMetricsBuilder.responseBodyEnd - mMetricsBuilder.responseBodyStart)
        mMetricsBuilder.setResponseEnd(now)
        mMetricsBuilder.setResponseCost(mMetricsBuilder.responseEnd - mMetricsBuilder.responseStart)
        mMetricsBuilder.setResponseBodySize(byteCount)
        mMetricsBuilder.setResponseSize(mMetricsBuilder.responseHeaderSize + mMetricsBuilder.responseBodySize)
    }

    override fun responseBodyStart(call: Call) {
        mMetricsBuilder.setResponseBodyStart(TimeUtils2.now())
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        val now = TimeUtils2.now()
        // responseEnd and responseSize are provisional until responseBodyEnd runs. The header size
        // comes from OkHttp's Headers.byteCount.
        mMetricsBuilder.setResponseHeaderEnd(now)
        mMetricsBuilder.setResponseHeaderCost(mMetricsBuilder.responseHeaderEnd - mMetricsBuilder.responseHeaderStart)
        mMetricsBuilder.setResponseEnd(now)
        mMetricsBuilder.setResponseCost(mMetricsBuilder.responseEnd - mMetricsBuilder.responseStart)
        mMetricsBuilder.setResponseHeaderSize(response.headers().byteCount())
        mMetricsBuilder.setResponseSize(mMetricsBuilder.responseHeaderSize + mMetricsBuilder.responseBodySize)

        RequestTags.getTrackTag(call.request().tag())

        // response.request() is the request that produced this response, so after a redirect
        // realUrl can differ from the url set in callStart.
        eventBuilder.setRealUrl(response.request().url().toString())
        eventBuilder.apply {
            val uri = Uri.parse(realUrl)
            setRealScheme(uri.scheme)
            setRealHost(uri.host)
            setRealPath(uri.path)
        }
        // A null method falls back to "GET", and a null protocol to an empty string.
        eventBuilder.setMethod(call.request().method() ?: "GET")
        eventBuilder.setProtocol(response.protocol()?.toString() ?: "")
        // This replaces the -1 marker, so callEnd will not flag the call as an unknown failure.
        eventBuilder.setHttpCode(response.code())
        // Going through the open buildHeader lets a subclass change which headers are reported.
        eventBuilder.setHeader(buildHeader(response))
    }

    override fun responseHeadersStart(call: Call) {
        val now = TimeUtils2.now()
        mMetricsBuilder.setResponseStart(now)
        mMetricsBuilder.setResponseHeaderStart(now)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        // OkHttp runs this before connectionAcquired, so a non-zero secureConnectCost marks the
        // connection as not reused.
        mMetricsBuilder.setSecureConnectEnd(TimeUtils2.now())
        mMetricsBuilder.setSecureConnectCost(mMetricsBuilder.secureConnectEnd - mMetricsBuilder.secureConnectStart)
    }

    override fun secureConnectStart(call: Call) {
        mMetricsBuilder.setSecureConnectStart(TimeUtils2.now())
    }
}
