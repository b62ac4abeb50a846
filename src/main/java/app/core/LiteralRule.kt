/*
 * Holds a sample value and matches only targets exactly equal to the configured literal.
 */
package app.core

import tv.danmaku.bili.report.sample.rule.literal.LiteralRuleConfig

internal class LiteralRule(config: LiteralRuleConfig) {
    private val literal = config.literal
    val sample = config.sample
    fun matches(target: String) = literal == target
}
