/*
 * Pairs a literal string with a Float sample, defaulting to zero.
 */
package com.galrator.tv.yst.report.sample.rule.literal

import androidx.annotation.Keep

@Keep
data class LiteralRuleConfigF(
    var literal: String = "",
    var sample: Float = 0f
)
