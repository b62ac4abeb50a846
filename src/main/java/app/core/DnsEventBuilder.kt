package app.core

import com.bilibili.lib.rpc.track.model.dns.DnsEvent

/**
 * The report fields of one httpdns resolve, every field as text (ips joined by ","); `ratio` is the rate it was
 * sampled at.
 */
object DnsEventBuilder {
    fun build(event: DnsEvent, ratio: Float): Map<String, String> = hashMapOf(
        "type" to event.type.toString(),
        "host" to event.host,
        "source" to event.source.toString(),
        "provider" to event.provider,
        "success" to event.success.toString(),
        "cost" to event.cost.toString(),
        "ips" to event.ipsList.joinToString(","),
        "from_cache" to event.fromCache.toString(),
        "tag" to event.tag,
        "process_name" to event.processName,
        "thread_name" to event.threadName,
        "sample_rate" to ratio.toString()
    )
}
