/*
 * Turns glob patterns into regex strings anchored at both ends and loads rule lists from a JSON
 * array. Parse failures give null instead of throwing.
 */
package app.core

import com.alibaba.fastjson.JSON
import tv.danmaku.bili.report.sample.rule.glob.GlobRuleConfigF

/** Glob sampling rules (host patterns): parsed from their JSON config, matched in list order. */
object GlobRuleParser {
    fun toRegex(glob: String): String {
        var escaped = "^"
        val length: Int = glob.length

        // For example, "a*.c?" becomes "^a.*\.c.$": * becomes .*, ? becomes any single character,
        // and dots and backslashes are escaped.
        for (i in 0..<length) {
            val c: Char = glob[i]
            if (c == '*') {
                escaped += ".*"
            } else if (c == '?') {
                escaped += "."
            } else if (c == '.') {
                escaped += "\\."
            } else if (c == '\\') {
                escaped += "\\\\"
            } else {
                escaped += c
            }
        }
        escaped = "${escaped}$"

        return escaped
    }

    fun parseRules(json: String?): List<GlobSampleRule>? = parseRuleConfigs(json)?.map { GlobSampleRule(it) }

    fun findMatchingRule(target: String, rules: List<GlobSampleRule>): GlobSampleRule? {
        rules.forEach { rule ->
            if (rule.matches(target)) {
                // The first rule that matches is returned, so list order sets priority.
                return rule
            }
        }
        return null
    }

    private fun parseRuleConfigs(json: String?): List<GlobRuleConfigF>? {
        return try {
            // Any exception thrown while parsing is caught and turned into null.
            JSON.parseArray(json, GlobRuleConfigF::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
