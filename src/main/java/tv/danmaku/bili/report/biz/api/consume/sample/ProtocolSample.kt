/*
 * Holds per-protocol sampling rules parsed from a JSON array config string; lookup returns the
 * first rule whose protocol equals the given one exactly.
 */
package tv.danmaku.bili.report.biz.api.consume.sample

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON

/**
 * 混淆保护
 */
@Keep
data class ProtocolSample(
    var protocol: String = "",
    var sample: Int = 0
) {
    companion object {
        fun findRule(protocol: String, rules: List<ProtocolSample>): ProtocolSample? {
            return rules.find { matchesProtocol(protocol, it) }
        }

        private fun matchesProtocol(protocol: String, sample: ProtocolSample): Boolean = sample.protocol == protocol
        fun parseConfig(config: String): List<ProtocolSample>? {
            return if (config.isNotBlank()) parseRules(config) else null
        }

        private fun parseRules(s: String): List<ProtocolSample>? {
            return try {
                // Entries with a blank protocol are dropped, and any parse exception yields null
                // rather than an empty list.
                JSON.parseArray(s, ProtocolSample::class.java)?.filter { it.protocol.isNotBlank() }
            } catch (e: Exception) {
                null
            }
        }
    }
}
