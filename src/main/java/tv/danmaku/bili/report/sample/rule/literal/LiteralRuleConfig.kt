/*
 * Pairs a literal string with an Int sample value, defaulting to empty and zero.
 */
package tv.danmaku.bili.report.sample.rule.literal

import androidx.annotation.Keep

@Keep
data class LiteralRuleConfig(
    var literal: String = "",
    var sample: Int = 0
)
