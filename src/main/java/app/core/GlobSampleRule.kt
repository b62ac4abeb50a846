/*
 * Pairs a glob, compiled once to a regex, with a sample rate; matches tests the whole target and
 * treats any exception as no match.
 */
package app.core

import tv.danmaku.bili.report.sample.rule.glob.GlobRuleConfigF

class GlobSampleRule(config: GlobRuleConfigF) {

    private val regex: Regex = GlobRuleParser.toRegex(config.glob).toRegex()
    private val sample: Float = config.sample

    fun matches(target: String): Boolean {
        return try {
            regex.matches(target)
        } catch (ex: Exception) {
            false
        }
    }

    fun sample(): Float {
        return sample
    }
}
