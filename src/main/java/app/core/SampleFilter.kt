/*
 * Decides whether a request to a host and path is sampled and returns a flag with a rate. The
 * remote rule lists are parsed once, when this file's top-level properties are initialized.
 * decideSampling then checks, in order, the host blocklist, the debug switch, a business rule
 * matched on host and path, a protocol rule, and finally the default rate.
 */
package app.core

import androidx.annotation.WorkerThread
import tv.danmaku.bili.report.biz.api.consume.sample.ProtocolSample
import tv.danmaku.bili.report.sample.rule.url.BizSample

/**
 * A missing config is parsed as an empty array, and a null parse result becomes an empty list, so
 * later lookups see no rules instead of failing.
 */
private val bizSamples: List<BizSample> =
    BizSample.parseConfig(RemoteConfig.getBizSampleConfig() ?: "[]") ?: emptyList()
private val protocolSamples: List<ProtocolSample> =
    ProtocolSample.parseConfig(RemoteConfig.getProtocolSampleConfig() ?: "[]") ?: emptyList()

@WorkerThread
fun decideSampling(host: String, path: String, protocol: String = ""): Pair<Boolean, Float> {
    // The blocklist is checked before the debug switch, so a blocked host is not sampled even when
    // debugging is on.
    if (HostBlocklist.isBlocked(host)) {
        return false to 0f
    }
    if (DebugSwitch.isEnabled()) {
        return true to 1f
    }

    // Business rules take precedence over protocol rules: a request that matches both uses the
    // business rule's sample.
    val bizSample = BizSample.findRule(host, path, bizSamples)
    if (bizSample != null) {
        return SampleUtils.sampleByPermille(bizSample.sample)
    }

    val protocolSample = ProtocolSample.findRule(protocol, protocolSamples)
    if (protocolSample != null) {
        return SampleUtils.sampleByPermille(protocolSample.sample)
    }

    return SampleUtils.sampleByPermille(getDefaultSample())
}

/** The default per-10000 rate when no rule matches: the "net.default_sample" config, else 500, as LogSampler's. */
private fun getDefaultSample(): Int = RemoteConfig.getDefaultSample()?.toIntOrNull() ?: 500
