/*
 * Holds a regex pattern with an integer sample value, defaulting to empty and zero.
 */
package com.galrator.tv.yst.report.regex

import androidx.annotation.Keep

@Keep
data class RegexRuleConfig(var regex: String = "", var sample: Int = 0)
