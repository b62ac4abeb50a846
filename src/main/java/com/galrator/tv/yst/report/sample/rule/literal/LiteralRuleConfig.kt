/*
 * Pairs a literal string with an integer sample; defaults allow no-argument construction.
 */
package com.galrator.tv.yst.report.sample.rule.literal

import androidx.annotation.Keep

@Keep
data class LiteralRuleConfig(
    var literal: String = "",
    var sample: Int = 0
)
