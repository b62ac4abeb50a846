/*
 * Decides whether a broadcast tracking event is reported, and at what rate, using rules read once
 * when the object is initialized. Event-name regex rules are checked first, then literal rules on
 * the target path, then a configured default. With the debug switch on, every event is reported
 * with rate 1.0. Config changes after initialization are not picked up.
 */
package app.core

import com.bilibili.lib.rpc.track.model.broadcast.BroadcastEventType

internal object LogSampler {

    private val SAMPLE_RATES: List<RegexRule>

    private val PATH_SAMPLE_RATES: List<LiteralRule>

    init {
        // Without configured rules, four built-in regex rules cover the listed event names, each
        // with sample 10000.
        val eventStr = BroadcastReportRateConfig.getBroadcastEventReportRate() ?: "[" +
            "{\"regex\":\"start|stop|retry\",\"sample\":10000}," +
            "{\"regex\":\"network_changed|auth_changed|restart\",\"sample\":10000}," +
            "{\"regex\":\"valid|auth_failed|invalid\",\"sample\":10000}," +
            "{\"regex\":\"ack|heartbeat_lost\",\"sample\":10000}]"
        // A null parse result leaves no event rules, so matching falls through to path rules.
        SAMPLE_RATES = RegexRuleMatcher.parseRules(eventStr) ?: emptyList()
        val bizStr = BroadcastReportRateConfig.getBroadcastBizReportRate() ?: "[]"
        PATH_SAMPLE_RATES = LiteralRuleUtils.parseRules(bizStr) ?: emptyList()
    }

    fun shouldSample(event: BroadcastEventType, targetPath: String): Pair<Boolean, Float> {
        if (DebugSwitch.isEnabled()) {
            return Pair(true, 1.0f)
        }
        val eventName = EventNameMapper.toEventName(event)
        // The first matching event rule decides the result even when a path rule would also match.
        RegexRuleMatcher.findFirstMatch(eventName, SAMPLE_RATES)?.let { rule ->
            return SampleUtils.sampleByPermille(rule.sample)
        }

        val matchingPathRule = LiteralRuleUtils.findMatchingRule(targetPath, PATH_SAMPLE_RATES)
        if (matchingPathRule != null) {
            return SampleUtils.sampleByPermille(matchingPathRule.sample)
        }
        return SampleUtils.sampleByPermille(defaultSampleRate())
    }

    private fun defaultSampleRate(): Int {
        // A missing or non-numeric value, for example "abc", falls back to 500.
        return BroadcastReportRateConfig.getBroadcastDefReportRate()?.toIntOrNull() ?: 500
    }
}
