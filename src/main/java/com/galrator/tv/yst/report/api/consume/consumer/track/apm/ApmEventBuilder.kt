package com.galrator.tv.yst.report.api.consume.consumer.track.apm

import app.core.BizEventFactory
import com.bilibili.lib.rpc.track.model.BizEvent
import com.bilibili.lib.rpc.track.model.NetworkEvent
import com.bilibili.lib.rpc.track.model.Tunnel

/**
 * APM records of the rpc tracker's events, every field as text; the tunnel goes out as its TunnelSdk code and
 * `rate` is the rate the event was sampled at.
 */
object ApmEventBuilder {

    private fun sdk(tunnel: Tunnel): String = when (tunnel) {
        Tunnel.OKHTTP -> TunnelSdk.OKHTTP.value
        Tunnel.MOSS_CRONET -> TunnelSdk.MOSS_CRONET.value
        Tunnel.MOSS_OKHTTP -> TunnelSdk.MOSS_OKHTTP.value
        Tunnel.MOSS_DOWNGRADE_OKHTTP -> TunnelSdk.MOSS_DOWNGRADE_OKHTTP.value
        else -> tunnel.toString()
    }

    fun buildHttpEvent(event: NetworkEvent, rate: Float): Map<String, String> {
        val metrics = event.metrics
        return hashMapOf(
            "url" to event.url,
            "scheme" to event.scheme,
            "host" to event.host,
            "path" to event.path,
            "real_host" to event.realHost,
            "method" to event.method,
            "protocol" to event.protocol,
            "http_code" to event.httpCode.toString(),
            "tunnel" to sdk(event.tunnel),
            "call_type" to event.callType.toString(),
            "trace_id" to event.traceId,
            "xtrace_id" to event.xtraceId,
            "zone" to event.zone,
            "downgrade" to event.downgrade.toString(),
            "request_time" to event.requestTime.toString(),
            "total_time" to event.totalTime.toString(),
            "dns_cost" to metrics.dnsCost.toString(),
            "dns_provider" to metrics.dnsProvider,
            "connect_cost" to metrics.connectCost.toString(),
            "secure_connect_cost" to metrics.secureConnectCost.toString(),
            "reuse_connection" to metrics.reuseConnection.toString(),
            "ip" to metrics.ip,
            "request_size" to metrics.requestSize.toString(),
            "response_size" to metrics.responseSize.toString(),
            "exception_name" to event.exceptionName,
            "exception_message" to event.exceptionMessage,
            "sample_rate" to rate.toString()
        )
    }

    fun buildBizEvent(event: BizEvent, rate: Float): Map<String, String> =
        BizEventFactory.create(event, rate) + ("tunnel" to sdk(event.tunnel))
}
