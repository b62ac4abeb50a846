package tv.danmaku.bili.report.sample.rule.url

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON

/**
 * A sample rate (per mille) for the requests of one host, and of one path on it when path is set.
 * 混淆保护
 */
@Keep
data class BizSample(
    var host: String = "",
    var path: String = "",
    var sample: Int = 0
) {
    fun matches(host: String, path: String): Boolean {
        return this.host == host && (this.path.isEmpty() || this.path == path)
    }

    companion object {
        /**
         * The first matching rule wins, so a path rule must come before its host's catch-all.
         * Null when none match.
         */
        fun findRule(host: String, path: String, rules: List<BizSample>): BizSample? {
            return rules.find { it.matches(host, path) }
        }

        /** A blank config yields null; rules with a blank host are dropped. */
        fun parseConfig(config: String): List<BizSample>? {
            if (config.isBlank()) return null
            return try {
                JSON.parseArray(config, BizSample::class.java)?.filter { it.host.isNotBlank() }
            } catch (e: Exception) {
                null
            }
        }
    }
}
