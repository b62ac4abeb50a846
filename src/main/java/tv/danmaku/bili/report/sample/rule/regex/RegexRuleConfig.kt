/*
 * Pairs a regex string with an Int sample value, defaulting to empty and zero.
 */
package tv.danmaku.bili.report.sample.rule.regex

import androidx.annotation.Keep

@Keep
data class RegexRuleConfig(
    var regex: String = "",
    var sample: Int = 0
)
