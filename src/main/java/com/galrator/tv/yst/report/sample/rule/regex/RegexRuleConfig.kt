/*
 * Holds a regex as an uncompiled string with an integer sample.
 */
package com.galrator.tv.yst.report.sample.rule.regex

import androidx.annotation.Keep

@Keep
data class RegexRuleConfig(
    var regex: String = "",
    var sample: Int = 0
)
