/*
 * Parses a JSON array into host/path rules, keeps only rules with a non-blank host, and tests a
 * host and path against them. An empty rule path matches any path on that host. For example, a
 * rule with host "a" and path "" matches ("a", "/x"), but not ("b", "/x").
 */
package tv.danmaku.bili.report.sample.rule.path

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON

@Keep
data class PathRule(
    var host: String = "",
    var path: String = ""
) {
    fun matches(host: String, path: String): Boolean {
        return this.host == host && (this.path.isEmpty() || this.path == path)
    }

    fun invalid(): Boolean {
        return host.isBlank()
    }

    companion object {
        fun parseRules(config: String): List<PathRule>? {
            return try {
                JSON.parseArray(config, PathRule::class.java)?.filter {
                    !it.invalid()
                }
            } catch (e: Exception) {
                // Malformed JSON gives null, so callers can tell it apart from an empty rule list.
                null
            }
        }

        fun matchesAny(host: String, path: String, rules: List<PathRule>): Boolean {
            // An empty rule list matches nothing.
            return rules.any { it.matches(host, path) }
        }
    }
}
