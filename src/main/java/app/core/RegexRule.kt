/*
 * Compiles the configured pattern once and pairs it with a sample value.
 */
package app.core

import kotlin.text.Regex
import tv.danmaku.bili.report.sample.rule.regex.RegexRuleConfig

internal class RegexRule(config: RegexRuleConfig) {
    private val regex: Regex = Regex(config.regex)
    val sample: Int = config.sample
    fun matches(target: String): Boolean {
        var result = false
        try {
            // The whole target must fit the pattern, and any exception yields false.
            result = regex.matches(target)
        } catch (ignored: Exception) {}
        return result
    }
}
