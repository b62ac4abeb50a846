/*
 * Holds a glob pattern with a Float sample value, defaulting to empty and zero.
 */
package tv.danmaku.bili.report.sample.rule.glob

import androidx.annotation.Keep

@Keep
data class GlobRuleConfigF(
    var glob: String = "",
    var sample: Float = 0f
)
